/*
 * Switches to the main thread, then builds a CustomEventSender from the given WebView, event name
 * and data and sends the event.
 */
package app.imagecache

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomEventSender2(val webView: WebView) {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    suspend fun sendCustomEvent(name: String, data: String): Unit = withContext(Dispatchers.Main) {
        CustomEventSender(webView, name, data).send()
    }
}
