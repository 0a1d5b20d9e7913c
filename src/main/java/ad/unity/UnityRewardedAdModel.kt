/*
 * Wraps the Unity Ads placement held by a fixed AdInfo in the rewarded-ad contract. showAd checks
 * that the placement is ready before showing it, and isLoaded runs that same readiness check.
 */
package ad.unity

import androidx.lifecycle.MutableLiveData
import app.ad.preload.AdInfo
import app.game.KarmaLog as AppLog
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AbstractRewardedAd
import com.unity3d.ads.UnityAds
import app.event.Event

class UnityRewardedAdModel : AbstractRewardedAd {
    private var placement = AdInfo("unityads")

    override var rewardLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()

    override fun showAd(activity: KarmaBaseActivity, rethrowOnError: Boolean) {
        try {
            AppLog.logDebug("UnityRewardedAdModel->showAd($activity, $rethrowOnError)",
                "acme_ad")

            // Failures here, either a null id or a placement that is not ready, are swallowed by
            // the catch unless rethrowOnError asks for them to propagate.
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
        return placement.placementId?.let {
            UnityAds.isReady(it)
        } ?: false
    }

    /**
     * Together with the empty destroy, this reflects that the model keeps no state beyond its
     * AdInfo.
     */
    override val isPersistent = false

    override fun destroy(activity: KarmaBaseActivity) {
    }

    override val adInfo: AdInfo
        get() = placement

    override val adName: String
        get() = adInfo.placementName
}
