/*
 * Holds preloaded MRAID offers keyed by placement name, with one MraidPreloadWebView per placement
 * that is reused across stores. storeMraidOffer must run on the main thread; it records the entry,
 * creates the web view on first use and starts the preload. The web view calls back through
 * removeWebView and removeAd to drop itself or its placement's offer. expiry() gives entries a
 * fixed lifetime.
 */
package app.cache

import android.content.Context
import android.webkit.WebView
import app.mraid.preload.MraidPreloadWebView
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import offer.WrappedAd
import powersave.NavigationHandler

/**
 * Keeps one preloaded MRAID offer per placement, each loading in its own off-screen web view.
 */
class PreloadCache(
    private val context: Context,
    private val clientErrorController: ClientErrorControllerIf,
    private val parameters: ParameterCollectorIf,
    private val navigationHandler: NavigationHandler,
    private val threadAssert: ThreadAssert
) : MraidPreloadWebView.PreloadedWebViewListener {

    class OfferCacheEntry(val ad: WrappedAd, val placementName: String, val cachedAt: Long, val expiresAt: Long)

    /**
     * Keyed by placement name, so a second store for the same placement replaces the earlier
     * entry.
     */
    val offers = mutableMapOf<String, OfferCacheEntry>()
    private val webViews = mutableMapOf<String, MraidPreloadWebView>()

    /** When an offer cached at [currentTime] expires. */
    fun expiry(currentTime: Long): Long = currentTime + OFFER_LIFETIME_MS

    fun buildOfferCacheEntry(ad: WrappedAd, placementName: String, currentTime: Long, expiresAt: Long) =
        OfferCacheEntry(ad, placementName, currentTime, expiresAt)

    fun storeMraidOffer(ad: WrappedAd, placementName: String, catalogFrameParams: String, entry: OfferCacheEntry) {
        threadAssert.runningOnMainThread()
        offers[placementName] = entry
        // getOrPut keeps the first web view made for a placement; later stores reuse it, and its
        // placementId stays the cachedAt of that first entry.
        val webView = webViews.getOrPut(placementName) {
            MraidPreloadWebView(
                context, placementName, PreloadHandler(), this, queryParams = parameters,
                placementId = entry.cachedAt, powerSaveModeListener = navigationHandler
            )
        }
        webView.preloadMraidOffer(ad, catalogFrameParams)
    }

    override fun removeWebView(webView: WebView) {
        // values.remove drops only the first map entry holding this view, so its placement gets a
        // new view on the next store.
        webViews.values.remove(webView)
    }

    override fun removeAd(placementNames: String) {
        offers.remove(placementNames)
    }

    companion object {
        /**
         * 30 minutes: an offer cached at time t expires at t + 1,800,000 ms.
         */
        private const val OFFER_LIFETIME_MS = 30 * 60 * 1000L
    }
}
