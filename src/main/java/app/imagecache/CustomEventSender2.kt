package app.imagecache

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebView
import app.vast.support.PageEventListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomEventSender2(val webView: WebView) {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    suspend fun sendCustomEvent(name: String, data: String): Unit = withContext(Dispatchers.Main) {
        PageEventListener.WebViewHelper.injectJavascript(webView, name, data)
    }
}
