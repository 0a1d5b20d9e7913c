package placement.js

import com.hyprmx.android.sdk.placement.Placement

/**
 * The placements and what the core script reports about their ads; [PlacementController] is the one kept.
 */
interface EventStore {
    val placements: Set<PlacementImpl>
    fun initializePlacements(placementsJsonString: String, placementDelegator: PlacementImpl.Delegate)
    fun getPlacement(placementName: String): Placement
    fun loadAd(placementName: String)
    fun onAdCleared(placementName: String)
    fun onAdExpired(placementName: String)
    fun onLoadAdFailure(placementName: String, error: String)
    fun onLoadAdSuccess(placementName: String, available: Boolean)
}
