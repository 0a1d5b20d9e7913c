/*
 * Loads an IronSource demand-only rewarded video for one placement and suspends until the SDK
 * reports the load result. loadAd checks the config and creates an IronSourceRewardedAd. It then
 * installs a log listener and a demand-only rewarded listener through static IronSource setters,
 * not on a per-ad object, and requests the load. The listener's load callbacks resume the
 * coroutine at most once. Its later show callbacks record whether a reward fired, pass the ad to
 * adCloseHandler on close and post the reward outcome to the ad's rewardLiveData.
 */
package app.ironsource.ad

import androidx.annotation.UiThread
import app.ad.preload.AdCloseHandler
import app.ad.preload.AdError2
import app.ad.preload.AdLoadResult
import app.game.KarmaLog
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.ad.platform.ironsource.IronSourceRewardedAd
import com.symero.spi.model.AdItemConfig
import com.symero.ad.event.AdEventListener
import com.symero.ad.event.AdEventPoster
import kotlinx.coroutines.suspendCancellableCoroutine
import app.event.Event
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object IronSourceRewardedAdLoader : AdLoader {

    /**
     * Annotated for the UI thread. Throws IllegalArgumentException unless the config targets
     * "ironsource". Throws NullPointerException when placementId is null, empty or only
     * whitespace.
     */
    @UiThread
    override suspend fun loadAd(
        adConfig: AdItemConfig,
        context: KarmaBaseActivity,
        extra: Set<Any>,
        adCloseHandler: AdCloseHandler
    ): AdLoadResult {

        if (!adConfig.isTargetAd("ironsource")) {
            KarmaLog.logError("广告平台platform必须是ironsource", "karma_ad")
            throw IllegalArgumentException("ad placement id must is ironsource")
        }

        val placementId = adConfig.placementId
        if (placementId.isNullOrBlank()) {
            KarmaLog.logError("广告id不能为空", "karma_ad")
            throw NullPointerException("ad placement id is null")
        }

        IronSource.shouldTrackNetworkState(context, true)
        KarmaLog.logDebug("IronSourceAdLoadWorker suspendCoroutine befer $placementId ", "karma_ad")
        // Start and click events need only an AdEventListener. Reward and close events are sent
        // only when that same listener is also an AdEventPoster.
        val eventListener = extra.filterIsInstance<AdEventListener>().firstOrNull()
        val ad = IronSourceRewardedAd()
        ad.adInfo.placementId = placementId

        suspendCancellableCoroutine<Boolean> { continuation ->

            KarmaLog.logDebug("IronSourceAdLoadWorker suspendCoroutine 1", "karma_ad")
            // 输出log
            IronSource.setLogListener { ironSourceTag, log, logId ->
                KarmaLog.logInfo("IronSourceAdLoadWorker log($log)->ad = $logId", ironSourceTag.name)
            }
            // 设置监听器
            IronSource.setISDemandOnlyRewardedVideoListener(object :
                ISDemandOnlyRewardedVideoListener {
                // Each loadAd call builds a new listener object, so this flag starts false for
                // every load. Only the reward callback sets it, and the close callback reads it.
                private var rewarded = false

                override fun onRewardedVideoAdLoadSuccess(adId: String?) {
                    KarmaLog.logInfo("IronSourceAdLoadWorker onRewardedVideoAdLoadSuccess($adId)->ad = $ad", "karma_ad")
                    // The isActive check makes a repeated or post-cancellation load callback a
                    // no-op rather than a second resume.
                    if (continuation.isActive) {
                        continuation.resume(true)
                    }
                }

                override fun onRewardedVideoAdLoadFailed(adId: String?, error: IronSourceError?) {
                    KarmaLog.logError("IronSourceAdLoadWorker onRewardedVideoAdLoadFailed($adId,$error)->ad = $ad", "karma_ad")
                    if (continuation.isActive) {
                        // A null error becomes code -1, and the exception is thrown out of loadAd
                        // at the suspension point.
                        continuation.resumeWithException(AdError2(error?.errorCode ?: -1))
                    }
                }

                override fun onRewardedVideoAdOpened(adId: String?) {
                    KarmaLog.logInfo("IronSourceAdLoadWorker onRewardedVideoAdOpened($adId)->ad = $ad", "karma_ad")
                    // Forwards the SDK's adId as given, which may be null, rather than
                    // placementId.
                    eventListener?.onAdStart("ironsource", adId)
                }

                override fun onRewardedVideoAdRewarded(adId: String?) {
                    // incentivized
                    KarmaLog.logDebug("IronSourceAdLoadWorker onRewardedVideoAdRewarded($adId)->ad = $ad", "karma_ad")
                    // Order matters here: if the SDK reports the reward only after the close
                    // callback, Event(false) has already been posted for this ad.
                    rewarded = true
                    (eventListener as? AdEventPoster)?.onAdRewarded("ironsource", adId)
                }

                // adCloseHandler.destroyAd runs before the reward outcome is posted and before the
                // poster's close event.
                override fun onRewardedVideoAdClosed(adId: String?) {
                    KarmaLog.logInfo("IronSourceAdLoadWorker onRewardedVideoAdClosed($adId)->ad = $ad", "karma_ad")
                    // callback
                    adCloseHandler.destroyAd(context, ad)

                    // Posts Event(true) when the reward callback has fired and Event(false)
                    // otherwise.
                    ad.rewardLiveData.postValue(Event(rewarded))
                    // The poster's close event fires only for a non-null adId, and it reports
                    // placementId in its place.
                    if (adId != null) {
                        (eventListener as? AdEventPoster)?.onAdClosed("ironsource", placementId)
                    }
                }

                // Only logs the failure. It does not resume, post to rewardLiveData or call
                // adCloseHandler.
                override fun onRewardedVideoAdShowFailed(adId: String?, error: IronSourceError?) {

                    KarmaLog.logError("IronSourceAdLoadWorker onRewardedVideoAdShowFailed($adId,$error)->ad = $ad", "karma_ad")

                }

                override fun onRewardedVideoAdClicked(adId: String?) {
                    KarmaLog.logInfo("IronSourceAdLoadWorker onRewardedVideoAdClicked($adId)->ad = $ad", "karma_ad")
                    // Clicks reach any AdEventListener, with no need for it to be an
                    // AdEventPoster.
                    eventListener?.onAdClicked("ironsource", adId)
                }

            })
            // 开始加载广告
            IronSource.loadISDemandOnlyRewardedVideo(placementId)

            KarmaLog.logDebug("IronSourceAdLoadWorker suspendCoroutine 2", "karma_ad")
        }
        KarmaLog.logDebug("IronSourceAdLoadWorker suspendCoroutine after", "karma_ad")
        // Returned once the load succeeds. The reward outcome arrives later through rewardLiveData
        // when the video closes.
        return ad
    }

}
