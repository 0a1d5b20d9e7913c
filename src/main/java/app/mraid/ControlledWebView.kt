/*
 * A WebView that configures its settings and cookies at construction and then guards its
 * lifecycle. After destroy, loadUrl and the JavaScript interface methods log an error and do
 * nothing. It tracks the names of added JavaScript interfaces, so each name is added once and all
 * of them can be removed during teardown. It records the current URL when stopLoading is called,
 * and clearHistory clears that record. It reports visibility changes to an optional listener only
 * when the visible state actually flips.
 */
package app.mraid

import android.content.Context
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.hyprmx.android.sdk.utility.HyprMXLog

open class ControlledWebView(context : Context, val userAgent : String?) : WebView(context) {
    /**
     * Once true it is never reset, so destroy runs its teardown only once.
     */
    private var destroyed = false;

    /**
     * Holds the names currently registered with the WebView, so duplicates and unknown removals
     * can be skipped.
     */
    private val jsInterfaces = HashSet<String>()

    var cancelledUrl : String? = null
        private set
    var visibilityChangedListener : ((Boolean) -> Unit)? = null
    private var visible = false

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setLoadWithOverviewMode(true)
        settings.setUseWideViewPort(true)
        settings.displayZoomControls = false
        settings.builtInZoomControls = true
        settings.setSupportMultipleWindows(true)

        // A null or blank user agent leaves the WebView's default string in place.
        if (userAgent?.isNotBlank() == true) {
            settings.userAgentString = userAgent
        }

        // Media may start playing without a user tap.
        settings.mediaPlaybackRequiresUserGesture = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(this, true)
        } else {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
        }

        visible = visibility == View.VISIBLE
    }

    override fun addJavascriptInterface(jsInterface: Any, jsInterfaceName: String) {
        val action = {
            if (jsInterfaces.add(jsInterfaceName)) {
                super.addJavascriptInterface(jsInterface, jsInterfaceName)
            }
        }

        if (destroyed) {
            HyprMXLog.e("addJavascriptInterface called when webview destroyed")
        } else {
            action()
        }
    }

    override fun destroy() {
        val action = {
            this.loadUrl("about:blank")
            this.onPause()
            this.removeAllViews()
            clearJavascriptInterfaces()
            destroyed = true
            visibilityChangedListener = null
            this.setWebChromeClient(null)
            this.setWebViewClient(WebViewClient())
            this.post { super.destroy() }
        }

        if (destroyed) {
            HyprMXLog.e("Multiple calls to on HyprMXWebView.destroy().  Ignoring.")
        } else {
            action.invoke()
        }
    }

    override fun loadUrl(url: String) {
        val action = { super.loadUrl(url) }

        if (destroyed) {
            HyprMXLog.e("Load URL called when webview destroyed")
        } else {
            action()
        }
    }

    override fun removeJavascriptInterface(jsInterfaceName: String) {
        val action = {
            if (jsInterfaces.remove(jsInterfaceName)) {
                super.removeJavascriptInterface(jsInterfaceName)
            }
        }

        if (destroyed) {
            HyprMXLog.e("removeJavascriptInterface called when webview destroyed")
        } else {
            action()
        }
    }

    private fun clearJavascriptInterfaces() {
        for (jsInterface in jsInterfaces) {
            // Calls super directly, since the overridden remove would modify the set while it is
            // being iterated.
            super.removeJavascriptInterface(jsInterface)
        }

        jsInterfaces.clear()
    }

    override fun clearHistory() {
        cancelledUrl = null
        super.clearHistory()
    }

    override fun onVisibilityChanged(changedView: View, visibilityInt: Int) {
        super.onVisibilityChanged(changedView, visibilityInt)
        val visibility = visibilityInt == View.VISIBLE
        // Only real flips between visible and not visible reach the listener. For example,
        // INVISIBLE followed by GONE sends nothing.
        if (visibility != visible) {
            visible = visibility
            visibilityChangedListener?.invoke(visibility)
        }
    }

    override fun stopLoading() {
        HyprMXLog.d("stopLoading called for " + url)
        // The URL may be null if nothing has loaded. It stays recorded until clearHistory resets
        // it.
        cancelledUrl = url
        super.stopLoading()
    }
}
