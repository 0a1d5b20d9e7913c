package com.symero.ad.platform.ironsource

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.ad.preload.AdInfo
import com.ironsource.mediationsdk.IronSource
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AbstractRewardedAd
import app.game.KarmaLog
import events.Event

class IronSourceRewardedAd : AbstractRewardedAd {

    private var loadState = MutableLiveData<Event<Boolean>>()
    private var config: AdInfo = AdInfo("ironsource")


    override fun reset() {
        super.reset()
    }


    override fun getRewardLiveData(): MutableLiveData<Event<Boolean>> {
        return loadState
    }

    override fun init(activity: KarmaBaseActivity?) {
    }

    override fun showAd2(activity: KarmaBaseActivity, isForced: Boolean) {
        try {
            val abstractAd = this
            // The id must be set before showing. A null id throws and is rethrown only when
            // isForced is true.
            val id = abstractAd.getAdConfig().id!!
            KarmaLog.logError("IronSourceRewardedAdModel->abstractAd=${id}}", "ironSource")
            KarmaLog.logError("isRewardedVideoAvailable->rewardCloseActionAdLive->abstractAd= ${abstractAd.isAdReady()} }", "ironSource")
            val isAvailable = abstractAd.isAdReady()
            // An unavailable video is skipped quietly, with no exception, even when the show is
            // forced.
            if (isAvailable) {
                IronSource.showISDemandOnlyRewardedVideo(id)
            }
        } catch (e: Exception) {
            KarmaLog.logError("isRewardedVideoAvailable->Exception->abstractAd= ${e}.get }", "ironSource")
            // Unforced shows swallow any SDK or null-id error after logging it.
            if (isForced) throw e
        }
    }

    override fun onShowSuccess(adInfo: AdInfo) {
        super.onShowSuccess(adInfo)
    }

    override fun getAdConfig(): AdInfo {
        return config
    }

    override fun isAdEnabled(): Boolean {
        return super.isAdEnabled()
    }

    override fun showRewardedAd(owner: LifecycleOwner, isForced: Boolean, observer: (Event<Boolean>) -> Unit) {
        super.showRewardedAd(owner, isForced, observer)
    }

    /**
     * Replacing the LiveData leaves existing observers on the old instance.
     */
    override fun setRewardLiveData(liveData: MutableLiveData<Event<Boolean>>) {
        loadState = liveData
    }

    override fun getAdName(): String {
        return getAdConfig().name
    }

    override fun isAdReady(): Boolean {
        return IronSource.isISDemandOnlyRewardedVideoAvailable(getAdConfig().id)
    }

    override fun onShowFail(adInfo: AdInfo) {
        super.onShowFail(adInfo)
    }
}
