/*
 * Loads one IronSource banner for a placement and suspends until the SDK reports whether the load
 * succeeded. loadAd checks the config and builds a new IronSourceBannerAd and a banner layout. It
 * then attaches a BannerListener whose load callbacks resume the coroutine at most once, and
 * finally calls loadBanner. On success the layout becomes the ad's view and the ad is returned. On
 * failure the AdError2 is thrown out of loadAd. Clicks go to the first AdEventListener found in
 * extra, and the other callbacks only log.
 */
package app.ironsource.ad

import androidx.annotation.UiThread
import app.ad.preload.AdCloseHandler
import app.ad.preload.AdError2
import app.ad.preload.AdLoadResult
import app.game.KarmaLog
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.spi.model.AdItemConfig
import com.symero.ad.event.AdEventListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object IronSourceBannerAdLoader : AdLoader {


    /**
     * Annotated for the UI thread. Throws IllegalArgumentException when the config does not target
     * "ironsource_banner". Throws NullPointerException when placementId is null, empty or only
     * whitespace.
     */
    @UiThread
    override suspend fun loadAd(
        adConfig: AdItemConfig,
        context: KarmaBaseActivity,
        extra: Set<Any>,
        adCloseHandler: AdCloseHandler
    ): AdLoadResult {
        if (!adConfig.isTargetAd("ironsource_banner")) {
            KarmaLog.logError("广告平台platform必须是ironsource", "karma_ad")
            throw IllegalArgumentException("ad placement id must is ironsource")
        }

        val adId = adConfig.placementId
        if (adId.isNullOrBlank()) {
            KarmaLog.logError("广告id不能为空", "karma_ad")
            throw NullPointerException("ad placement id is null")
        }

        IronSource.shouldTrackNetworkState(context, true)
        KarmaLog
            .logDebug("IronSourceAdLoadWorker suspendCoroutine befer $adId ", "karma_ad")
        // Only the first AdEventListener in extra is used. With none present, clicks are only
        // logged.
        val eventListener = extra.filterIsInstance<AdEventListener>().firstOrNull()
        val ad = IronSourceBannerAd()
        ad.adInfo.placementId = adId
        // The layout is created before suspending so that the listener, the loadBanner call and
        // the final view assignment all use the same instance.
        val bannerLayout = IronSource.createBanner(context, ISBannerSize.BANNER)
        suspendCancellableCoroutine<Boolean> { continuation ->

            KarmaLog.logDebug("IronSourceAdLoadWorker suspendCoroutine 1", "karma_ad")
            // 设置监听器
            bannerLayout.bannerListener = object : BannerListener {
                override fun onBannerAdLoaded() {
                    KarmaLog
                        .logInfo(
                            "IronSourceAdLoadWorker onRewardedVideoAdLoadSuccess($adId)->ad = $ad",
                            "karma_ad"
                        )
                    // The isActive check makes a second load callback, or one that arrives after
                    // cancellation, a no-op instead of a double resume.
                    if (continuation.isActive) {
                        continuation.resume(true)
                    }
                }

                override fun onBannerAdLoadFailed(error: IronSourceError?) {
                    KarmaLog.logError(
                        "IronSourceAdLoadWorker onRewardedVideoAdLoadFailed($adId,$error)->ad = $ad",
                        "karma_ad"
                    )
                    if (continuation.isActive) {
                        // A null error is reported as code -1, so callers always get an AdError2
                        // with some code.
                        continuation.resumeWithException(AdError2(error?.errorCode ?: -1))
                    }
                }

                override fun onBannerAdClicked() {
                    KarmaLog
                        .logInfo(
                            "IronSourceAdLoadWorker onRewardedVideoAdClicked($adId)->ad = $ad",
                            "karma_ad"
                        )
                    // This callback does not touch the continuation, so it keeps forwarding clicks
                    // after loadAd has returned, for as long as this listener stays attached to
                    // the layout.
                    eventListener?.onAdClicked("ironsource_banner", adId)
                }

                override fun onBannerAdScreenPresented() {
                    KarmaLog
                        .logInfo(
                            "IronSourceAdLoadWorker onBannerAdScreenPresented($adId)->ad = $ad",
                            "karma_ad"
                        )
                }

                override fun onBannerAdScreenDismissed() {
                    KarmaLog
                        .logInfo(
                            "IronSourceAdLoadWorker onBannerAdScreenDismissed($adId)->ad = $ad",
                            "karma_ad"
                        )

                }

                override fun onBannerAdLeftApplication() {
                    KarmaLog
                        .logInfo(
                            "IronSourceAdLoadWorker onBannerAdLeftApplication($adId)->ad = $ad",
                            "karma_ad"
                        )


                }

            }
            // 开始加载广告
            IronSource.loadBanner(bannerLayout)

            KarmaLog.logDebug("IronSourceAdLoadWorker suspendCoroutine 2", "karma_ad")
        }
        KarmaLog.logDebug("IronSourceAdLoadWorker suspendCoroutine after", "karma_ad")
        // The view is set only after a successful load. On failure the exception skips this line,
        // so the ad never holds the layout, and IronSourceBannerAd.isLoaded stays false until the
        // view is set.
        ad.adInfo.view = bannerLayout

        return ad
    }

}
