/*
 * Connects a JavaScript initialization flow running in a WebView to Kotlin coroutines. The
 * constructor registers the controller as a JS interface named HYPRInitListener. initialize
 * suspends, stores its continuation and evaluates a script that builds and starts the JS
 * controller. The JS success, failure and update callbacks all go through complete, which resumes
 * the stored continuation once and detaches the listener. The other callbacks forward endpoints
 * and OM SDK setup to initializationDelegator, which is set in initialize and so must be set
 * before JS calls them.
 */
package initialization

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.JavascriptInterface
import app.core.InitListener
import app.core.JsEngine
import app.core.WebViewEngine
import app.imagecache.ClientErrorType
import parameters.PlatformData
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import com.hyprmx.android.sdk.utility.HyprMXLog
import com.hyprmx.android.sdk.utility.HyprMXProperties
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.json.JSONObject

@SuppressLint("AddJavascriptInterface")
internal class InitializationController(
    private val jsEngine: JsEngine,
    private val platformData: PlatformData,
    private val errorCaptureController: ClientErrorControllerIf,
    private val context: Context,
    scope: CoroutineScope,
    assert: ThreadAssert
) : AdRepository, InitListener, CoroutineScope {

    /**
     * coroutineContext returns this named scope's context, so every launch below runs in it.
     */
    private val scope = scope + CoroutineName("InitializationController")
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    internal lateinit var initializationDelegator: InitializationDelegator

    /**
     * Holds the single pending initialize or upgradeFailed call; null means nothing is waiting for
     * a result.
     */
    private var continuation: Continuation<InitializationResult>? = null

    init {
        (jsEngine as WebViewEngine).addInterface(this, "HYPRInitListener")
    }

    @JavascriptInterface
    fun initializationSuccessWithPlacements(placementsJsonString: String, version: Int) {
        // The version is stored before the result is resumed, so code that continues after
        // initialize already sees it.
        platformData.initVersion = version
        complete(InitializationResult.Success(placementsJsonString))
    }

    override suspend fun initialize(delegator: InitializationDelegator, parameterCollector: ParameterCollectorIf): InitializationResult {
        return suspendCoroutine { cont ->
            continuation = cont
            initializationDelegator = delegator

            val url = URL(HyprMXProperties.baseUrl)
            // URL.port is -1 when the base URL has no explicit port, so only the host is used; a
            // base URL with port 8080 gives "host:8080".
            val urlString = if (url.port == -1) {
                url.host
            } else {
                "${url.host}:${url.port}"
            }

            (jsEngine as WebViewEngine).addListener(this)

            launch {
                // urlString goes in as a quoted JS string, but getParameters() is placed unquoted
                // as the argument to initialize.
                val js = """
          const HYPRInitializationController = new InitializationController("$urlString");
          HYPRInitializationController.initialize(${parameterCollector.getParameters()});
          """

                jsEngine.evaluate(js)
            }
        }
    }

    override fun fail(error: String) {
        complete(InitializationResult.Failure(error))
    }

    override suspend fun upgradeFailed(message: String): InitializationResult {
        return suspendCoroutine{ cont ->
            HyprMXLog.e(message)

            // This replaces the slot, so the next JS completion callback resumes this
            // upgradeFailed call rather than the earlier one.
            continuation = cont

            errorCaptureController.sendClientError(
                ClientErrorType.HYPRErrorTypeSDKInternalError,
                message,
                4
            )

            launch {
                // The message is passed as a quoted JS string literal so quotes in it cannot break the script
                val js = "HYPRInitializationController.javascriptUpgradeFailed(${JSONObject.quote(message)});"
                jsEngine.evaluate(js)
            }
        }
    }

    private fun complete(result: InitializationResult) {
        val cont = continuation
        // A second completion finds the slot empty and is only reported, because resuming the same
        // continuation twice throws IllegalStateException.
        if (cont == null) {
            errorCaptureController.sendClientError(
                ClientErrorType.HYPRErrorTypeSDKInternalError,
                "Initialization received complete already. Ignoring ${result.javaClass.simpleName}",
                4
            )
            return
        }

        // The slot is cleared before resuming, so any callback that arrives during or after the
        // resume takes the ignore path above.
        continuation = null

        cont.resume(result)
        (jsEngine as WebViewEngine).removeListener(this)
    }

    @JavascriptInterface
    fun initializationFailed(error: String) {
        // A 406 error means the JavaScript has to be upgraded
        if (error.contains("406")) {
            // An error such as "status 406" resumes with UpgradeRequired; any other text is passed
            // to fail and becomes Failure.
            complete(InitializationResult.UpgradeRequired)
        } else {
            fail(error)
        }
    }

    @JavascriptInterface
    fun initializeOMSDK(omSdkUrl: String, omPartnerName: String, omApiVersion: String) {
        // launch hands the call to the controller's scope instead of running it on the thread that
        // calls the JS bridge.
        launch {
            initializationDelegator.initializeOmSdk(omSdkUrl, omPartnerName, omApiVersion)
        }
    }

    @JavascriptInterface
    fun setCompletionEndpoint(completionEndpoint: String) {
        launch {
            initializationDelegator.sendCompletionEvent(completionEndpoint)
        }
    }

    @JavascriptInterface
    fun setDurationUpdateEndpoint(durationUpdateEndpoint: String) {
        launch {
            initializationDelegator.sendDurationUpdate(durationUpdateEndpoint)
        }
    }

    @JavascriptInterface
    fun setEnableAllLogs(enabled: Boolean) {
        launch {
            HyprMXLog.setAllLoggingEnabled(context, enabled)
        }
    }

    @JavascriptInterface
    fun setSharingEndpoint(sharingEndpoint: String) {
        launch {
            initializationDelegator.sendSharingEvent(sharingEndpoint)
        }
    }

    @JavascriptInterface
    fun updateJavascript(url: String, version: Int, revision: Int) {
        HyprMXLog.d("updateJavascript to version $version")
        // This resumes the pending call with the script url, version and revision that JS
        // supplied, and it is ignored if no call is waiting.
        complete(InitializationResult.UpdateRequired(url, version, revision))
    }
}
