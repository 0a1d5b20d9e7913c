/*
 * Answers parameter requests from JavaScript running in a web view. At construction the object
 * registers itself as a JavaScript interface on the engine. Each request method launches a
 * coroutine that gathers parameters from the collectors and builds a call to the named callback,
 * with quoted string arguments plus a JSON object. It then hands that call back to the engine to
 * evaluate. Results therefore reach the page asynchronously through the callback, while only the
 * low-power query returns a value directly.
 */
package analytics

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import app.core.JsEngine
import app.core.WebViewEngine
import powersave.NavigationHandler
import app.vast.support.PageWebViewClient.PageEventListener.WebViewHelper
import parameters.PreloadedVastCache
import parameters.VastCache
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.json.JSONObject

@SuppressLint("AddJavascriptInterface")
internal class ParameterControllerImpl(
    private val jsEngine: JsEngine,
    private val baseParameters: ParameterCollectorIf,
    private val vastParameters: ParameterCollectorIf,
    private val preloadedMraidParameters: ParameterCollectorIf,
    private val preloadedVastCache: PreloadedVastCache,
    private val powerSaveModeListener: NavigationHandler,
    scope: CoroutineScope
) : ParameterController, CoroutineScope {

    /**
     * Adds a coroutine name to the given scope; coroutineContext exposes this context, so every
     * launch below runs in it.
     */
    private val scope = scope + CoroutineName("ParameterControllerImpl")

    /**
     * Registration casts the engine, so construction throws a ClassCastException unless jsEngine
     * is a WebViewEngine.
     */
    init {
        (jsEngine as WebViewEngine).addInterface(this, ANDROID_INTERFACE)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Null or empty vastData falls back to the VAST collector; any other value is looked up in the
     * cache, which must be a VastCache for the cast to succeed.
     */
    suspend fun getVastParams(vastData: String?): JSONObject {
        return if (vastData.isNullOrEmpty()) {
            vastParameters.getParameters()
        } else {
            (preloadedVastCache as VastCache).fetch(vastData)
        }
    }

    suspend fun getPreloadedMraidParams(): JSONObject {
        return preloadedMraidParameters.getParameters()
    }

    @JavascriptInterface
    override fun getTrackingParams(placement: String, trackingURL: String, callback: String) {
        // The placement is appended without quoting, so it appears in the script exactly as given,
        // while trackingURL becomes a JSON string literal; callback cb, placement 3 and URL u give
        // cb(3, "u", {...}).
        launch {
            val script = StringBuilder()
                .append(callback)
                .append('(').append(placement)
                .append(", ").append(JSONObject.quote(trackingURL))
                .append(", ").append(baseParameters.getParameters())
                .append(')').toString()

            jsEngine.evaluate(script)
        }
    }

    @JavascriptInterface
    override fun getErrorParams(errorAsString: String, callback: String) {
        // The error text is quoted, so embedded quotes or newlines cannot end the string literal
        // early.
        launch {
            val script = StringBuilder()
                .append(callback)
                .append('(').append(JSONObject.quote(errorAsString))
                .append(", ").append(baseParameters.getParameters())
                .append(')').toString()

            jsEngine.evaluate(script)
        }
    }

    @JavascriptInterface
    override fun getCatalogFrameParams(placementName: String, callback: String) {
        launch {
            val script = StringBuilder()
                .append(callback)
                .append('(').append(JSONObject.quote(placementName))
                .append(", ").append(baseParameters.getParameters())
                .append(')').toString()

            jsEngine.evaluate(script)
        }
    }

    @JavascriptInterface
    override fun getCacheParams(context: String, vastData: String?, callback: String) {
        launch {
            // Merges the VAST parameters and the preloaded MRAID parameters into one object
            val mergedJson = JSONObject()

            // Both parameter sets are copied into a fresh object, VAST first, then MRAID, and that
            // object becomes the callback's second argument.
            WebViewHelper.addAll(mergedJson, getVastParams(vastData))
            WebViewHelper.addAll(mergedJson, getPreloadedMraidParams())

            val script = StringBuilder()
                .append(callback)
                .append('(').append(JSONObject.quote(context))
                .append(", ").append(mergedJson)
                .append(')').toString()

            jsEngine.evaluate(script)
        }
    }
    /**
     * Unlike the other interface methods, this one answers synchronously on the calling thread,
     * with no coroutine or callback.
     */
    @JavascriptInterface
    override fun getIsLowPowerEnabled(): Boolean =
        powerSaveModeListener.isLowPowerEnabled

    companion object {
        /**
         * The name under which this object is visible to the page's JavaScript.
         */
        private const val ANDROID_INTERFACE = "HYPRRequestParamListener"
    }
}
