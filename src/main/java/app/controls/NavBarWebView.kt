/*
 * Wraps a supplied ControlledWebView in a vertical black layout, with a 45dp top bar holding a
 * close button, and routes page events from the supplied PageWebViewClient through a listener
 * installed during construction. The close button and load errors both go through
 * handleBackNavigation. That method steps back in the WebView history while it can and otherwise
 * calls c(true) on the controller. Pages accepted by WebViewHelper.openExternalUrl, and app
 * launches, replace the content with about:blank and call c(false). attachToTransport hands the
 * same WebView to a pending new-window Message.
 */
package app.controls

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Message
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.mraid.ControlledWebView
import app.vast.support.PageWebViewClient
import app.vast.support.PageWebViewClient.PageEventListener.WebViewHelper
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import com.hyprmx.android.sdk.utility.HyprMXLog

internal class NavBarWebView(context: Context, baseViewController: HyprMXBaseViewController, val webView: ControlledWebView, val webViewClient : PageWebViewClient) : LinearLayout(context) {

    init {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.BLACK)

        val navBar = RelativeLayout(context).apply {
            setBackgroundColor(Color.BLACK)

            // The close button is pinned to the left edge, 10dp in, and centered vertically in the
            // bar.
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                setMargins(WebViewHelper.dpToPx(10, context), 0, 0, 0)
            }

            val closeButton = CloseButton(context).apply {
                setOnClickListener {
                    handleBackNavigation(baseViewController)
                }
            }
            addView(closeButton, params)
        }

        webView.setBackgroundColor(Color.BLACK)
        // The client and its listener are installed before the views are added, so no page event
        // can arrive without the listener in place.
        setupWebView(baseViewController)

        // The bar is added first, so it sits above the WebView in this vertical layout.
        addView(navBar, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, WebViewHelper.dpToPx(45, context)))
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.FILL_PARENT))
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(baseViewController: HyprMXBaseViewController) {
        // This overrides the multiple-window support that ControlledWebView turns on in its own
        // init.
        webView.settings.setSupportMultipleWindows(false)

        webViewClient.listener = object: PageWebViewClient.PageEventListener {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // When openExternalUrl returns true, the page is not kept: the WebView is pointed
                // at about:blank and the controller gets c(false).
                if (WebViewHelper.openExternalUrl(context, url)) {
                    // Stop actual webview url loading
                    view.loadUrl("about:blank")
                    baseViewController.c(false)
                }
            }

            override fun onPageFinished(url: String) {

            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Routing is left to WebViewHelper, which receives this listener so it can call
                // back into it, for example through onAppLaunched.
                return WebViewHelper.handleUrlOverride(this, view, url)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                HyprMXLog.e("Error loading url, $failingUrl with error message, $description")
                // A failed load is treated like a close tap: it goes back one page if there is
                // history, or else calls c(true).
                handleBackNavigation(baseViewController)
            }

            override fun onAppLaunched(view: WebView) {
                // Stop actual webview url loading
                view.loadUrl("about:blank")
                baseViewController.c(false)
            }
        }
        webView.setWebViewClient(webViewClient)
    }

    fun attachToTransport(resultMsg : Message) {
        // Throws ClassCastException if the message object is not a WebViewTransport, so this must
        // only be given new-window messages from a WebChromeClient.
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = webView
        // The message goes back to its own target handler, which then loads the new window's
        // content into this WebView.
        resultMsg.sendToTarget()
    }

    fun destroyWebView() {
        webView.destroy()
    }

    fun loadClickThroughUrl(clickThroughUrl : String) {
        webView.loadUrl(clickThroughUrl)
    }

    /**
     * Always returns true, even when nothing is left to go back to and the controller is told
     * c(true) instead.
     */
    fun handleBackNavigation(baseViewController: HyprMXBaseViewController): Boolean {
        if (webView.canGoBack()) {
            HyprMXLog.d("HyprMXWebViewWithClosableNavBar WebView going back. WebView going back.")
            webView.goBack()
        } else {
            HyprMXLog.d("HyprMXWebViewWithClosableNavBar - hiding and showing primary.")
            baseViewController.c(true)
        }
        return true
    }

    companion object {
        /**
         * The factory is exposed as a plain function type, so callers can construct the view
         * through it rather than calling the constructor directly.
         */
        val factory: (Activity, HyprMXBaseViewController, ControlledWebView, PageWebViewClient) -> NavBarWebView = WebViewFactory()
    }

    private class WebViewFactory : (Activity, HyprMXBaseViewController, ControlledWebView, PageWebViewClient) -> NavBarWebView {
        override fun invoke(activity: Activity, baseViewController: HyprMXBaseViewController,
                            webView: ControlledWebView, client: PageWebViewClient) : NavBarWebView{
            return NavBarWebView(activity, baseViewController, webView, client)
        }
    }
}
