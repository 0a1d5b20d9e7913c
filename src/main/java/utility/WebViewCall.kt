/*
 * A suspend function object. Each time it is invoked, whatever the scope, it builds a
 * CustomEventSender for the web view, event name and detail, and sends it.
 */
package utility

import android.webkit.WebView
import app.imagecache.CustomEventSender
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Dispatches the JavaScript event [name] with [detail] in [webView].
 */
class WebViewCall(
    private val webView: WebView,
    private val name: String,
    private val detail: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CustomEventSender(webView, name, detail).send()
    }
}
