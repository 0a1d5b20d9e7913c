/*
 * Holds a Facebook rewarded video ad under the "facebook" slot and lets callers show, check or
 * destroy it. Each member reads the ad from adInfo.ad, so destroy does nothing and isLoaded is
 * false until a RewardedVideoAd is stored there.
 */
package ads.facebook

import androidx.lifecycle.MutableLiveData
import app.ad.preload.AdInfo
import app.game.KarmaLog
import com.facebook.ads.RewardedVideoAd
import com.symero.ad.adload.AbstractRewardedAd
import com.symero.activity.base.KarmaBaseActivity
import app.event.Event

class FacebookRewardedAdModel : AbstractRewardedAd {

    private val slot = AdInfo("facebook")

    override var rewardLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()

    override val adInfo: AdInfo
        get() = slot

    override fun destroy(activity: KarmaBaseActivity) {
        rewardedVideoAd?.destroy()
        // This logs after destroy, so the message names the ad object that was just released.
        KarmaLog.logVerbose("FacebookRewardedAdModel->destory($activity)->ad=$rewardedVideoAd", "karma_ad")
    }

    override fun showAd(activity: KarmaBaseActivity, isThrow: Boolean) {
        try {
            // A missing ad makes !! throw; that or any SDK exception is swallowed unless isThrow
            // is true.
            rewardedVideoAd!!.show()
        } catch (e: Exception) {
            if (isThrow) {
                throw e
            }
        }
    }

    override val isLoaded: Boolean
        get() = rewardedVideoAd?.let {
            it.isAdLoaded && !it.isAdInvalidated
        } ?: false

    override val adUnitId: String
        get() = "facebook"

    private val rewardedVideoAd: RewardedVideoAd?
        get() = adInfo.ad as? RewardedVideoAd


}
