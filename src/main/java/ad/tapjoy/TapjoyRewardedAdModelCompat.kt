/*
 * Wraps a Tapjoy placement as a rewarded ad in the same way as TapjoyRewardedAdModel: reset,
 * destroy, showAd, adId and placement behave identically. The one difference is isLoaded, which
 * also asks the placement whether its content is both available and ready.
 */
package ad.tapjoy

import androidx.lifecycle.MutableLiveData
import app.ad.preload.AdInfo
import app.game.KarmaLog
import app.event.Event
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AbstractRewardedAd
import com.symero.ad.adload.AdMutableLiveData
import com.tapjoy.TJPlacement

class TapjoyRewardedAdModelCompat : AbstractRewardedAd {
    override val adInfo: AdInfo = AdInfo("tapjoy")
    override var rewardLiveData: MutableLiveData<Event<Boolean>> =
        AdMutableLiveData()

    override fun reset() {
        rewardLiveData = AdMutableLiveData()
    }

    override fun destroy(activity: KarmaBaseActivity) {
        KarmaLog.logError("TapjoyRewardedAdModel->destory($activity)->ad=$placement", "karma_ad")
    }

    override fun showAd(activity: KarmaBaseActivity, throwException: Boolean) {
        try {
          placement!!.showContent()
        } catch (e: Exception) {
            if (throwException) {
                throw e
            }
        }
    }

    override val adId: String?
        get() = adInfo.adId

    override val isLoaded: Boolean
        get() = placement?.isContentAvailable == true && placement?.isContentReady == true

    val placement: TJPlacement?
        get() = adInfo.placement as? TJPlacement
}
