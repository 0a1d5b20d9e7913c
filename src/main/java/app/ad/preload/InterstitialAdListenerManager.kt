/*
 * Acts as the one Unity Ads listener for interstitial placements and passes each SDK callback on
 * to the listeners in its shared public list. Once the list size equals the number of unityads_in
 * items in the interstitial config, register calls initialize to start the SDK. Errors go to every
 * listener, while finish, ready and start go only to listeners whose placement id matches.
 */
package app.ad.preload

import android.app.Activity
import app.game.KarmaLog
import app.store.AppData as ModelBoxes
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

object InterstitialAdListenerManager : IUnityAdsListener {
    val listeners = mutableListOf<InterstitialAdListener2>()
    /**
     * Fully qualified class name of an activity from which initialize will not start the SDK.
     */
    var excludedActivity = ""

    /**
     * If an equal listener is already in the list, this returns false and skips the count check.
     * Example: with two unityads_in items configured, the first call gives size 1 and stops, and
     * the second gives size 2 and initializes. With no config, or zero such items, registering
     * never initializes.
     */
    fun register(activity: Activity, listener: InterstitialAdListener2): Boolean {
        if (listeners.contains(listener)) {
            return false
        }

        listeners.add(listener)

        // Initialize only once every configured Unity placement has registered a listener
        ModelBoxes.adsConfigBox.get()
            ?.interstitial
            ?.count { it.isTargetAd("unityads_in") }
            ?.let {
                if (it == listeners.size) {
                    initialize(activity)
                }
            }

        return true
    }

    fun initialize(activity: Activity) {
        if (activity.javaClass.name != excludedActivity) {
            // This object becomes the SDK listener, so every callback below arrives here; true is
            // passed as the SDK's test-mode flag.
            UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", this, true)
            KarmaLog.logInfo("UnityAds.initialize($activity)", "app_ad")
        }
    }

    /**
     * Errors are not filtered by placement: every registered listener receives each one.
     */
    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, placementId: String?) {
        KarmaLog.logDebug(
            "GlobalUnityAdListenerManager->onUnityAdsError($error,$placementId)",
            "app_ad"
        )

        listeners.forEach {
            it.onUnityAdsError(error, placementId)
            KarmaLog.logDebug(
                "GlobalUnityAdListenerManager->$it.onUnityAdsError($error,$placementId)",
                "app_ad"
            )
        }
    }

    override fun onUnityAdsFinish(placementId: String?, state: UnityAds.FinishState?) {
        KarmaLog.logInfo(
            "GlobalUnityAdListenerManager->onUnityAdsFinish($placementId,$state)",
            "app_ad"
        )

        // The match ignores case, so "Video" reaches a listener for "video". filter copies the
        // matches into a new list before any callback runs.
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
        KarmaLog.logInfo("GlobalUnityAdListenerManager->onUnityAdsReady($placementId)", "app_ad")

        listeners.filter { it.getPlacementId().equals(placementId, true) }
            .forEach {
                it.onUnityAdsReady(placementId)
                KarmaLog.logInfo("GlobalUnityAdListenerManager->$it.onUnityAdsReady($placementId)", "app_ad")
            }
    }

    override fun onUnityAdsStart(placementId: String?) {
        KarmaLog.logInfo("GlobalUnityAdListenerManager->onUnityAdsStart($placementId)", "app_ad")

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
