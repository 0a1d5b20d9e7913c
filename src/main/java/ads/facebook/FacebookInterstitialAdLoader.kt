/*
 * Loads a Facebook interstitial for one configured placement and returns it wrapped in a
 * FacebookInterstitialAdModel. After checking the config, it creates the SDK ad and starts the
 * load with a FacebookInterstitialAdListener bound to the model and the suspended continuation. It
 * then waits for onAdLoaded or onError. The ad is attached to the model only after a successful
 * load, so the model's isLoaded stays false until then.
 */
package ads.facebook

import androidx.annotation.UiThread
import app.ad.preload.AdCloseHandler
import app.ad.preload.AdLoadResult
import app.game.KarmaLog
import com.facebook.ads.InterstitialAd
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.spi.model.AdItemConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import com.symero.ad.event.AdEventListener

class FacebookInterstitialAdLoader : AdLoader {

    @UiThread
    override suspend fun loadAd(itemConfig: AdItemConfig, activity: KarmaBaseActivity, extras: Set<Any>,closeHandler: AdCloseHandler): AdLoadResult {
        if (!itemConfig.isTargetAd("facebook_in")) {
            KarmaLog.logError("广告平台platform必须是facebook", TAG)
            throw IllegalArgumentException("ad placement id must is facebook")
        }
        val placementId = itemConfig.placementId

        if (placementId.isNullOrBlank()) {
            KarmaLog.logError("广告id不能为空", TAG)
            throw NullPointerException("ad placement id is null")
        }
        val ad = InterstitialAd(activity, placementId)

        KarmaLog.logDebug("FacebookInterstitialAdLoadWorker suspendCoroutine befer", TAG)
        // Only the first AdEventListener in extras is used; with none, click and impression
        // reports are skipped.
        val adEventListener = extras.filterIsInstance<AdEventListener>().firstOrNull()
        val adModel = FacebookInterstitialAdModel()
        adModel.adInfo.placementId = placementId
        try {
            suspendCancellableCoroutine<Boolean> { continuation ->
                KarmaLog.logDebug("FacebookInterstitialAdLoadWorker suspendCoroutine 1", TAG)
                val config = ad.buildLoadAdConfig()
                    .withAdListener(FacebookInterstitialAdListener(adModel, adEventListener, continuation))
                    .build()
                ad.loadAd(config)
                KarmaLog.logDebug("FacebookInterstitialAdLoadWorker suspendCoroutine 2", TAG)
            }
        } catch (e: Throwable) {
            // This catches cancellation as well as load errors, releasing the SDK ad before
            // rethrowing so the caller still sees the failure or cancellation.
            ad.destroy()
            throw e
        }
        KarmaLog.logDebug("FacebookInterstitialAdLoadWorker suspendCoroutine after", TAG)
        adModel.adInfo.ad = ad
        return adModel
    }

    companion object {
        const val TAG = "karma_ad"
    }

}
