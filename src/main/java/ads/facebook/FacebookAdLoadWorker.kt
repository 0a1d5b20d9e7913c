/*
 * Loads a Facebook rewarded video ad for a configured placement and suspends the caller until the
 * SDK reports either a successful load or a failure. loadAd checks the config, builds a
 * RewardedVideoAd and passes the SDK a RewardedAdListener that turns its callbacks into a
 * cancellable coroutine; that listener resumes the coroutine from onAdLoaded or onError. The
 * listener stays attached after loading, so later show-time callbacks (completion, close, click,
 * impression) update the returned FacebookRewardedAdModel and forward events to the first
 * AdEventListener in the supplied set. If the load fails or the coroutine is cancelled, the ad
 * object is destroyed before the exception is rethrown.
 */
package ads.facebook

import androidx.annotation.UiThread

import app.ad.preload.AdCloseHandler
import app.ad.preload.AdError2
import app.ad.preload.AdFailureResult
import app.ad.preload.AdLoadResult
import app.ad.preload.FrequentLoadException
import app.event.Event
import app.game.KarmaLog

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdsManager
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.ad.event.AbstractRewardedAdShowEventPost
import com.symero.ad.event.AdEventListener
import com.symero.spi.model.AdItemConfig

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FacebookAdLoadWorker : AdLoader {
    @UiThread
    override suspend fun loadAd(
        config: AdItemConfig,
        activity: KarmaBaseActivity,
        adEventListeners: Set<Any>,
        closeHandler: AdCloseHandler
    ): AdLoadResult {
        // The platform is checked before the placement id, and each check logs and throws before
        // any SDK object is created.
        if (!config.isTargetAd("facebook")) {
            KarmaLog.logError("\u5e7f\u544a\u5e73\u53f0platform\u5fc5\u987b\u662ffacebook", "karma_ad")
            throw IllegalArgumentException("ad placement id must is facebook")
        }
        val placementId = config.placementId
        // Null, empty and whitespace-only ids are all rejected; past this check the id is
        // smart-cast to a non-null String for the SDK constructor.
        if (placementId.isNullOrBlank()) {
            KarmaLog.logError("\u5e7f\u544aid\u4e0d\u80fd\u4e3a\u7a7a", "karma_ad")
            throw NullPointerException("ad placement id is null")
        }
        val rewardedVideoAd = RewardedVideoAd(activity, placementId)
        KarmaLog.logDebug("FacebookAdLoadWorker suspendCoroutine befer", "karma_ad")
        // Only the first AdEventListener in the set receives events, and objects of other types
        // are skipped; with none present the listener is null and events are dropped.
        val listener = adEventListeners.filterIsInstance<AdEventListener>().firstOrNull()
        val model = FacebookRewardedAdModel()
        model.adInfo.placementId = placementId
        try {
            // The resumed Boolean is discarded, because failures resume with an exception;
            // reaching the line after this block means the load succeeded.
            suspendCancellableCoroutine<Boolean> { continuation ->
                KarmaLog.logDebug("FacebookAdLoadWorker suspendCoroutine 1", "karma_ad")
                rewardedVideoAd.loadAd(
                    rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(
                            RewardedAdListener(model, closeHandler, activity, listener, placementId, continuation)
                        )
                        .build()
                )
                KarmaLog.logDebug("FacebookAdLoadWorker suspendCoroutine 2", "karma_ad")
            }
        } catch (e: Throwable) {
            // Catches both the exceptions raised by onError and the cancellation of the waiting
            // coroutine, and destroys the ad before rethrowing the same throwable.
            rewardedVideoAd.destroy()
            throw e
        }
        KarmaLog.logDebug("FacebookAdLoadWorker suspendCoroutine after", "karma_ad")
        NativeAdsManager(activity, "", 5)
        // The ad is attached only after a successful load, so a model returned from this method
        // holds a loaded ad.
        model.adInfo.ad = rewardedVideoAd
        return model
    }

    class RewardedAdListener(
        private val model: FacebookRewardedAdModel,
        private val closeHandler: AdCloseHandler,
        private val activity: KarmaBaseActivity,
        private val listener: AdEventListener?,
        private val placementId: String?,
        private val continuation: CancellableContinuation<Boolean>
    ) : RewardedVideoAdListener {
        /**
         * Set in onRewardedVideoCompleted and read in onRewardedVideoClosed; it stays false when
         * the user closes the video before it completes.
         */
        private var rewarded = false

        override fun onRewardedVideoCompleted() {
            KarmaLog.logDebug(
                "FacebookAdLoadWorker onRewardedVideoCompleted->ad = $model",
                "karma_ad"
            )

            rewarded = true
            (listener as? AbstractRewardedAdShowEventPost)
                ?.onAdRewarded("facebook", placementId)
        }

        override fun onRewardedVideoClosed() {
            KarmaLog.logInfo(
                "FacebookAdLoadWorker onRewardedVideoClosed->ad = $model",
                "karma_ad"
            )
            // The close handler runs before the reward event is posted; it is true only when the
            // video was completed.
            closeHandler.destroyAd(activity, model)
            // Posts the outcome of this showing, so closing after completion emits Event(true) and
            // closing early emits Event(false).
            model.rewardLiveData.value = Event(rewarded)
        }

        override fun onError(ad: Ad?, er: AdError?) {
            KarmaLog.logError(
                "FacebookAdLoadWorker onRewardedAdFailedToLoad(${ad?.placementId})->ad = $model,error = ${er?.errorCode}->${er?.errorMessage}",
                "karma_ad"
            )

            // After the coroutine has been resumed or cancelled, later errors are only logged,
            // because resuming the continuation a second time would throw.
            if (continuation.isActive) {
                // Error codes are mapped to exceptions: 1002 becomes FrequentLoadException, 1001,
                // 2000 and 2001 become AdFailureResult(-1), and any other code becomes AdError2
                // with that code, or -1 when the error is null.
                when (er?.errorCode) {
                    1002 -> continuation.resumeWithException(FrequentLoadException())
                    1001, 2000, 2001 -> continuation.resumeWithException(AdFailureResult(-1))
                    else -> continuation.resumeWithException(
                        AdError2(
                            er?.errorCode ?: -1
                        )
                    )
                }
            }
        }

        override fun onAdLoaded(ad: Ad?) {
            KarmaLog.logInfo(
                "FacebookAdLoadWorker onRewardedAdLoaded(${ad?.placementId})->ad = $model",
                "karma_ad"
            )

            // The same guard stops a load callback that arrives after cancellation or after an
            // error from resuming the coroutine again.
            if (continuation.isActive) {
                continuation.resume(true)
            }
        }

        override fun onAdClicked(ad: Ad?) {
            KarmaLog.logInfo(
                "FacebookAdLoadWorker onAdClicked->ad = ${model},errorcode = $ad",
                "karma_ad"
            )
            // Click and impression events are tagged "facebook" and carry the placement id of the
            // SDK's ad object, which may be null.
            listener?.onAdClicked("facebook", ad?.placementId)
        }

        override fun onLoggingImpression(ad: Ad?) {
            KarmaLog.logInfo(
                "FacebookAdLoadWorker onLoggingImpression->ad = ${model},errorcode = $ad",
                "karma_ad"
            )
            listener?.onAdImpression("facebook", ad?.placementId)
        }

    }

}
