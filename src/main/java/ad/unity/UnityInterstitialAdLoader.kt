/*
 * Loads a Unity interstitial ad by checking the config and building a model that carries the
 * placement id. It then registers a callback listener with InterstitialAdListenerManager for the
 * activity. The model is returned at once, before any SDK callback fires, so results reach the
 * caller later through the model's rewardLiveData. The listener forwards start events for the
 * matching placement to the optional AdEventListener. On finish it hands the model to the close
 * handler and posts Event(true); ready and error callbacks only log.
 */
package ad.unity

import app.ad.preload.AdCloseHandler
import app.ad.preload.AdLoadResult
import app.ad.preload.InterstitialAdListener2
import app.ad.preload.InterstitialAdListenerManager
import app.event.Event
import app.game.KarmaLog
import app.util.toDebugString
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.ad.event.AdEventListener
import com.symero.spi.model.AdItemConfig
import com.unity3d.ads.UnityAds

object UnityInterstitialAdLoader : AdLoader {

    override suspend fun loadAd(
        target: AdItemConfig,
        activity: KarmaBaseActivity,
        listener: Set<Any>,
        adCloseHandler: AdCloseHandler
    ): AdLoadResult {
        // Only configs whose platform key is "unityads_in" are accepted; the rewarded loader
        // checks "unityads", so each loader handles its own key.
        if (!target.isTargetAd("unityads_in")) {
            KarmaLog.instance.logWarn("广告平台platform必须是unintyads", "karma_ad")
            throw IllegalArgumentException("ad platform must is unintyads")
        }
        val placementId = target.placementId
        // A null, empty or whitespace-only placement id throws before any listener is registered,
        // so nothing is left attached to the activity.
        if (placementId.isNullOrBlank()) {
            KarmaLog.instance.logWarn("广告id不能为空", "karma_ad")
            throw NullPointerException("ad placement id is null")
        }
        // The first AdEventListener in the set's iteration order is used; if there is none, start
        // events are simply not forwarded.
        val adEventListener =
            listener.filterIsInstance<AdEventListener>().firstOrNull()
        val ad = UnityInterstitialAdModel()
        ad.adInfo.placementId = placementId
        KarmaLog.instance.logNotice("UnityInterstitialAdLoadWorker start", "karma_ad")
        // Registration is tied to the activity, and everything after this point happens in the
        // listener callbacks rather than in this suspend call.
        InterstitialAdListenerManager.register(
            activity,
            UnityInterstitialLoadListener(
                model = ad,
                targetPlacementId = placementId,
                adEventListener = adEventListener,
                closeHandler = adCloseHandler,
                activity = activity,
            )
        )
        KarmaLog.instance.logNotice("UnityInterstitialAdLoadWorker end", "karma_ad")

        return ad
    }


    /**
     * Holds the model, close handler and activity needed when callbacks arrive, and passes
     * targetPlacementId to the base class as its unityAdsPlacementId.
     */
    class UnityInterstitialLoadListener(
        val model: UnityInterstitialAdModel,
        val targetPlacementId: String,
        val adEventListener: AdEventListener?,
        val closeHandler: AdCloseHandler,
        val activity: KarmaBaseActivity,
    ) : InterstitialAdListener2(
        unityAdsPlacementId = targetPlacementId
    ) {
        override fun onUnityAdsStart(placementId: String?) {
            KarmaLog.instance.logDebug(
                "UnityInterstitialAdLoadWorker onUnityAdsStart($placementId)->ad = $model", "karma_ad"
            )
            // The comparison ignores case, and because targetPlacementId is non-null, a null
            // callback id never matches, so no start event is sent for it.
            if (placementId.equals(targetPlacementId, ignoreCase = true)) {
                adEventListener?.onAdStart("unityads_in", placementId)
            }

        }

        override fun onUnityAdsFinish(placementId: String?, result: UnityAds.FinishState?) {
            KarmaLog.instance.logDebug(
                "UnityInterstitialAdLoadWorker onUnityAdsFinish($placementId,$result)->ad = $model",
                "karma_ad"
            )
            // The close handler receives the model before the event is posted, so observers react
            // after the ad has been handed off. Every finish posts true here, whatever the result
            // or placement id.
            closeHandler.destroyAd(activity, model)
            model.rewardLiveData.value = Event(true)
        }


        override fun onUnityAdsReady(placementId: String?) {
            KarmaLog.instance.logDebug(
                "UnityInterstitialAdLoadWorker onUnityAdsReady($placementId)->ad = $model", "karma_ad"
            )
            if (placementId.isNullOrBlank()) {
                KarmaLog.instance.logWarn(
                    "UnityInterstitialAdLoadWorker onUnityAdsReady($placementId,${model.toDebugString()})->targetPlacementId不能为空",
                    "karma_ad"
                )
                return
            }
            if (!placementId.equals(placementId, ignoreCase = true)) {
                KarmaLog.instance.logNotice(
                    "UnityInterstitialAdLoadWorker onUnityAdsReady($placementId,${model.toDebugString()})->targetPlacementId($placementId)不等于回调参数中的placementId跳过",
                    "karma_ad"
                )
                return
            }
        }

        /**
         * Errors are only logged; nothing is posted to rewardLiveData on this path, so observers
         * get no event from it.
         */
        override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
            KarmaLog.instance.logWarn(
                "UnityInterstitialAdLoadWorker onUnityAdsError($error,$message)->ad = $model", "karma_ad"
            )
        }
    }

}
