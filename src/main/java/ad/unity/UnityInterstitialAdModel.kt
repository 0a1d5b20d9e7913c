/*
 * Shows a Unity Ads interstitial for the placement held by a fixed AdInfo, checking that it is
 * ready first. isLoaded runs the same readiness check, so callers can poll it before calling
 * showAd.
 */
package ad.unity

import androidx.lifecycle.MutableLiveData
import app.ad.preload.AdInfo
import app.game.KarmaLog as AppLog
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AbstractRewardedAd
import com.unity3d.ads.UnityAds
import app.event.Event

class UnityInterstitialAdModel : AbstractRewardedAd {
    private var placement: AdInfo = AdInfo("unityads_in")

    override var rewardLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()

    override fun showAd(activity: KarmaBaseActivity, rethrowOnError: Boolean) {
        try {
            AppLog.logDebug("UnityIntertitialAdModel->showAd($activity, $rethrowOnError)",
                "acme_ad")

            // A null placement id throws here. The catch handles it like the not-ready case below,
            // and both end silently unless rethrowOnError is true.
            val placementId = placement.placementId!!
            if (!UnityAds.isReady(placementId)) {
                throw IllegalStateException("UnityAds is not ready display by placementId=${placementId}")
            }
            UnityAds.show(activity, placementId)
        } catch (e: Exception) {
            if (rethrowOnError) {
                throw e
            }
        }
    }

    override val isLoaded: Boolean get() {
        AppLog.logDebug("UnityIntertitialAdModel->isAvailable ", "acme_ad")
        // A missing placement id yields false instead of querying the SDK.
        return placement.placementId?.let {
            AppLog.logDebug("UnityIntertitialAdModel->isAvailable -> $it ", "acme_ad")
            UnityAds.isReady(it)
        } ?: false
    }

    override val isPersistent = false

    /**
     * There is nothing to release, since the model holds no activity or listener.
     */
    override fun destroy(activity: KarmaBaseActivity) {
    }

    override val adInfo: AdInfo
        get() = placement

    override val adName: String
        get() = adInfo.placementName
}
