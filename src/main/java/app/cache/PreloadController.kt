/*
 * Connects a JavaScript preload script to native ad, asset and image caches. The controller
 * registers itself with the web view engine when it is built, and the script calls its annotated
 * methods to cache VAST media, commit or remove offers, store MRAID offers and download images.
 * Most callbacks launch work on the injected scope and return at once; resetVastCache instead
 * waits for the clear to finish. initialize creates the script-side controller object, which
 * sendVastOffer later calls, so initialize must run first.
 */
package app.cache

import android.content.Context
import android.util.DisplayMetrics
import android.webkit.JavascriptInterface
import app.core.JsEngine
import app.core.WebViewEngine
import app.imagecache.ImageCache
import app.imagecache.Result
import app.vast.support.PageWebViewClient
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import offer.Ad2
import offer.WrappedAd
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

/**
 * The screen width and height are converted from pixels to dp here and are handed to the script in
 * initialize.
 */
class PreloadController(
    val jsEngine: JsEngine,
    val clientErrorController: ClientErrorControllerIf,
    val cacheController: ViewController,
    val mraidController: PreloadCache,
    val imageCacheManager: ImageCache,
    applicationContext: Context,
    displayMetrics: DisplayMetrics = applicationContext.resources.displayMetrics,
    val screenWidth: Int = PageWebViewClient.PageEventListener.WebViewHelper.pxToDp(displayMetrics.widthPixels, applicationContext),
    val screenHeight: Int = PageWebViewClient.PageEventListener.WebViewHelper.pxToDp(displayMetrics.heightPixels, applicationContext),
    val coroutineScope: CoroutineScope
) : CoroutineScope {
    /**
     * Every launch in this class runs in the injected scope's context, so cancelling that scope
     * also cancels pending cache work.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * The cast throws ClassCastException during construction if jsEngine is not a WebViewEngine.
     */
    init {
        // Exposes this controller to the preload JavaScript as HYPRCacheListener
        (jsEngine as WebViewEngine).addInterface(this, "HYPRCacheListener")
    }

    fun initialize() {
        launch {
            jsEngine.evaluate(
                "const HYPRPreloadController = new PreloadController($screenWidth, $screenHeight);"
            )
        }
    }

    /**
     * Both values are placed into the script unquoted, so directive must already be a valid
     * JavaScript expression, such as the JSON text from toJSONString.
     */
    fun sendVastOffer(offer: JSONObject, directive: String) {
        launch {
            jsEngine.evaluate(
                "HYPRPreloadController.cachedVastOfferWithDirective($offer, $directive)"
            )
        }
    }

    @JavascriptInterface
    fun cacheVastAssetForOffer(adId: String, assetURL: String, cancelExistingDownloads: Boolean) {
        HyprMXLog.d("cacheVastAssetForOffer adId=$adId cancelExistingDownloads=$cancelExistingDownloads")
        launch {
            // The cancel runs in the same coroutine before the new job starts, so it cannot stop
            // the download requested by this call.
            if (cancelExistingDownloads) {
                cacheController.cancelDownloads()
            }
            cacheController.startVideoCacheJob(assetURL, adId)
        }
    }

    @JavascriptInterface
    fun commitVastOffer(adState: String, adId: String) {
        HyprMXLog.d("commitVastOffer offerState=$adState adId=$adId")
        launch {
            // The ad entity is updated from the script's state and stored first. The asset is
            // committed only if the ad has a media URL, and it receives the same state.
            val adCacheEntity = cacheController.getAdCacheEntity(adId)
            adCacheEntity.updateFromJson(adState)
            cacheController.addAdToCache(adId, adCacheEntity)

            adCacheEntity.getMediaAssetURL()?.let { assetUrl ->
                val cacheAsset = cacheController.getAssetCacheEntity(assetUrl)
                cacheAsset.updateFromJson(adState)
                cacheController.commitAsset(assetUrl, cacheAsset)
            }
        }
    }

    @JavascriptInterface
    fun onMraidOfferToPreload(adJSONString: String, placementName: String, currentTime: Long, catalogFrameParams: String) {
        launch {
            when (val value = Ad2.fromJson(adJSONString, true, clientErrorController)) {
                is Result.Success -> (value.value as WrappedAd).apply {
                    // Offers with no hold time or no label are dropped, and a failed parse is ignored.
                    if (priority > 0 && label != null) {
                        // Expiry is computed from the time the script supplies, not from the
                        // device clock.
                        val offerExpiryTime: Long = mraidController.expiry(currentTime)
                        val cacheEntry =
                            mraidController.buildOfferCacheEntry(this, placementName, currentTime, offerExpiryTime)
                        mraidController.storeMraidOffer(this, placementName, catalogFrameParams, cacheEntry)
                    }
                }
                else -> {}
            }
        }
    }

    @JavascriptInterface
    fun preloadPortraitImage(portraitUrl: String, portraitAssetWidth: Int, portraitAssetHeight: Int, landscape: Boolean) {
        // The download result is not returned to the script.
        launch {
            imageCacheManager.downloadAndCacheImage(
                url = portraitUrl
            )
        }
    }

    @JavascriptInterface
    fun preloadUIImage(url: String, uiImageWidth: Int, uiImageHeight: Int, imageOpacity: Float, opacity: Boolean, paddingTop: Int, paddingRight: Int) {
        launch {
            imageCacheManager.downloadAndCacheImage(
                url = url
            )
        }
    }

    @JavascriptInterface
    fun removeVastOffer(adId: String) {
        launch {
            cacheController.removeAd(adId)
        }
    }

    @JavascriptInterface
    fun resetVastCache(): Boolean {
        HyprMXLog.d("resetVastCache")

        // This blocks the calling bridge thread until the cache is cleared, so the script receives
        // the outcome synchronously.
        return runBlocking(Dispatchers.IO) { cacheController.clearCache() }
    }

    @JavascriptInterface
    fun retrieveVastOffer(adToPreload: String) {
        launch {
            // Malformed JSON or a missing id throws inside the coroutine. A vast_tag_url that is
            // absent (optString gives "") or that matches the cached URL leaves the cache
            // unchanged.
            val offer = JSONObject(adToPreload)
            offer.getString("id").also {
                val cacheEntity = cacheController.getAdCacheEntity(it)

                offer.optString("vast_tag_url").also { vastUrl ->
                    if (vastUrl.isNotEmpty() && vastUrl != cacheEntity.url) {
                        cacheEntity.url = vastUrl
                        cacheController.addAdToCache(it, cacheEntity)
                    }
                }

                // Sends the cached entry back to the script in a separate coroutine.
                sendVastOffer(offer, cacheEntity.toJSONString())
            }
        }
    }
}
