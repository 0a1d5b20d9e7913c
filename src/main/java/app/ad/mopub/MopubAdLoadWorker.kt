/*
 * Loads a MoPub rewarded video for one config and suspends until the SDK reports that the load
 * succeeded or failed. The config is checked first, and then the SDK is polled until it is
 * initialised. After that it creates a MopubAd with the placement id, installs a listener and
 * requests the load. The listener stays in use after loading to forward clicks and rewards and to
 * handle the close.
 */
package app.ad.mopub

import com.symero.ad.event.AbstractRewardedAdShowEventPost
import com.symero.ad.event.AdEventListener
import com.symero.ad.event.AdEventSource
import app.ad.preload.AdCloseHandler
import app.ad.preload.AdError2
import app.ad.preload.LoadedAd
import app.event.Event
import app.game.KarmaLog
import app.util.toDebugString
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.spi.model.AdItemConfig
import com.mopub.common.MoPub
import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedVideoListener
import com.mopub.mobileads.MoPubRewardedVideos
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

object MopubAdLoadWorker : AdLoader {

    override suspend fun loadAd(config: AdItemConfig, activity: KarmaBaseActivity, adItems: Set<Any>, closeHandler: AdCloseHandler): LoadedAd {
        // Config checks run before any waiting, so a bad config fails fast.
        if (!config.isTargetAd("mopub")) {
            KarmaLog.logDebug("广告平台platform必须是mopub", "karma_ad")
            throw IllegalArgumentException("ad placement id must is mopub")
        }

        val placementId = config.placementId
        if (placementId.isNullOrBlank()) {
            KarmaLog.logDebug("广告id不能为空", "karma_ad")
            throw NullPointerException("ad placement id is null")
        }
        KarmaLog.logVerbose("mopubAdLoadWorker suspendCoroutine befer", "karma_ad")

        // The SDK has to be ready before a rewarded video can be requested
        while (!MoPub.isSdkInitialized()) {
            // Waits 50 ms between checks; delay is a suspension point, so cancelling the caller
            // ends this wait.
            delay(50)
        }

        val adEventSource = adItems.filterIsInstance<AdEventSource>().firstOrNull()
        // Only the first item of each type in adItems is used; if there is none, the matching
        // callbacks are skipped.
        val adEventListener = adItems.filterIsInstance<AdEventListener>().firstOrNull()

        val ad = MopubAd()
        ad.adInfo.placementId = placementId
        suspendCancellableCoroutine<Boolean> {
            KarmaLog.logVerbose("mopubAdLoadWorker suspendCoroutine 1", "karma_ad")
            MoPubRewardedVideos.setRewardedVideoListener(object : MoPubRewardedVideoListener {

                // Set by completion and read at close, so a video closed before completing posts
                // false.
                var rewarded = false

                override fun onRewardedVideoClicked(adUnitId: String) {
                    KarmaLog.logInfo("mopubAdLoadWorker onRewardedVideoClicked($adUnitId)->ad = $ad", "karma_ad")
                    adEventListener?.onAdClicked("mopub", adUnitId)
                }

                override fun onRewardedVideoClosed(adUnitId: String) {
                    KarmaLog.logInfo("mopubAdLoadWorker onRewardedVideoClosed->ad = $ad", "karma_ad")
                    closeHandler.destroyAd(activity, ad)
                    // The reward result is posted after the ad has been passed to closeHandler.
                    ad.rewardLiveData.value = Event(rewarded)
                }

                override fun onRewardedVideoCompleted(adUnitIds: MutableSet<String>, reward: MoPubReward) {
                    KarmaLog.logVerbose("mopubAdLoadWorker onRewardedVideoCompleted($adUnitIds,$reward)->ad = $ad", "karma_ad")
                    // Counts only when this placement is in the completed set: for the set
                    // {"a","b"} and placementId "b", rewarded becomes true.
                    rewarded = adUnitIds.contains(placementId)
                    if (rewarded) {
                        (adEventListener as? AbstractRewardedAdShowEventPost)?.onAdRewarded("mopub", placementId)
                    }
                }

                override fun onRewardedVideoLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
                    KarmaLog.logDebug("mopubAdLoadWorker onRewardedVideoLoadFailure($adUnitId,${errorCode.toDebugString()})->ad = $ad", "karma_ad")
                    // Resuming a continuation that is already completed or cancelled throws, so
                    // load callbacks arriving after the first result or after cancellation are
                    // ignored.
                    if (it.isActive) {
                        // The SDK's integer error code is rethrown from loadAd as an AdError2.
                        it.resumeWithException(AdError2(errorCode.intCode))
                    }
                }

                override fun onRewardedVideoLoadSuccess(adUnitId: String) {
                    KarmaLog.logInfo("mopubAdLoadWorker onRewardedVideoLoadSuccess($adUnitId)->ad = $ad", "karma_ad")
                    if (it.isActive) {
                        it.resume(true)
                    }
                }

                override fun onRewardedVideoPlaybackError(adUnitId: String, errorCode: MoPubErrorCode) {
                    KarmaLog.logDebug("mopubAdLoadWorker onRewardedVideoPlaybackError($adUnitId,${errorCode.toDebugString()})->ad = $ad", "karma_ad")
                }

                override fun onRewardedVideoStarted(adUnitId: String) {
                    KarmaLog.logVerbose("mopubAdLoadWorker onRewardedVideoStarted($adUnitId)->ad = $ad", "karma_ad")
                }
            })

            // The load is requested only after the listener is installed, so its callbacks for
            // this load are not missed.
            MoPubRewardedVideos.loadRewardedVideo(placementId)
            KarmaLog.logVerbose("mopubAdLoadWorker suspendCoroutine 2", "karma_ad")
        }
        KarmaLog.logVerbose("mopubAdLoadWorker suspendCoroutine after", "karma_ad")
        // This point is reached only after a load success has resumed the coroutine.
        return ad
    }
}
