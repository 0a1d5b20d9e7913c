/*
 * Loads an IronSource demand-only interstitial for one ad config and returns the ad object once
 * the SDK reports it ready. loadAd checks the config and placement id, registers log and
 * interstitial listeners on the IronSource SDK, starts the load and then suspends until the ready
 * or failed callback resumes it. The same listener object stays in use after loadAd returns. Its
 * open, click and close callbacks report to the optional event listener taken from params, hand
 * the ad to the close handler and post the close result on the ad's rewardLiveData.
 */
package app.ironsource.ad

import androidx.annotation.UiThread
import app.ad.preload.AdCloseHandler
import app.ad.preload.AdError2
import app.ad.preload.AdLoadResult
import app.game.KarmaLog
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.ad.platform.ironsource.IronSourceInterstitialAd
import com.symero.spi.model.AdItemConfig
import com.symero.ad.event.AdEventListener
import com.symero.ad.event.AdEventPoster
import kotlinx.coroutines.suspendCancellableCoroutine
import app.event.Event
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object IronSourceInterstitialLoader : AdLoader{
    @UiThread
    override suspend fun loadAd(
        config: AdItemConfig,
        activity: KarmaBaseActivity,
        params: Set<Any>,
        closeHandler: AdCloseHandler
    ): AdLoadResult {
        //首先从广告配置表中获取数据
        if(!config.isTargetAd("ironsource_in")){
            // A config for another platform is a caller error, so it is logged and thrown rather
            // than returned as a failed load.
            KarmaLog.logWtf("广告平台platform必须是ironsource", "karma_ad")
            throw IllegalArgumentException("ad placement id must is ironsource")
        }

        val placementId = config.placementId
        // Null, empty or whitespace-only ids are rejected here, which also lets the code below use
        // placementId as a non-null String.
        if(placementId.isNullOrBlank()){
            KarmaLog.logWtf("广告id不能为空", "karma_ad")
            throw NullPointerException("ad placement id is null")
        }

        //一些api初始化
        //用于监听网络状态，如果因为网络问题无法加载广告，那么网络恢复后进行自动重试
        IronSource.shouldTrackNetworkState(activity, true)

        KarmaLog.logW("IronSourceInterstitialAdLoadWorker suspendCoroutine befer $placementId ", "karma_ad")

        // The first AdEventListener found in params is used for remote reporting; when params
        // holds none, the click, show and close reports are skipped.
        val eventListener = params.filterIsInstance<AdEventListener>().firstOrNull()
        val ad = IronSourceInterstitialAd()
        ad
            .adInfo
            .bindPlacementId(placementId)

        // The Boolean result is discarded: resuming with true only releases the suspension, while
        // a resumed exception propagates out of loadAd to the caller.
        suspendCancellableCoroutine<Boolean> { cont ->
            KarmaLog.logW("IronSourceInterstitialAdLoadWorker suspendCoroutine 1", "karma_ad")
            IronSource.setLogListener { ironSourceTag, log, logId ->
                KarmaLog.logT(
                    "IronSourceInterstitialAdLoadWorker log($log)->ad = $logId",
                    ironSourceTag.name
                )
            }

            IronSource.setISDemandOnlyInterstitialListener(object: ISDemandOnlyInterstitialListener{
                override fun onInterstitialAdReady(instanceId: String?) {
                    KarmaLog.logT(
                        "IronSourceInterstitialAdLoadWorker onRewardedVideoAdLoadSuccess($instanceId)->ad = $ad",
                        "karma_ad"
                    )
                    // The isActive check keeps a second ready or failed callback, or one that
                    // arrives after the caller cancelled, from resuming the continuation twice.
                    if (cont.isActive) {
                        cont.resume(true)
                    }

                }

                override fun onInterstitialAdLoadFailed(
                    instanceId: String?,
                    error: IronSourceError?
                ) {
                    KarmaLog.logWtf(
                        "IronSourceInterstitialAdLoadWorker onRewardedVideoAdLoadFailed($instanceId,$error)->ad = $ad",
                        "karma_ad"
                        )
                    if (cont.isActive) {
                        // A null SDK error is reported with code -1.
                        cont.resumeWithException(AdError2(error?.errorCode ?: -1))
                    }
                }
                // Fires when the ad is shown, which is after loadAd has returned; the show is
                // reported only if the event listener is also an AdEventPoster.
                override fun onInterstitialAdOpened(instanceId: String?) {
                    KarmaLog.logW(
                        "IronSourceInterstitialAdLoadWorker onRewardedVideoAdRewarded($instanceId)->ad = $ad",
                        "karma_ad"
                    )

                    //远程日志
                    (eventListener as? AdEventPoster)?.postAdShown("ironsource_in", instanceId)
                }
                override fun onInterstitialAdClosed(instanceId: String?) {
                    KarmaLog.logT(
                        "IronSourceInterstitialAdLoadWorker onRewardedVideoAdClosed($instanceId)->ad = $ad",
                        "karma_ad"
                    )
                    closeHandler.destroyAd(activity, ad )

                    // Posts true when the SDK supplied an instance id and false otherwise, wrapped
                    // in an Event; the same condition gates the remote close report, which sends
                    // placementId rather than instanceId.
                    ad.rewardLiveData.postValue(Event(instanceId != null))

                    //远程上报
                    if(instanceId != null){
                        (eventListener as? AdEventPoster)?.onAdClosed("ironsource_in", placementId)
                    }
                }

                override fun onInterstitialAdShowFailed(instanceId: String?, error: IronSourceError?) {
                    KarmaLog.logWtf(
                        "IronSourceInterstitialAdLoadWorker onRewardedVideoAdShowFailed($instanceId,$error)->ad = $ad",
                        "karma_ad"
                        )
                }

                // Unlike the show report, clicks go through the plain AdEventListener interface,
                // so no AdEventPoster cast is needed.
                override fun onInterstitialAdClicked(instanceId: String?) {
                    KarmaLog.logT(
                        "IronSourceInterstitialAdLoadWorker onRewardedVideoAdClicked($instanceId)->ad = $ad",
                        "karma_ad"
                        )

                    //远程上报
                    eventListener?.onAdClicked("ironsource_in", instanceId)
                }
            } )

            // The load starts only after the listener is registered, so the ready or failed
            // callback of this load reaches the listener set above.
            IronSource.loadISDemandOnlyInterstitial(placementId)
            KarmaLog.logW("IronSourceInterstitialAdLoadWorker suspendCoroutine 2", "karma_ad")
        }
        KarmaLog.logW("IronSourceInterstitialAdLoadWorker suspendCoroutine after", "karma_ad")
        return ad
    }
}
