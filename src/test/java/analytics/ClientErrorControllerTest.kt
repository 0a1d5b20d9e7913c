/*
 * Checks that ClientErrorController posts a client error only when its severity reaches the
 * current threshold, and that the posted body merges the error fields with the collected request
 * parameters. A recording NetworkController, a WebViewEngine holding a real WebView and an
 * unconfined scope are wired in, so each sendClientError finishes before the next line runs.
 * Severity 2 is dropped and severity 3 is posted. setErrorConfiguration then raises the threshold
 * to 5, so a later severity-4 error is dropped.
 */
package analytics

import android.app.Application
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import app.core.WebViewEngine
import app.imagecache.ClientErrorType
import com.hyprmx.android.sdk.assert_.DefaultThreadAssert
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import com.hyprmx.android.sdk.network.NetworkController
import com.hyprmx.android.sdk.network.NetworkResponse
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClientErrorControllerTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Keeps what would be posted. */
    private class RecordingNetwork : NetworkController {
        // Each entry is the requested URL paired with the request body parsed back into JSON, kept
        // in call order.
        val posts = mutableListOf<Pair<String, JSONObject>>()
        override suspend fun <T> fetchNetworkResponse(
            url: String, method: String, body: String?, onSuccess: suspend (InputStream) -> T
        ): NetworkResponse<T> {
            // The `!!` makes a request without a body throw, so every recorded post had a JSON
            // body.
            posts.add(url to JSONObject(body!!))
            // Answers 200 with an empty stream, so onSuccess runs and the controller sees a
            // completed post.
            return NetworkResponse.Success(200, onSuccess("".byteInputStream()), emptyMap(), 0)
        }
    }

    @Test
    fun onlyErrorsAtTheThresholdAreReportedWithTheParameters() {
        val network = RecordingNetwork()
        val engine = WebViewEngine(context).apply { webview = WebView(context) }
        val params = object : ParameterCollectorIf {
            override suspend fun getParameters() = JSONObject().put("uid", "user")
        }
        // Unconfined runs each report to its end before the call returns.
        val controller = ClientErrorController(
            queryParams = params, jsEngine = engine, networkController = network, assert = DefaultThreadAssert(),
            scope = CoroutineScope(Dispatchers.Unconfined)
        )
        controller.sendClientError(ClientErrorType.HYPRErrorTypeCacheJournal, "below", 2)
        controller.sendClientError(ClientErrorType.HYPRErrorTypeCacheJournal, "at", 3)
        // A string that isn't a URL, with threshold 5: from here on an error needs severity 5 or
        // more to be posted.
        controller.setErrorConfiguration("not a url", 5)
        controller.sendClientError(ClientErrorType.HYPRErrorTypeCacheJournal, "now below", 4)
        // The bad endpoint itself is reported (severity 4), which is now below the threshold too.
        assertEquals(1, network.posts.size)
        // Only the severity-3 error is expected. 2 was under the first threshold, and 4 and the
        // endpoint's own report fall under 5.
        val (url, body) = network.posts[0]
        assertEquals(true, url.endsWith("/client_error_captures"))
        assertEquals("at", body.getString("errorMessage"))
        // errorTypeKey is the enum's ordinal written as a string, not its name.
        assertEquals(ClientErrorType.HYPRErrorTypeCacheJournal.ordinal.toString(), body.getString("errorTypeKey"))
        // uid comes from the ParameterCollectorIf and sits in the same body as the error fields.
        assertEquals("user", body.getString("uid"))
    }
}
