/*
 * Wraps a loaded Tapjoy placement as a rewarded ad. The placement is read from adInfo.placement,
 * which the loader sets. The model counts as loaded as soon as a TJPlacement is stored, and
 * showing it calls showContent on that placement.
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

class TapjoyRewardedAdModel : AbstractRewardedAd {
    override val adInfo: AdInfo = AdInfo("tapjoy")
    override var rewardLiveData: MutableLiveData<Event<Boolean>> =
        AdMutableLiveData()

    override fun reset() {
        // Observers of the old live data get no later reward events after this swap.
        rewardLiveData = AdMutableLiveData()
    }

    override fun destroy(activity: KarmaBaseActivity) {
        KarmaLog.logError("TapjoyRewardedAdModel->destory($activity)->ad=$placement", "karma_ad")
    }

    override fun showAd(activity: KarmaBaseActivity, throwException: Boolean) {
        // A missing placement throws NullPointerException here. Like any exception from
        // showContent, it is swallowed unless throwException is true.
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
        get() = placement != null

    val placement: TJPlacement?
        get() = adInfo.placement as? TJPlacement
}
