/*
 * Shows a rewarded ad for a lifecycle owner and handles what happens when it closes.
 * showRewardedAd first subscribes to rewardLiveData so the close result reaches the caller's
 * onAdClose. It then calls the implementer's showAd, records this ad in AdRegistry under the
 * activity's class name, and reports the outcome through onShowSuccess or onShowFail. AdRegistry
 * keeps one ad per activity class, so a different ad already in that slot is destroyed.
 * Implementers supply showAd and rewardLiveData, and reset swaps in a fresh LiveData.
 */
package com.symero.ad.adload

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.ads.AllAdsManager
import analytics2.EventReporter
import com.symero.activity.base.KarmaBaseActivity
import com.symero.business.eventmanager.ReportEvent
import app.event.Event
import exception.AbstractAdException
import app.game.KarmaLog
import app.ad.preload.AdInfo
import app.ad.preload.AdLoadResult
import app.ad.preload.AdRegistry
import app.store.AppData as ModelBoxes
import com.google.gson.JsonObject
import share.PreferenceStore
import app.util.requireKarmaActivity
import app.util.toDebugString

interface AbstractRewardedAd : AdLoadResult {

    @Throws(Exception::class)
    fun showRewardedAd(
        owner: LifecycleOwner,
        passRepeatTimeLimit: Boolean,
        onAdClose: (Event<Boolean>) -> Unit?
    ) {
        // A LiveData that still has observers from an earlier show is replaced rather than reused,
        // so an older observer can't receive this ad's close result and fire a stale onAdClose.
        if (rewardLiveData.hasObservers()) {
            reset()
        }
        rewardLiveData.observe(owner) { complete ->
            //点击关闭广告按钮的消息通知
            KarmaLog.instance.logDebug(
                "AbstractRewardedAd->rewardCloseActionAdLive->abstractAd=$this,adInfo=${adInfo.id.toDebugString()}",
                "karma_ad"
            )
            //是否看完广告
            onAdClose(complete)
            if (complete.value == true) {
                // Only a finished view stamps the time. elapsedRealtime counts from device boot,
                // so the stored value only compares against later readings taken in the same boot.
                PreferenceStore.instance.putLong(
                    "key_last_time_watch_ad_millis",
                    SystemClock.elapsedRealtime()
                )
            }

            KarmaLog.instance.logDebug(
                "AbstractRewardedAd->rewardCloseActionAdLive->complete=${complete.value} ",
                "karma_ad"
            )
            try {
                val rewardCloseActivity = owner.requireKarmaActivity()
                KarmaLog.instance.logInfo(
                    "AbstractRewardedAd->rewardCloseActionAdLive->preloadNextAd($rewardCloseActivity)",
                    "karma_ad"
                )
                // Any exception from finding the activity or destroying ads is only printed;
                // onAdClose has already run by then.
                AllAdsManager.destroy(rewardCloseActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            val activity = owner.requireKarmaActivity()
            showAd(activity, passRepeatTimeLimit)
            KarmaLog.instance.logDebug("showAd($this),adInfo=${adInfo.id.toDebugString()}", "karma_ad")
            val showKey: String = activity.javaClass.name
            val destoryAd = AdRegistry.registry[showKey]
            // Ads are matched by adInfo.id, so showing the same ad again in the same activity
            // class keeps it instead of destroying it.
            if (destoryAd != null && destoryAd.adInfo.id != adInfo.id) {
                destoryAd.destroy(activity)
                KarmaLog.instance.logDebug(
                    "sShowedAds destory($destoryAd),destoryAdInfo=${destoryAd.adInfo.id.toDebugString()}",
                    "karma_ad"
                )
            }
            AdRegistry.registry[showKey] = this
            onShowSuccess(adInfo)
        } catch (e: Exception) {
            onShowFail(adInfo)
            // When passRepeatTimeLimit is false, the failure is reported and then dropped.
            if (passRepeatTimeLimit) {
                throw AbstractAdException(-1, e.localizedMessage).initCause(e)
            }
        }
    }

    fun showAd(activity: KarmaBaseActivity, throwException: Boolean)

    var rewardLiveData: MutableLiveData<Event<Boolean>>

    fun reset() {
        rewardLiveData = MutableLiveData()
    }

    /** The A/B strategy reported with this ad's events. */
    val abParam: JsonObject?
        get() = ModelBoxes.abParamInfoBox.get()?.abdata?.firstOrNull()

    /**
     * Each successful show sends two events: ads_show, then one named after the ad type, for
     * example ads_watch_video for type video.
     */
    fun onShowSuccess(adInfo: AdInfo) {
        //播放广告
        EventReporter.instance.report(
            ReportEvent(eventName = "ads_show", abParam = abParam, adPlatform = adInfo.platform)
        )

        EventReporter.instance.report(
            ReportEvent(eventName = "ads_watch_" + adInfo.type, abParam = abParam, adPlatform = adInfo.platform)
        )
    }

    fun onShowFail(adInfo: AdInfo) {
        //广告展示失败直接记录
        EventReporter.instance.report(
            ReportEvent(eventName = "ads_show_fail", abParam = abParam, adPlatform = adInfo.platform)
        )
    }
}
