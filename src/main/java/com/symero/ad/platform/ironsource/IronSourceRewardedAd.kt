/*
 * Wraps an IronSource demand-only rewarded video in the AbstractRewardedAd contract. Its placement
 * comes from an AdInfo built with "ironsource". isLoaded checks SDK availability for that id, and
 * showAd plays the video only when it is available. rewardLiveData is a swappable LiveData of
 * one-shot events, and the other overrides pass straight to the base class.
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

class IronSourceRewardedAd : AbstractRewardedAd {

    /**
     * Backing LiveData for rewardLiveData; the setter replaces it, so observers of the old
     * instance stop receiving events.
     */
    private var loadState = MutableLiveData<Event<Boolean>>()
    private var config: AdInfo = AdInfo("ironsource")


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
            // If adInfo.id is null, the NullPointerException goes to the catch, which swallows it
            // unless isForced is true.
            val id = abstractAd.adInfo.id!!
            KarmaLog.logError("IronSourceRewardedAdModel->abstractAd=${id}}", "ironSource")
            KarmaLog.logError("isRewardedVideoAvailable->rewardCloseActionAdLive->abstractAd= ${abstractAd.isLoaded} }", "ironSource")
            val isAvailable = abstractAd.isLoaded
            // An unavailable video is skipped without any callback or exception.
            if (isAvailable) {
                IronSource.showISDemandOnlyRewardedVideo(id)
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
     * Each read asks the SDK, so the result is never cached.
     */
    override val isLoaded: Boolean
        get() = IronSource.isISDemandOnlyRewardedVideoAvailable(adInfo.id)

    override fun onShowFail(adInfo: AdInfo) {
        super.onShowFail(adInfo)
    }
}
