/*
 * Wraps an IronSource demand-only interstitial in the AbstractRewardedAd contract. The placement
 * comes from an AdInfo built with "ironsource_in". isLoaded asks the SDK whether that id is ready,
 * and showAd shows the ad only when it is. rewardLiveData exposes a replaceable LiveData of
 * one-shot events, and the remaining overrides only delegate to the base class.
 */
package com.symero.ad.platform.ironsource

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.ad.preload.AdInfo
import com.ironsource.mediationsdk.IronSource
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AbstractRewardedAd
import app.game.KarmaLog
import app.event.Event

class IronSourceInterstitialAd : AbstractRewardedAd {

    /**
     * Backing field for rewardLiveData; assigning through the setter swaps in a different LiveData
     * instance.
     */
    private var loadState = MutableLiveData<Event<Boolean>>()
    private var config: AdInfo = AdInfo("ironsource_in")

    override fun reset() {
        super.reset()
    }


    override var rewardLiveData: MutableLiveData<Event<Boolean>>
        get() = loadState
        set(liveData) {
            loadState = liveData
        }

    override fun init(activity: KarmaBaseActivity?) {
    }

    override fun showAd(activity: KarmaBaseActivity, isForced: Boolean) {
        try {
            val abstractAd = this
            // A missing id throws NullPointerException here, which the catch below logs and
            // rethrows only when isForced is true.
            val id = abstractAd.adInfo.id!!
            KarmaLog.logError("IronSourceRewardedAdModel->abstractAd=${id}}", "ironSource")
            KarmaLog.logError("isRewardedVideoAvailable->rewardCloseActionAdLive->abstractAd= ${abstractAd.isLoaded} }", "ironSource")
            val isAvailable = abstractAd.isLoaded
            // When the SDK reports the placement is not ready, nothing is shown and no error is
            // raised.
            if (isAvailable) {
                IronSource.showISDemandOnlyInterstitial(id)
            }
        } catch (e: Exception) {
            KarmaLog.logError("isRewardedVideoAvailable->Exception->abstractAd= ${e}.get }", "ironSource")
            if (isForced) throw e
        }
    }

    override fun onShowSuccess(adInfo: AdInfo) {
        super.onShowSuccess(adInfo)
    }

    override val adInfo: AdInfo
        get() = config

    override fun isAdEnabled(): Boolean {
        return super.isAdEnabled()
    }

    override fun showRewardedAd(owner: LifecycleOwner, isForced: Boolean, observer: (Event<Boolean>) -> Unit?) {
        super.showRewardedAd(owner, isForced, observer)
    }

    override val adName: String
        get() = adInfo.name

    /**
     * Queried from the SDK on every read, so the value can change between the log line and the
     * availability check in showAd.
     */
    override val isLoaded: Boolean
        get() = IronSource.isISDemandOnlyInterstitialReady(adInfo.id)

    override fun onShowFail(adInfo: AdInfo) {
        super.onShowFail(adInfo)
    }
}
