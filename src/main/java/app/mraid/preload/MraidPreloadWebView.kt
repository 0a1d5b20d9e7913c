/*
 * Loads an MRAID ad off screen before it is shown, POSTing catalog parameters to the ad's label
 * URL and exposing itself and an MRAID interface to page script. A load error, a hold-timer expiry
 * or a page-ready-timer expiry before markDisplayed tears the view down through destroyWithError.
 * That path cancels handler callbacks, has the listener drop the view, and destroys it. Bridge
 * calls go to appJSInterface once it is set. Until then, pageReady and abort are handled here on
 * the handler's thread.
 */
package app.mraid.preload

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.cache.PreloadHandler
import app.cache.PreloadHandler.PreloadHandlerListener
import app.imagecache.MraidJSInterface
import app.mraid.AppJSInterface
import app.mraid.ControlledWebView
import powersave.NavigationHandler
import app.vast.support.PageWebViewClient.PageEventListener.WebViewHelper
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import com.hyprmx.android.sdk.utility.HyprMXLog
import offer.WrappedAd

class MraidPreloadWebView(
    applicationContext: Context,
    val placementName: String,
    val mraidPreloadHandler: PreloadHandler,
    private val mraidPreloadedWebViewListener: PreloadedWebViewListener,
    val mraidJSInterface: MraidJSInterface = MraidJSInterface(),
    queryParams: ParameterCollectorIf,
    val placementId: Long,
    powerSaveModeListener: NavigationHandler
) : ControlledWebView(applicationContext, null), PreloadHandlerListener, AppJSInterface {
    /**
     * Set on each preload; abort tears the view down only when this is non-null, that is, after
     * preloadMraidOffer has run.
     */
    internal var adId: String? = null
    internal var rewardToken: String? = null
    var appJSInterface: AppJSInterface? = null
    /**
     * Changed only by markDisplayed; while false, both timeout callbacks destroy the view.
     */
    internal var displayed = false
    internal var blankPage = false
    /**
     * Incremented on every preload call and never reset in this class.
     */
    internal var preloadMraidCalled = 0
    /**
     * Set on the handler's thread when the page reports ready with no appJSInterface attached;
     * cleared by each new preload.
     */
    var pageReadyCalled = false

    init {
        // Registers for the handler's timeout callbacks, which arrive at onHoldTimeout and
        // onPageReadyTimeout.
        mraidPreloadHandler.addListener(this)
        // Stays true until the first preload, so a page finishing before then returns early in
        // onPageFinished.
        blankPage = true
    }

    @SuppressLint("AddJavascriptInterface")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun preloadMraidOffer(
        ad: WrappedAd,
        catalogFrameParams: String
    ) {
        HyprMXLog.d("preloadMraidOffer for placement $placementName")
        preloadMraidCalled++
        rewardToken = ad.ad.rewardToken
        blankPage = false
        pageReadyCalled = false
        adId = ad.ad.id
        // Passing null removes every pending callback, so timers from an earlier preload cannot
        // fire against this ad.
        mraidPreloadHandler.removeCallbacksAndMessages(null)
        // A new client is installed on every preload, so each load reports to handlers that read
        // the current fields.
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView, url: String) {
                HyprMXLog.d("WebView onPageFinished for url - $url")
                if (blankPage) {
                    HyprMXLog.i("Mraid ad was cleared before WebView was finished loading.")
                    return
                } else if ("about:blank" == url) {
                    HyprMXLog.i("about:blank finished loading so ignoring firing MRAID events.")
                    return
                }
            }

            override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
                HyprMXLog.d("WebView onPageStarted for url - $url")
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                destroyWithError("deprecated onReceivedError called while loading in MRAID ad: $description")
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError?) {
                destroyWithError("onReceivedError called while loading in MRAID ad")
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                // Only an HTTP error on the main document URL tears the view down; errors on
                // sub-resources are ignored.
                if (request.url != null && request.url.toString() == this@MraidPreloadWebView.url) {
                    destroyWithError("onReceivedHttpError called while loading in MRAID ad")
                }
            }
        }
        val baseUrl = ad.label
        // Script on the page reaches this object and mraidJSInterface under these two names, so
        // both must be registered before the load.
        addJavascriptInterface(this@MraidPreloadWebView, "AndroidOfferViewerJavascriptInterface")
        addJavascriptInterface(mraidJSInterface, "mraidJSInterface")
        // The catalog parameters arrive as JSON and are sent as a query-string body, e.g.
        // {"a":"1"} becomes a form such as a=1.
        postUrl(baseUrl, WebViewHelper.jsonToQueryString(catalogFrameParams).toByteArray())
        // Both timers take milliseconds, so a priority of 30 gives a 30,000 ms hold and a
        // pageReadyTimeout of 10 gives 10,000 ms.
        mraidPreloadHandler.startHoldTimer(ad.priority * 1000)
        mraidPreloadHandler.startPageReadyTimer(ad.ad.pageReadyTimeout * 1000)
    }

    override fun onHoldTimeout() {
        if (!displayed) {
            destroyWithError(
                StringBuilder("Preloaded MRAID ad hold timer timed out for ")
                    .append(placementName)
                    .append(". ")
                    .append("Clearing from MRAID cache.")
                    .toString()
            )
        }
    }

    override fun onPageReadyTimeout() {
        if (!displayed) {
            // Unlike the hold timeout, this path also drops the placement's ad entry before
            // removing the view.
            mraidPreloadedWebViewListener.removeAd(placementName)
            destroyWithError("Page ready timer timed out during preload for $placementName. Clearing from MRAID cache.")
        }
    }

    /**
     * Pending timers are cancelled first so a second timeout cannot call back into a view that is
     * being destroyed.
     */
    fun destroyWithError(errorMsg: String) {
        HyprMXLog.e(errorMsg)
        mraidPreloadHandler.removeCallbacksAndMessages(null)
        mraidPreloadedWebViewListener.removeWebView(this)
        destroy()
    }

    fun clearCallbacks() {
        mraidPreloadHandler.removeCallbacksAndMessages(null)
    }

    fun markDisplayed() {
        displayed = true
    }

    /**
     * Callbacks the owner must implement so torn-down views and ads are removed from its cache.
     */
    interface PreloadedWebViewListener {
        fun removeWebView(webView: WebView)
        fun removeAd(placementNames: String)
    }

    // AppJSInterface functions below
    @JavascriptInterface
    override fun setTrampoline(trampoline: String) {
        appJSInterface?.setTrampoline(trampoline)
    }

    @JavascriptInterface
    override fun setClosable(closable: Boolean) {
        appJSInterface?.setClosable(closable)
    }

    @JavascriptInterface
    override fun presentDialog(presentDialogJsonString: String) {
        appJSInterface?.presentDialog(presentDialogJsonString)
    }

    @JavascriptInterface
    override fun closeAd() {
        appJSInterface?.closeAd()
    }

    @JavascriptInterface
    override fun setRecoveryPostParameters(params: String) {
        appJSInterface?.setRecoveryPostParameters(params)
    }

    @JavascriptInterface
    override fun payoutComplete() {
        appJSInterface?.payoutComplete()
    }

    @JavascriptInterface
    override fun pageReady() {
        // JavaScript bridge calls run on a WebView background thread. With no appJSInterface
        // attached, the flag is set through the handler instead.
        appJSInterface?.pageReady() ?: mraidPreloadHandler.post {
            pageReadyCalled = true
        }
    }

    @JavascriptInterface
    override fun abort(context: String) {
        // With no appJSInterface attached, this removes the ad and the view and destroys the view
        // on the handler's thread. It does so only once a preload has set adId.
        appJSInterface?.abort(context) ?: mraidPreloadHandler.post {
            HyprMXLog.w("OffScreenWebView aborting with error message: $context")
            adId?.let {
                mraidPreloadedWebViewListener.removeAd(placementName)
                mraidPreloadedWebViewListener.removeWebView(this@MraidPreloadWebView)
                this@MraidPreloadWebView.destroy()
            }
        }
    }

    @JavascriptInterface
    override fun startWebtraffic(webTrafficJsonString: String) {}

    @JavascriptInterface
    override fun adDidComplete() {
        appJSInterface?.adDidComplete()
    }

    @JavascriptInterface
    override fun startOMSession(sessionData: String) {
        appJSInterface?.startOMSession(sessionData)
    }

    @JavascriptInterface
    override fun endOMSession() {
        appJSInterface?.endOMSession()
    }
}
