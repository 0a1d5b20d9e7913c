/*
 * Wraps one MoPub rewarded-video placement so it can be checked and shown. The loader sets the
 * placement id after creating the object, and the reward outcome is posted later through
 * rewardLiveData.
 */
package app.ad.mopub

import androidx.lifecycle.MutableLiveData
import app.ad.preload.AdInfo
import app.event.Event
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AbstractRewardedAd
import com.mopub.mobileads.MoPubRewardedVideos

class MopubAd : AbstractRewardedAd {
    override val adInfo = AdInfo("mopub")

    override var rewardLiveData = MutableLiveData<Event<Boolean /*是否达到获取奖励条件*/>>()

    override fun init(activity: KarmaBaseActivity?) {
    }

    /**
     * Yields false instead of throwing when no placement id has been set yet.
     */
    override val isLoaded: Boolean get() {
        return adInfo.placementId?.let {
            MoPubRewardedVideos.hasRewardedVideo(it)
        } == true
    }

    override fun showAd(activity: KarmaBaseActivity, lazy: Boolean) {
        try {
            val placementId = adInfo.placementId!!
            if (!isLoaded) {
                throw IllegalStateException("mopub show fail,is not available")
            }
            MoPubRewardedVideos.showRewardedVideo(placementId)
        } catch (e: Exception) {
            e.printStackTrace()
            // With lazy true, a missing id or an unloaded video reaches the caller; otherwise the
            // failure is only printed.
            if (lazy) {
                throw e
            }
        }
    }

}
