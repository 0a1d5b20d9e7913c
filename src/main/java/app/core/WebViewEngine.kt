package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import app.imagecache.ClientErrorType

import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.utility.HyprMXLog

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An implementation of [JsEngine] that renders and executes JavaScript using a [WebView].
 * To communicate to and from the JS core, other JavaScript components can
 * be added to the interface and ran from here.
 */
class WebViewEngine(val context: Context) : JsEngine, ConsoleLogger {

    /**
     * Must be assigned before any other member is used; every method here dereferences it.
     */
    lateinit var webview: WebView
    /**
     * A reported message counts as a fatal core error if it contains any of these substrings.
     * Other messages are only logged.
     */
    private val errorMarkers: List<String> = listOf(
        "Uncaught ReferenceError",
        "Uncaught SyntaxError",
        "Unexpected token",
        "Uncaught TypeError"
    )

    private val listeners = mutableListOf<InitListener>()
    var errorController: ClientErrorControllerIf? = null
    /**
     * Set by reportError and never cleared. LoadWebViewClient reads it when the page finishes, so
     * one fatal error makes every later load report false too.
     */
    var coreFailed: Boolean = false
        private set

    fun addListener(listener: InitListener) {
        listeners.add(listener)
    }

    override fun reportError(message: String) {
        HyprMXLog.longDebugLog("HyprMXCore", message)
        // Only marker matches notify listeners, mark the core failed and reach the error
        // controller.
        if (errorMarkers.any { message.contains(it) }) {
            HyprMXLog.e("Core threw an uncaught error. $message")
            listeners.forEach { it.fail(message) }
            coreFailed = true
            // Only the first 800 characters are sent, so a 2,000-character message is cut to 800.
            errorController?.sendClientError(
                ClientErrorType.HYPRErrorCollectionTypeJavaScriptEvaluation,
                message.take(800),
                4
            )
        }
    }

    fun removeListener(listener: InitListener) {
        listeners.remove(listener)
    }

    /**
     * Asynchronously evaluates a JavaScript script and calls the given callback, if any, with the response.
     * The callback will be passed the String response received from the JavaScript engine.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override suspend fun evaluate(script: String, callback: ((result: String) -> Unit)?) {
        // The script is trimmed down here to a single line String before it is passed
        // to the evaluateJavascript function on WebView.
        val command = script.trimIndent()
            .trimMargin()
            .lines()
            .joinToString(" ")
        // The WebView is touched on the main thread.
        withContext(Dispatchers.Main) {
            // Without a callback, null is passed and the script's result is discarded.
            webview.evaluateJavascript(command, callback?.let { CallbackAdapter(it) })
        }
    }

    /**
     * Asynchronously loads the shared JS code into the WebView.
     * The script to load must be available to the function in the String form of the JS.
     * The return value will indicate if the code was able to be loaded into the WebView successfully.
     */
    suspend fun loadSharedJs(script: String): Boolean = suspendCoroutine {
        // The client has to be in place before loading starts so that onPageFinished resumes this
        // call. A later call replaces it, and only the newest continuation is then resumed.
        webview.webViewClient = LoadWebViewClient(it, this, script)

        val data = """
            <!DOCTYPE html>
            <html lang="en">
            <head>
                <meta charset="UTF-8">
            </head>
            <body>
                <script>${script}</script>
            </body>
            </html>
            """

        HyprMXLog.d("Loading shared JS...")
        // The script runs while the page loads. Errors it reports through reportError before
        // onPageFinished turn the result into false.
        webview.loadDataWithBaseURL("file://", data, "text/html", "UTF-8", null)
    }

    override fun close() {
        webview.settings.javaScriptEnabled = false
        // The client is detached before the blank page loads, so that page's onPageFinished cannot
        // resume a continuation that has already completed.
        webview.webViewClient = WebViewClient()
        webview.webChromeClient = null
        webview.loadUrl("about:blank")
        // The WebView must not be used after this point. Evaluate, addInterface and loadSharedJs
        // all touch it.
        webview.destroy()
    }

    /**
     * Adds the given object to the context of the WebView's JavaScript.
     * This gives the JavaScript the ability to call methods and functions on the object by name
     * inside the JS code. The name of the object provided is what the JS code will use to reference it.
     */
    @SuppressLint("AddJavascriptInterface")
    fun addInterface(obj: Any, name: String) {
        webview.addJavascriptInterface(obj, name)
    }

    /**
     * A web view client override that will resume a suspended coroutine when the given
     * WebView has finished loading the provided script.
     *
     * The [continuation] function will be passed to the coroutine that allows it to be resumed
     * and be inspected for result.
     * The [engine] will be used to check the current error state of the engine when loading
     * is complete.
     * The script String is the JavaScript that's being loaded in to the WebView.
     */
    private class LoadWebViewClient(
        private val continuation: Continuation<Boolean>,
        private val engine: WebViewEngine,
        script: String
    ) : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            HyprMXLog.d("onPageStarted")
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            HyprMXLog.d("onPageFinished for core WebView")
            // Resumes with true unless a marker error was reported before the page finished.
            continuation.resume(!engine.coreFailed)
        }
    }
}
