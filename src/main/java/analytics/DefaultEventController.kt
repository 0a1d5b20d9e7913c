/*
 * Sends ad analytics and reward events, either as HTTP requests through the network controller or
 * as calls into a JavaScript event controller. The class is its own coroutine scope on the main
 * dispatcher with a supervisor job, so its fire-and-forget methods launch work there. The three
 * endpoint URLs start from the configured base URL and can be replaced only by valid URLs; an
 * invalid URL is reported as a client error instead. The constructor registers the instance as a
 * JavaScript interface, so the engine must be a WebViewEngine or the cast throws.
 */
package analytics

import android.webkit.URLUtil
import app.core.JsEngine
import app.core.WebViewEngine
import app.imagecache.ClientErrorType
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import com.hyprmx.android.sdk.network.NetworkController
import com.hyprmx.android.sdk.network.NetworkResponse
import com.hyprmx.android.sdk.utility.HyprMXLog
import com.hyprmx.android.sdk.utility.HyprMXProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection
import kotlin.coroutines.CoroutineContext

private const val RESPONSE_CODE_202_MESSAGE = "202 response from offer completion request."

class DefaultEventController(
    private val jsEngine: JsEngine,
    private val distributorId: String,
    private val userId: String,
    private val baseParameters: ParameterCollectorIf,
    private val clientErrorController: ClientErrorControllerIf,
    internal val networkController: NetworkController,
    private val assert: ThreadAssert
) : EventBus, CoroutineScope {

    /**
     * With a SupervisorJob, one failed child coroutine does not cancel the scope or its other
     * children.
     */
    private val scope = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    init {
        // Exposes this controller to the JavaScript side.
        (jsEngine as WebViewEngine).addInterface(
            this,
            "HYPRRequestParamListener"
        )
    }

    /**
     * These defaults are built when the object is constructed, and the setters below can replace
     * them afterwards.
     */
    private var completionEndpoint = "${HyprMXProperties.baseUrl}/offer_completion/complete"
    internal var sharingEndpoint = "${HyprMXProperties.baseUrl}/sharings"
    private var durationUpdateEndpoint = "${HyprMXProperties.baseUrl}/viewings"

    fun setCompletionEndpoint(completionEndpoint: String) {
        if (URLUtil.isValidUrl(completionEndpoint)) {
            this.completionEndpoint = completionEndpoint
        } else {
            reportInvalidEndpoint(completionEndpoint)
        }
    }

    fun setDurationUpdateEndpoint(durationUpdateEndpoint: String) {
        if (URLUtil.isValidUrl(durationUpdateEndpoint)) {
            this.durationUpdateEndpoint = durationUpdateEndpoint
        } else {
            reportInvalidEndpoint(durationUpdateEndpoint)
        }
    }

    fun setSharingEndpoint(sharingEndpoint: String) {
        if (URLUtil.isValidUrl(sharingEndpoint)) {
            this.sharingEndpoint = sharingEndpoint
        } else {
            reportInvalidEndpoint(sharingEndpoint)
        }
    }

    override suspend fun sendOfferCompletionRequest(
        uid: String,
        rewardToken: String,
        token: String,
        viewingId: String
    ): OfferCompletionResult {
        // Stays 0 when no Failure response arrives, for example when an exception is thrown.
        var errorCode = 0
        var errorMessage = "Error sending completion request"
        try {
            val body = baseParameters.getParameters().apply {
                put("uid", uid)
                put("reward_token", rewardToken)
                put("token", token)
                put("viewing_id", viewingId)
            }

            // A Success whose code is not successful falls through both branches. For example, a
            // Success with code 500 returns Failure(0, "Error sending completion request").
            when (val requestResult = networkController.post(completionEndpoint, body.toString())) {
                is NetworkResponse.Success -> {
                    if (requestResult.isResponseCodeSuccessful) {
                        // A 202 response still returns Success, but first it reports a client
                        // error carrying the 202 message.
                        if (requestResult.code == HttpURLConnection.HTTP_ACCEPTED) {
                            clientErrorController.sendClientError(
                                ClientErrorType.HYPRErrorTypePostOfferQuestionsNotSupported,
                                RESPONSE_CODE_202_MESSAGE,
                                5
                            )
                        }
                        return OfferCompletionResult.Success
                    }
                }
                is NetworkResponse.Failure -> {
                    errorMessage = "Failed to make http request. response: ${requestResult.errorMessage}"
                    errorCode = requestResult.code
                }
            }
        } catch (e: Exception) {
            errorMessage = "Error sending completion request: ${e.message}"
        }
        HyprMXLog.d(errorMessage)
        return OfferCompletionResult.Failure(errorCode, errorMessage)
    }

    /**
     * The parameter is named completionEndpoint, but all three setters pass their rejected URL
     * through it.
     */
    fun reportInvalidEndpoint(completionEndpoint: String) {
        val errorMessage = "Invalid Endpoint: $completionEndpoint"
        clientErrorController.sendClientError(
            ClientErrorType.HYPRErrorInvalidEndpoint,
            errorMessage,
            4
        )
    }

    override fun sendTrackWebViewImpression(url: String, viewingId: String) {
        // The script runs in a coroutine launched on the main dispatcher, so this method returns
        // before the call is evaluated.
        launch {
            jsEngine.evaluate(
                "HYPREventController.sendWebTrafficVisitEvent(${JSONObject.quote(url)}, ${JSONObject.quote(viewingId)})"
            )
        }
    }

    override fun sendDurationUpdateTracking(token: String, viewingId: String, duration: String) {
        // Callers must be on the main thread.
        assert.runningOnMainThread()
        val json = JSONObject().apply {
            // apply is inline, so this return exits sendDurationUpdateTracking itself, and no
            // request is sent when a put fails.
            try {
                put("duration", duration)
                put("distributorid", distributorId)
                put("uid", userId)
                put("token", token)
            } catch (e: JSONException) {
                assert.shouldNeverBeCalled(e.message)
                return
            }
        }

        try {
            launch {
                // The viewing ID becomes the last path segment. For example, the default endpoint
                // with viewing ID "abc" gives the URL "<base>/viewings/abc".
                networkController.put("$durationUpdateEndpoint/$viewingId", json.toString())
            }
        } catch (iae: IllegalArgumentException) {
            HyprMXLog.e("Error sending duration updates: ${iae.message}")
        }
    }

    override fun sendWebTrafficTimeSpentWithData(url: String, data: JSONObject) {
        launch {
            // The data object is serialized and then quoted, so the script receives it as a JSON
            // string, not as an object.
            jsEngine.evaluate(
                "HYPREventController.sendWebTrafficTimeSpent(${JSONObject.quote(url)}, ${JSONObject.quote(data.toString())})"
            )
        }
    }

    override fun sendPixelTrackingEvents(imageTagsToFire: String) {
        // The tag string is passed through unchanged as a single quoted argument. Any parsing of
        // it happens on the JavaScript side.
        launch {
            jsEngine.evaluate(
                "HYPREventController.sendPixelTrackingEvents(${JSONObject.quote(imageTagsToFire)})"
            )
        }
    }
}
