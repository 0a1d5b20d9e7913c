/*
 * Loads a Facebook native ad for one configured placement and returns it wrapped in a
 * FacebookNativeAdModel. It validates the config, creates the SDK ad, and builds a load config
 * whose listener holds the continuation and the optional AdEventListener. It then suspends until
 * that listener finishes the load. The model receives the ad only after the wait succeeds.
 */
package ads.facebook

import androidx.annotation.UiThread
import app.ad.preload.AdCloseHandler
import app.ad.preload.AdLoadResult
import app.game.KarmaLog
import com.facebook.ads.NativeAd
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.spi.model.AdItemConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import com.symero.ad.event.AdEventListener

class FacebookNativeAdLoader : AdLoader {

    @UiThread
    override suspend fun loadAd(itemConfig: AdItemConfig, activity: KarmaBaseActivity, extras: Set<Any>,closeHandler: AdCloseHandler): AdLoadResult {
        // A config for any target other than "facebook_native" is rejected before any SDK object
        // is created.
        if (!itemConfig.isTargetAd("facebook_native")) {
            KarmaLog.logError("广告平台platform必须是facebook", TAG)
            throw IllegalArgumentException("ad placement id must is facebook")
        }
        val placementId = itemConfig.placementId

        // Null, empty and whitespace-only placement ids all fail here, with a
        // NullPointerException.
        if (placementId.isNullOrBlank()) {
            KarmaLog.logError("广告id不能为空", TAG)
            throw NullPointerException("ad placement id is null")
        }
        val ad = NativeAd(activity, placementId)

        KarmaLog.logDebug("FacebookAdLoadWorker suspendCoroutine befer", TAG)
        val adEventListener = extras.filterIsInstance<AdEventListener>().firstOrNull()
        val adModel = FacebookNativeAdModel()
        adModel.adInfo.placementId = placementId
        // Suspends until the listener resumes it: onAdLoaded resumes it and onError throws out of
        // it; cancelling the calling coroutine also ends the wait.
        try {
            suspendCancellableCoroutine<Boolean> { continuation ->
                KarmaLog.logDebug("FacebookAdLoadWorker suspendCoroutine 1", TAG)
                val config = ad.buildLoadAdConfig()
                    .withAdListener(FacebookNativeAdListener(continuation, adEventListener))
                    .build()
                ad.loadAd(config)
                KarmaLog.logDebug("FacebookAdLoadWorker suspendCoroutine 2", TAG)
            }
        } catch (e: Throwable) {
            ad.destroy()
            throw e
        }
        KarmaLog.logDebug("FacebookAdLoadWorker suspendCoroutine after", TAG)
        adModel.adInfo.ad = ad
        return adModel
    }

    companion object {
        const val TAG = "karma_ad"
    }

}
