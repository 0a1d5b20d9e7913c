/*
 * Does the same job as the interstitial manager, but for rewarded placements: a single Unity Ads
 * listener that forwards SDK callbacks to its registered RewardedAdListener objects. register
 * calls initialize once the listener count equals the number of unityads items in the whole config
 * list. initialize starts the SDK unless the activity is the excluded one. Errors reach all
 * listeners; finish, ready and start reach only listeners whose placement id matches, ignoring
 * case.
 */
package app.ad.preload

import android.app.Activity
import app.game.KarmaLog
import app.store.AppData as ModelBoxes
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

object RewardedAdListenerManager: IUnityAdsListener {
    val listeners = mutableListOf<RewardedAdListener>()
    /**
     * Fully qualified class name compared with activity.javaClass.name; a match makes initialize
     * do nothing.
     */
    var excludedActivity = ""

    /**
     * If an equal listener is already present, this returns false without checking the count
     * again. Example: if three config items match unityads, only the third distinct registration
     * calls initialize. If the config is missing, register never initializes.
     */
    fun register(activity: Activity,listener: RewardedAdListener): Boolean {
        if (listeners.contains(listener)) {
            return false
        }


        listeners.add(listener)

        // Initialize only once every configured Unity placement has registered a listener
        ModelBoxes.adsConfigBox.get()?.all
            ?.count { it.isTargetAd("unityads")}
            ?.let {
                if (it == listeners.size) {
                    initialize(activity)
                }
            }

        return true
    }

    fun initialize(activity: Activity) {
        if (activity.javaClass.name != excludedActivity) {
            // false is passed as the SDK's test-mode flag, unlike the interstitial manager's true;
            // this object receives all callbacks.
            UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", this, false)
            KarmaLog.logInfo("UnityAds.initialize($activity)",
                "app_ad"
            )
        }
    }

    override fun onUnityAdsError(
        error: UnityAds.UnityAdsError?,
        placementId: String?
    ) {
        KarmaLog.logDebug(
            "GlobalUnityAdListenerManager->onUnityAdsError($error,$placementId)",
            "app_ad"
        )

        // Each listener receives every error, whatever its placement id.
        listeners.forEach {
            it.onUnityAdsError(error, placementId)
            KarmaLog.logDebug(
                "GlobalUnityAdListenerManager->$it.onUnityAdsError($error,$placementId)",
                "app_ad"
            )
        }
    }

    override fun onUnityAdsFinish(
        placementId: String?,
        state: UnityAds.FinishState?
    ) {
        KarmaLog.logInfo(
            "GlobalUnityAdListenerManager->onUnityAdsFinish($placementId,$state)",
            "app_ad"
        )

        // Only listeners whose placement id equals the callback's, ignoring case, are notified;
        // filter builds a new list first.
        listeners.filter { it.getPlacementId().equals(placementId, true) }
            .forEach {
                it.onUnityAdsFinish(placementId, state)
                KarmaLog.logInfo(
                    "GlobalUnityAdListenerManager->$it.onUnityAdsFinish($placementId,$state)",
                    "app_ad"
                )
            }
    }

    override fun onUnityAdsReady(placementId: String?) {
        KarmaLog.logInfo(
            "GlobalUnityAdListenerManager->onUnityAdsReady($placementId)",
            "app_ad"
        )

        listeners.filter { it.getPlacementId().equals(placementId, true) }
            .forEach {
                it.onUnityAdsReady(placementId)
                KarmaLog.logInfo(
                    "GlobalUnityAdListenerManager->$it.onUnityAdsReady($placementId)",
                    "app_ad"
                )
            }
    }

    override fun onUnityAdsStart(placementId: String?) {
        KarmaLog.logInfo(
            "GlobalUnityAdListenerManager->onUnityAdsStart($placementId)",
            "app_ad"
        )

        listeners.filter { it.getPlacementId().equals(placementId, true) }
            .forEach {
                it.onUnityAdsStart(placementId)
                KarmaLog.logInfo(
                    "GlobalUnityAdListenerManager->$it.onUnityAdsStart($placementId)",
                    "app_ad"
                )
            }
    }
}
