package placement.js

import com.hyprmx.android.sdk.placement.Placement
import com.hyprmx.android.sdk.placement.PlacementType
import org.json.JSONObject

/**
 * A placement: its name and type, whether an ad is ready, and who loads and shows it.
 */
class PlacementImpl(var delegator: Delegate?, var type: PlacementType, val name: String) : Placement {
    var isAvailable = false
    var listener: PlacementListener? = null

    /** Loads and shows a placement's ads. */
    interface Delegate {
        fun loadPlacement(placementName: String)
        fun showPlacement(placementName: String)
    }

    /** Told whether the placement's ad is ready. */
    interface PlacementListener {
        fun onAdAvailable(placement: Placement)
        fun onAdNotAvailable(placement: Placement)
        fun onAdExpired(placement: Placement)
    }

    fun attach(delegator: Delegate) {
        this.delegator = delegator
    }

    companion object {
        fun create(delegator: Delegate, placementJson: String): PlacementImpl {
            val json = JSONObject(placementJson)
            val type = PlacementType.values().find { it.name.equals(json.optString("type"), ignoreCase = true) } ?: PlacementType.INVALID
            return PlacementImpl(delegator, type, json.getString("name"))
        }

        fun createInvalidPlacement(placementName: String) = PlacementImpl(null, PlacementType.INVALID, placementName)
    }
}
