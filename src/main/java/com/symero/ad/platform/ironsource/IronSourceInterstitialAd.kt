package com.symero.ad.platform.ironsource

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.ad.preload.AdInfo
import com.ironsource.mediationsdk.IronSource
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AbstractRewardedAd
import app.game.KarmaLog
import events.Event

class IronSourceInterstitialAd : AbstractRewardedAd {

    private var loadState = MutableLiveData<Event<Boolean>>()
    /**
     * "ironsource_in" keeps this ad's config apart from the rewarded ad's "ironsource" config.
     */
    private var config: AdInfo = AdInfo("ironsource_in")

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
            // A null id throws here. The catch below then logs it and rethrows only for a forced
            // show.
            val id = abstractAd.getAdConfig().id!!
            KarmaLog.logError("IronSourceRewardedAdModel->abstractAd=${id}}", "ironSource")
            KarmaLog.logError("isRewardedVideoAvailable->rewardCloseActionAdLive->abstractAd= ${abstractAd.isAdReady()} }", "ironSource")
            val isAvailable = abstractAd.isAdReady()
            // When the SDK reports no ad ready, nothing is shown and no error is raised, even for
            // a forced show.
            if (isAvailable) {
                IronSource.showISDemandOnlyInterstitial(id)
            }
        } catch (e: Exception) {
            KarmaLog.logError("isRewardedVideoAvailable->Exception->abstractAd= ${e}.get }", "ironSource")
            // Outside a forced show, every failure stops at the log line above and never reaches
            // the caller.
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
     * Observers already attached to the previous LiveData stay on it and no longer see what
     * getRewardLiveData returns.
     */
    override fun setRewardLiveData(liveData: MutableLiveData<Event<Boolean>>) {
        loadState = liveData
    }

    override fun getAdName(): String {
        return getAdConfig().name
    }

    override fun isAdReady(): Boolean {
        return IronSource.isISDemandOnlyInterstitialReady(getAdConfig().id)
    }

    override fun onShowFail(adInfo: AdInfo) {
        super.onShowFail(adInfo)
    }
}
