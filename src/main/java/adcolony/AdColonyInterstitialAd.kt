/*
 * Wraps an AdColonyInterstitial as a rewarded ad named adcolony_in, and the loader sets it into
 * adInfo.ad after a fill. Showing, expiry and destroy all reach the SDK object through the
 * interstitial cast, so until adInfo.ad holds one they either do nothing or report expired.
 * Results leave through rewardLiveData, which the loader's close callback sets to Event(true).
 */
package adcolony

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.adcolony.sdk.AdColonyInterstitial
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AbstractRewardedAd
import app.ad.preload.AdInfo
import app.event.Event

class AdColonyInterstitialAd:AbstractRewardedAd{
    override val adInfo: AdInfo = AdInfo("adcolony_in")

    override var rewardLiveData = MutableLiveData<Event<Boolean>>()

    /**
     * 广告名称
     */
    override val adName: String = "adcolony_in"

    override fun reset() {
        super.reset()
    }

    override fun destroy(activity: KarmaBaseActivity) {
        interstitial?.destroy()
    }

    /**
     * When debug is true, a missing interstitial (NullPointerException from !!) or a failing show
     * is rethrown; otherwise the error is dropped and nothing is shown.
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
     * With no stored interstitial this reports expired, so callers treat an unloaded wrapper as
     * unusable.
     */
    override val isExpired: Boolean
        get() = interstitial?.isExpired ?: true

    override fun onShowSuccess(adInfo: AdInfo) {
        super.onShowSuccess(adInfo)
    }

    override fun onShowFail(adInfo: AdInfo) {
        super.onShowFail(adInfo)
    }

    override val isLoaded: Boolean
        get() = super.isLoaded

    override fun showRewardedAd(owner: LifecycleOwner, debug: Boolean,observer:(Event<Boolean>)->Unit?) {
        super.showRewardedAd(owner, debug,observer)
    }

    val interstitial:AdColonyInterstitial?
        get() = adInfo.ad as? AdColonyInterstitial
}
