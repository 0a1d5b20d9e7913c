/*
 * Wraps an AdColonyInterstitial stored in adInfo.ad as a rewarded video ad named adcolony. Show,
 * expiry and destroy reach the SDK object only through the interstitial cast, so before adInfo.ad
 * holds one they do nothing or report expired. Completion is signalled through rewardLiveData,
 * which whoever handles the ad's close must set.
 */
package adcolony

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.adcolony.sdk.AdColonyInterstitial
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AbstractRewardedAd
import app.ad.preload.AdInfo
import app.event.Event

class AdColonyVideoAd:AbstractRewardedAd{
    override val adInfo: AdInfo = AdInfo("adcolony")

    override var rewardLiveData = MutableLiveData<Event<Boolean>>()

    /**
     * 广告名称
     */
    override val adName: String = "adcolony"

    override fun reset() {
        super.reset()
    }

    /**
     * When debug is true, a missing interstitial or a failing show is rethrown; otherwise the
     * failure is silently skipped.
     */
    override fun showAd(activity: KarmaBaseActivity, debug: Boolean) {
        try {
            interstitial!!.show()
        }catch (e:Exception){
            if (debug) {
                throw e
            }
        }
    }

    /**
     * An absent interstitial reads as expired, the same as one the SDK has marked expired.
     */
    override val isExpired: Boolean
        get() = interstitial?.isExpired ?: true

    override fun onShowSuccess(adInfo: AdInfo) {
        super.onShowSuccess(adInfo)
    }

    override fun onShowFail(adInfo: AdInfo) {
        super.onShowFail(adInfo)
    }

    override fun destroy(activity: KarmaBaseActivity) {
        interstitial?.destroy()
    }

    override val isLoaded: Boolean
        get() = super.isLoaded

    override fun showRewardedAd(owner: LifecycleOwner, debug: Boolean,observer:(Event<Boolean>)->Unit?) {
        super.showRewardedAd(owner, debug,observer)
    }

    val interstitial:AdColonyInterstitial?
        get() = adInfo.ad as? AdColonyInterstitial
}
