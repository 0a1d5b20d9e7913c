package app.imagecache

import android.webkit.WebView
import org.json.JSONObject

/**
 * Use for sending a custom Javascript event from the native SDK
 * @property webView the webview associated with the custom event
 * @property eventName the name of the custom event
 * @property eventDetail the string representation of the event detail
 */

class CustomEventSender(
    private val webView: WebView,
    private val eventName: String,
    private val eventDetail: String
) {
    /**
     * Name and detail are JSON-quoted so quotes or newlines in them cannot break the script. The
     * detail reaches the page as a string, and the evaluation result is ignored.
     */
    fun send() {
        webView.evaluateJavascript(
            "window.dispatchEvent(new CustomEvent(${JSONObject.quote(eventName)}, { detail: ${JSONObject.quote(eventDetail)} }));",
            null
        )
    }
}
