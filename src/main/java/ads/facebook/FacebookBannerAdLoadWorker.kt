/*
 * Loads a Facebook banner ad of AdSize.BANNER_HEIGHT_50 for a configured placement and suspends
 * the caller until the SDK reports success or an error. loadAd checks the config and then passes a
 * BannerAdListener to the AdView's load call. The listener resumes the coroutine after the load
 * and keeps forwarding clicks and impressions to the first AdEventListener afterwards. A
 * FacebookBannerAdModel wrapping the view is built only after a successful load; if the load fails
 * or the coroutine is cancelled, the view is destroyed and the exception rethrown.
 */
package ads.facebook

import app.ad.preload.AdCloseHandler
import app.ad.preload.AdError2
import app.ad.preload.AdFailureResult
import app.ad.preload.AdLoadResult
import app.ad.preload.FrequentLoadException
import app.game.KarmaLog

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.ad.event.AdEventListener
import com.symero.spi.model.AdItemConfig

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FacebookBannerAdLoadWorker : AdLoader {
    override suspend fun loadAd(
        config: AdItemConfig,
        activity: KarmaBaseActivity,
        adEventListeners: Set<Any>,
        closeHandler: AdCloseHandler
    ): AdLoadResult {
        val placementId = config.placementId
        // Here the id is checked before the platform, so a config with a blank id and the wrong
        // platform fails with NullPointerException, not IllegalArgumentException.
        if (placementId.isNullOrBlank()) {
            KarmaLog.logError("\u5e7f\u544a\u7684 placement\u4e0d\u80fd\u4e3a\u7a7a", "karma_bannerad")
            throw NullPointerException("ad placement id is null")
        }
        // Banners need the "facebook_banner" target, which is a different value from the
        // "facebook" target used by the rewarded loader.
        if (!config.isTargetAd("facebook_banner")) {
            KarmaLog.logError(" platform not facebook", "karma_bannerad")
            throw IllegalArgumentException("ad platform must facebook")
        }
        val adView = AdView(activity, placementId, AdSize.BANNER_HEIGHT_50)
        KarmaLog.logDebug("FacebookBannerAdLoadWorker suspendCoroutine befer", "karma_bannerad")
        // Only the first AdEventListener in the set is used; null means clicks and impressions are
        // not forwarded.
        val listener = adEventListeners.filterIsInstance<AdEventListener>().firstOrNull()
        try {
            // The Boolean result is ignored; the model is built after this block, which is reached
            // only when onAdLoaded resumes the coroutine normally.
            suspendCancellableCoroutine<Boolean> { continuation ->
                KarmaLog.logDebug("FacebookBannerAdLoadWorker suspendCoroutine->loadAd", "karma_bannerad")
                adView.loadAd(
                    adView.buildLoadAdConfig()
                        .withAdListener(BannerAdListener(listener, continuation))
                        .build()
                )
                KarmaLog.logInfo("FacebookBannerAdLoadWorker start load banner ad,,config=$config", "karma_bannerad")
            }
        } catch (e: Throwable) {
            // Runs on error resumes and on cancellation alike, so the view is not left in place
            // after a failed load.
            adView.destroy()
            throw e
        }
        KarmaLog.logDebug("FacebookBannerAdLoadWorker suspendCoroutine after", "karma_bannerad")
        val model = FacebookBannerAdModel()
        model.adInfo.ad = adView
        model.adInfo.placementId = placementId
        return model
    }

    class BannerAdListener(
        private val listener: AdEventListener?,
        private val continuation: CancellableContinuation<Boolean>
    ) : AdListener {

        override fun onAdClicked(ad: Ad?) {
            listener?.onAdClicked("facebook_banner", ad?.placementId)
        }

        override fun onLoggingImpression(ad: Ad?) {
            KarmaLog.logInfo("FacebookBannerAdLoadWorker onAdImpression", "karma_bannerad")
            listener?.onAdImpression("facebook_banner", ad?.placementId)
        }

        override fun onError(ad: Ad?, er: AdError?) {
            KarmaLog.logError(
                "FacebookBannerAdLoadWorker onError->${er?.toString()}",
                "karma_bannerad"
            )
            // The guard keeps a late or repeated callback from resuming a finished or cancelled
            // coroutine, which would throw.
            if (continuation.isActive) {
                // The mapping matches the rewarded loader; for example code 3001 falls to the else
                // branch and becomes AdError2(3001), and a null error becomes AdError2(-1).
                when (er?.errorCode) {
                    1001, 2001, 2000
                    -> continuation.resumeWithException(AdFailureResult(-1))
                    1002 -> continuation.resumeWithException(FrequentLoadException())
                    else -> continuation.resumeWithException(
                        AdError2(
                            er?.errorCode ?: -1
                        )
                    )
                }
            }
        }

        override fun onAdLoaded(ad: Ad?) {
            // Logging sits inside the guard, so a load reported after cancellation leaves no log
            // entry.
            if (continuation.isActive) {
                KarmaLog.logInfo("FacebookBannerAdLoadWorker onAdLoaded facebook", "karma_bannerad")
                continuation.resume(true)
            }
        }
    }
}
