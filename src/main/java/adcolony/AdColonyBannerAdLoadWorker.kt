/*
 * Loads an AdColony banner view and returns it wrapped in an AdColonyBannerAd. loadAd validates
 * the config, then suspends while the SDK is configured and a BANNER-sized view is requested.
 * AdColonyBannerListener resumes the coroutine with the view or fails it with AdError2, and after
 * resuming the view and placement id are stored on the ad.
 */
package adcolony

import androidx.annotation.UiThread
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAppOptions
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.spi.model.AdItemConfig
import com.symero.ad.event.AbstractRewardedAdShowEventPost
import com.symero.ad.event.AdEventListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import app.game.KarmaLog
import app.ad.preload.AdCloseHandler
import app.ad.preload.AdLoadResult

class AdColonyBannerAdLoadWorker : AdLoader {

    @UiThread
    override suspend fun loadAd(adItemConfig: AdItemConfig, baseActivity: KarmaBaseActivity, listeners: Set<Any>, adCloseHandler: AdCloseHandler): AdLoadResult {
        // Only configs targeted at "adcolony_banner" are accepted; any other config throws before
        // the SDK is touched.
        if (!adItemConfig.isTargetAd("adcolony_banner")) {
            KarmaLog.logWarn("广告平台platform必须是adcolonny", "karma_ad")
            throw IllegalArgumentException("ad placement id must is adcolonny")
        }
        val placementId: String? = adItemConfig.placementId
        // Null or blank ids throw NullPointerException and never reach requestAdView.
        if (placementId == null || placementId.isBlank()) {
            KarmaLog.logWarn("广告id不能为空", "karma_ad")
            throw NullPointerException("ad placement id is null")
        }
        KarmaLog.logTrace("AdColonyAdLoadWorker suspendCoroutine befer", "karma_ad")
        val ad = AdColonyBannerAd()
        // If the caller is cancelled while suspended, a view that arrives later is destroyed by
        // the listener instead of being returned.
        val adColonyBanner: AdColonyAdView = suspendCancellableCoroutine { continuation: CancellableContinuation<AdColonyAdView> ->
            KarmaLog.logTrace("AdColonyAdLoadWorker suspendCoroutine 1", "karma_ad")
            AdColony.configure(
                baseActivity,
                AdColonyAppOptions().setKeepScreenOn(true)
                    .setGDPRConsentString("1").setGDPRRequired(true),
                "YOUR_ADCOLONY_APP_ID",
                placementId
            )
            // First match of the listener type, or null when the set holds none.
            val adEventListener = listeners.filterIsInstance<AdEventListener>().firstOrNull()
            val adEventPoster = listeners.filterIsInstance<AbstractRewardedAdShowEventPost>().firstOrNull()
            AdColony.requestAdView(
                placementId, AdColonyBannerListener(
                    placementId,
                    ad,
                    continuation,
                    adEventListener
                ),
                AdColonyAdSize.BANNER, null
            )
            KarmaLog.logTrace("AdColonyAdLoadWorker suspendCoroutine 2", "karma_ad")
        }
        KarmaLog.logTrace("AdColonyAdLoadWorker suspendCoroutine after", "karma_ad")
        // Runs only after a fill, so the stored view is the one the listener resumed with.
        ad.adInfo.view = adColonyBanner
        ad.adInfo.placementId = placementId
        return ad
    }

}
