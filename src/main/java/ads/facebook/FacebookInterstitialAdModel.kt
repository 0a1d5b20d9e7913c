/*
 * Holds a loaded Facebook interstitial under the "facebook_in" slot and lets callers show, check
 * or destroy it. Every member reads the ad from adInfo.ad, which the loader sets after a
 * successful load.
 */
package ads.facebook

import androidx.lifecycle.MutableLiveData
import app.ad.preload.AdInfo
import app.game.KarmaLog
import com.facebook.ads.InterstitialAd
import com.symero.ad.adload.AbstractRewardedAd
import com.symero.activity.base.KarmaBaseActivity
import app.event.Event

class FacebookInterstitialAdModel : AbstractRewardedAd {

    private val slot = AdInfo("facebook_in")

    override var rewardLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()

    override val adInfo: AdInfo
        get() = slot

    override fun destroy(activity: KarmaBaseActivity) {
        KarmaLog.logVerbose("FacebookRewardedAdModel->destory($activity)", "karma_ad")
        interstitialAd?.destroy()
    }

    override fun showAd(activity: KarmaBaseActivity, isThrow: Boolean) {
        try {
            // With no ad stored, !! throws a NullPointerException; like an SDK error, it is
            // rethrown only when isThrow is true.
            interstitialAd!!.show()
        } catch (e: Exception) {
            if (isThrow) {
                throw e
            }
        }
    }

    override val isLoaded: Boolean
        get() = interstitialAd?.let {
            // A loaded ad that has since been invalidated counts as not loaded.
            it.isAdLoaded && !it.isAdInvalidated
        } ?: false

    override val adUnitId: String
        get() = "facebook_in"

    private val interstitialAd: InterstitialAd?
        get() = adInfo.ad as? InterstitialAd

}
