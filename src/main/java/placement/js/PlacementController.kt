/*
 * Keeps a set of placements in step with a JavaScript placement controller running in a web-view
 * engine. initializePlacements merges parsed placements into the set by name and creates the JS
 * controller object. loadAd then calls that object, so initializePlacements must come first.
 * Results come back through the JavaScript-callable methods, which set availability and notify
 * listeners on the main dispatcher.
 */
package placement.js

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import com.hyprmx.android.sdk.placement.Placement
import com.hyprmx.android.sdk.utility.HyprMXLog
import app.core.JsEngine
import app.core.WebViewEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import query.QueryParameters
import query.QueryType

@SuppressLint("AddJavascriptInterface")
class PlacementController(
    private val jsEngine: JsEngine,
    val queryParams: ParameterCollectorIf
) : EventStore, CoroutineScope by MainScope() {
    companion object PlacementsParser {
        fun parsePlacements(
            placementDelegator: PlacementImpl.Delegate,
            placementsJsonString: String
        ): Set<PlacementImpl> {
            // An empty array gives an empty set, and malformed JSON makes the JSONArray
            // constructor throw JSONException.
            val placements = JSONArray(placementsJsonString)
            return (0 until placements.length()).map { i ->
                val placement = placements.get(i)
                // Each element is turned back into JSON text so that PlacementImpl.create can
                // parse it.
                PlacementImpl.create(placementDelegator, placement.toString())
            }
                .toSet()
        }
    }

    override val placements = mutableSetOf<PlacementImpl>()

    /**
     * Registers this object under the name the JS side calls back on, and construction throws
     * ClassCastException if jsEngine is not a WebViewEngine.
     */
    init {
        (jsEngine as WebViewEngine).addInterface(this, "HYPRPlacementListener")
    }

    override fun initializePlacements(
        placementsJsonString: String,
        placementDelegator: PlacementImpl.Delegate
    ) {
        // don't clear the placements
        val updatedPlacements = PlacementsParser.parsePlacements(placementDelegator, placementsJsonString)
        // With stored {a} and input [a, b], the stored a keeps its identity and listener but takes
        // the new type and delegator, b is added, and stored names missing from the input remain.
        for (p in updatedPlacements) {
            p.also { updatedPlacement ->
                placements.find { it.name == updatedPlacement.name }?.apply {
                    type = updatedPlacement.type
                    delegator = placementDelegator
                } ?: run {
                    placements.add(updatedPlacement)
                }
            }
        }

        launch {
            // The raw JSON is inserted into the script as the constructor's object literal.
            val injectString = "var HYPRPlacementController = new PlacementController($placementsJsonString);"
            jsEngine.evaluate(injectString)
        }
    }

    override fun getPlacement(placementName: String): Placement {
        // Lookups never return null: an unknown name gets an invalid placement that is stored, so
        // later lookups of that name return the same object.
        return placements.find { it.name == placementName }
            ?: run {
                PlacementImpl.createInvalidPlacement(placementName).also {
                    placements.add(it)
                }
            }
    }

    override fun loadAd(placementName: String) {
        launch {
            // The parameters, collected for inventoryCheck, reach the JS loadAd as a JSON literal.
            val parameterString = QueryParameters(
                queryParams,
                QueryType("inventoryCheck")
            ).getParameters().toString()
            // the name is quoted as a JS string literal so it cannot break out of the call
            val injectString = "HYPRPlacementController.loadAd(${JSONObject.quote(placementName)}, $parameterString)"
            jsEngine.evaluate(injectString)
        }
    }

    @JavascriptInterface
    override fun onAdCleared(placementName: String) {
        launch {
            HyprMXLog.d("onAdCleared - $placementName")
            // The cast holds because getPlacement only returns members of placements.
            val placement = getPlacement(placementName) as PlacementImpl
            placement.isAvailable = false
        }
    }

    @JavascriptInterface
    override fun onAdExpired(placementName: String) {
        launch {
            HyprMXLog.d("onAdExpired - $placementName")
            val placement = getPlacement(placementName) as PlacementImpl
            placement.isAvailable = false
            placement.listener?.onAdExpired(placement)
        }
    }

    @JavascriptInterface
    override fun onLoadAdFailure(placementName: String, error: String) {
        launch {
            HyprMXLog.d("onLoadAdFailure - $error")
            val placement = getPlacement(placementName) as PlacementImpl
            placement.isAvailable = false
            placement.listener?.onAdNotAvailable(placement)
        }
    }

    @JavascriptInterface
    override fun onLoadAdSuccess(placementName: String, available: Boolean) {
        launch {
            val placement = getPlacement(placementName) as PlacementImpl
            val listener = placement.listener
            // isAvailable is set before the listener is called, so the listener sees the new
            // state.
            placement.isAvailable = available
            if (available) {
                listener?.onAdAvailable(placement)
            } else {
                listener?.onAdNotAvailable(placement)
            }
        }
    }
}
