package analytics

import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import com.hyprmx.android.sdk.network.NetworkController
import com.hyprmx.android.sdk.utility.HyprMXLog
import com.hyprmx.android.sdk.utility.HyprMXProperties
import app.core.JsEngine
import app.core.WebViewEngine
import app.imagecache.ClientErrorType
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.json.JSONException
import org.json.JSONObject

/**
 * A controller to send errors that occur during a HYPRMX activity to an external
 * endpoint for reporting.
 *
 * This controller handles error captures from both native (local) errors and errors
 * reported from the web side, which are sent through JsEngine.
 *
 * @param queryParams Parameters used as an initial set of data for the client error capture.
 */
internal class ClientErrorController(
    var errorReportingEndpoint: String = HyprMXProperties.baseUrl + "/client_error_captures",
    var minSeverity: Int = 3,
    private val queryParams: ParameterCollectorIf,
    jsEngine: JsEngine,
    private val networkController: NetworkController,
    private val assert: ThreadAssert,
    scope: CoroutineScope
) : ClientErrorControllerIf, ClientErrorControllerIf.b_2,
    CoroutineScope by scope + CoroutineName("ClientErrorController") {

    /**
     * Registers this object with the JS engine as HYPRErrorController, so web content can call its
     * JavascriptInterface methods.
     */
    init {
        (jsEngine as WebViewEngine).addInterface(this, "HYPRErrorController")
    }

    /**
     * Configure the endpoint and severity settings for error reporting.
     *
     * @param errorReportingEndpoint The endpoint for sending error reporting
     * @param severityThreshold The minimum error severity level to report
     */
    @JavascriptInterface
    override fun setErrorConfiguration(errorReportingEndpoint: String, severityThreshold: Int) {
        // The new threshold is applied even when the endpoint is rejected.
        minSeverity = severityThreshold
        if (URLUtil.isValidUrl(errorReportingEndpoint)) {
            this.errorReportingEndpoint = errorReportingEndpoint
        } else {
            // An invalid endpoint keeps the previous one and is itself reported at severity 4.
            // That report is sent only if the new minimum is 4 or lower.
            val message = "Invalid Endpoint: $errorReportingEndpoint"
            launch {
                sendClientError(
                    ClientErrorType.HYPRErrorInvalidEndpoint,
                    message,
                    4
                )
            }
        }
    }

    /**
     * Send an error capture to the reporting endpoint if its severity reaches the configured minimum.
     *
     * @param hyprMXErrorType The type of error that occurred
     * @param errorMessage Message detailing the error that occurred
     * @param severity Severity of the error being reported
     */
    override fun sendClientError(hyprMXErrorType: ClientErrorType, errorMessage: String, severity: Int) {
        launch {
            HyprMXLog.d(
                """
            Client Error Capture:
                type: $hyprMXErrorType
                message: $errorMessage
                severity: $severity
        """
            )
            // Every error is logged, but only those at or above minSeverity are sent. minSeverity
            // is read when the coroutine runs, so an earlier configuration call can still change
            // the outcome.
            if (severity < minSeverity) {
                return@launch
            }
            try {
                // The error type is sent as its enum ordinal, for example "2" for the third
                // constant, so reordering ClientErrorType changes the reported key.
                val propertiesDictionary: JSONObject = queryParams.getParameters().apply {
                    put("errorMessage", errorMessage)
                    put("errorTypeKey", hyprMXErrorType.ordinal.toString())
                    put("value", HyprMXLog.loggedMessages)
                }
                val response = networkController.sendRequest(
                    endpoint = errorReportingEndpoint,
                    body = propertiesDictionary.toString()
                )
                // A failed response is neither retried nor reported.
                if (response.isResponseCodeSuccessful) {
                    HyprMXLog.d("Successfully sent client error captures")
                }
            } catch (ex: JSONException) {
                // JSON errors go to the thread assert instead of being rethrown.
                assert.shouldNeverBeCalled(ex.message)
            }
        }
    }

    /**
     * @suppress
     */
    @JavascriptInterface
    override fun sendClientErrorCapture(
        validationErrorCollection: String,
        errorType: String,
        errorMessage: String,
        severity: Int
    ) {
        // Every web-side capture is reported as a JSON validation error. Only errorMessage and
        // severity are passed on.
        launch {
            sendClientError(
                ClientErrorType.HYPRErrorTypeJsonValidation,
                errorMessage,
                severity
            )
        }
    }
}
