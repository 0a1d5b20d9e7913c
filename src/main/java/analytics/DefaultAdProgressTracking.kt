/*
 * Forwards the progress and close events of one ad viewing to a JavaScript controller object by
 * evaluating script calls on the JS engine. startAdProgressTracking must run first: it stores the
 * viewing ID that the other two methods attach to each call, and it sends the distributor, user
 * and offer details as a JSON literal. Progress updates are dropped until a viewing ID exists and
 * after a close action has been handled, and each instance handles only one close action.
 */
package analytics

import app.core.JsEngine
import com.hyprmx.android.sdk.analytics.AdClosedAction
import com.hyprmx.android.sdk.analytics.AdProgressState
import com.hyprmx.android.sdk.utility.HyprMXLog
import org.json.JSONObject

internal class DefaultAdProgressTracking @JvmOverloads constructor(
    private val jsEngine: JsEngine,
    private val distributorID: String,
    private val userID: String,
    private val offerType: String,
    private val JS_NAME: String = "HYPRPresentationController"
) : AdProgressTracking {
    private var viewingId: String? = null
    /**
     * Set by the first close action and never cleared, so later close and progress calls return
     * early.
     */
    private var adClosedTracked: Boolean = false

    override suspend fun updateAdClosedAction(action: AdClosedAction) {
        HyprMXLog.d("updateAdClosedAction - ${action.value}")
        if (adClosedTracked) {
            HyprMXLog.e("Ad closed tracking already sent for viewing id: $viewingId")
            return
        }
        // This flag is set before the viewing ID is checked. A close that arrives before
        // startAdProgressTracking runs no script, and every later close is still rejected.
        adClosedTracked = true
        viewingId?.let {
            // JSONObject.quote wraps a value in double quotes and escapes it, so each value enters
            // the script as a valid string literal.
            jsEngine.evaluate("${JS_NAME}.updateAdClosedAction(${JSONObject.quote(action.value)}, ${JSONObject.quote(it)})")
        }
    }

    override suspend fun updateAdProgressState(state: AdProgressState) {
        if (adClosedTracked) {
            HyprMXLog.d("Ad progress state change ($state) received after ad finished. Ignoring.")
            return
        }
        if (viewingId == null) {
            HyprMXLog.d("Ignore updateAdProgressState - ${state.value}")
            return
        }
        HyprMXLog.d("updateAdProgressState - ${state.value}")
        jsEngine.evaluate("${JS_NAME}.updateAdProgressState(${JSONObject.quote(state.value)}, ${JSONObject.quote(viewingId)})")
    }

    override suspend fun startAdProgressTracking(viewingId: String) {
        HyprMXLog.d("startAdProgressTracking - $offerType - $viewingId")
        this.viewingId = viewingId

        val userData = JSONObject().apply {
            put("viewingID", viewingId)
            put("distributorID", distributorID)
            put("userID", userID)
            put("offerType", offerType)
        }.toString()
        jsEngine.evaluate("${JS_NAME}.startAdProgressTracking($userData)")
    }
}
