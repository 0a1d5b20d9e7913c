/*
 * Loads an AdColony interstitial for a rewarded slot and returns it wrapped in an AdColonyVideoAd.
 * loadAd checks the config, then suspends while the SDK is configured and an interstitial is
 * requested. AdColonyInterstitialCallback resumes the coroutine with the filled interstitial or
 * fails it with AdError2. AdColonyRewardHandler and that callback share one Ref holder for the
 * reward, which lets the close callback tell whether a reward was granted. The reward listener is
 * installed before the interstitial is requested.
 */
package adcolony

import androidx.annotation.UiThread
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAppOptions
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyReward
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.spi.model.AdItemConfig
import com.symero.ad.event.AbstractRewardedAdShowEventPost
import com.symero.ad.event.AdEventListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import app.game.KarmaLog
import app.ad.preload.AdCloseHandler
import app.ad.preload.AdLoadResult

class AdColonyAdLoadWorker : AdLoader {

    @UiThread
    override suspend fun loadAd(
        adItemConfig: AdItemConfig,
        baseActivity: KarmaBaseActivity,
        listeners: Set<Any>,
        adCloseHandler: AdCloseHandler,
    ): AdLoadResult {
        // Configs not targeted at "adcolony" throw IllegalArgumentException before any SDK call is
        // made.
        if (!adItemConfig.isTargetAd("adcolony")) {
            KarmaLog.logWarn("广告平台platform必须是adcolonny", "karma_ad")
            throw IllegalArgumentException("ad placement id must is adcolonny")
        }
        val placementId: String? = adItemConfig.placementId
        // A null, empty or whitespace-only id such as "  " is rejected with NullPointerException,
        // because configure and requestInterstitial both need the id.
        if (placementId == null || placementId.isBlank()) {
            KarmaLog.logWarn("广告id不能为空", "karma_ad")
            throw NullPointerException("ad placement id is null")
        }
        KarmaLog.logTrace("AdColonyAdLoadWorker suspendCoroutine befer", "karma_ad")
        val ad = AdColonyVideoAd()
        // Mutable holder shared by the reward handler, which writes it, and the interstitial
        // callback, which reads it; it stays null unless onReward fires.
        val adColonyReward = Ref.ObjectRef<AdColonyReward?>()
        // Suspends until the callback resumes with a fill, fails with AdError2, or the caller
        // cancels; a fill that arrives after cancellation is destroyed by the callback.
        val adColonyInterstitial: AdColonyInterstitial =
            suspendCancellableCoroutine { continuation ->
                KarmaLog.logTrace("AdColonyAdLoadWorker suspendCoroutine 1", "karma_ad")
                AdColony.configure(
                    baseActivity,
                    AdColonyAppOptions()
                        .setKeepScreenOn(true)
                        .setGDPRConsentString("1")
                        .setGDPRRequired(true),
                    "YOUR_ADCOLONY_APP_ID",
                    placementId
                )
                // Only the first listener of each type is used and the rest of the set is ignored;
                // either may be null when the set holds none.
                val adEventListener = listeners.filterIsInstance<AdEventListener>().firstOrNull()
                val adEventPoster = listeners.filterIsInstance<AbstractRewardedAdShowEventPost>().firstOrNull()
                AdColony.setRewardListener(
                    AdColonyRewardHandler(
                        adColonyReward,
                        ad,
                        adEventPoster
                    )
                )
                AdColony.requestInterstitial(
                    placementId,
                    AdColonyInterstitialCallback(
                        ad,
                        continuation,
                        adEventListener,
                        adCloseHandler,
                        baseActivity,
                        adColonyReward
                    ),
                    null
                )
                KarmaLog.logTrace("AdColonyAdLoadWorker suspendCoroutine 2", "karma_ad")
            }
        KarmaLog.logTrace("AdColonyAdLoadWorker suspendCoroutine after", "karma_ad")
        // Reached only after a successful fill, so the returned ad carries the interstitial and
        // its placement id.
        ad.adInfo.interstitial = adColonyInterstitial
        ad.adInfo.placementId = placementId
        return ad
    }

}
