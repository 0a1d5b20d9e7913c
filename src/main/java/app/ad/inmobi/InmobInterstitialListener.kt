/*
 * Bridges InMobi interstitial callbacks for one load to the suspended loader, the ad model and the
 * app's event listener. A successful load resumes the continuation with true, and a failed load
 * resumes it with an exception. Clicks and reward unlocks are forwarded as events. On dismissal
 * the close handler destroys the ad, then rewardLiveData receives whether a reward was unlocked.
 * The other callbacks call super and only log.
 */
package app.ad.inmobi

import app.ad.preload.AdCloseHandler
import app.ad.preload.AdException
import app.ad.preload.AdLoadException
import app.game.KarmaLog
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.symero.activity.base.KarmaBaseActivity
import app.event.Event
import kotlinx.coroutines.CancellableContinuation
import com.symero.ad.event.AdEventListener
import com.symero.ad.event.AdEventPoster
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * InmobAdLoadWorker builds one of these per load, and the continuation it holds belongs to that
 * single load.
 */
class InmobInterstitialListener(
    private val model: InmobRewardedAdModel,
    private val continuation: CancellableContinuation<Boolean>,
    private val eventListener: AdEventListener?,
    private val placementId: String,
    private val closeHandler: AdCloseHandler,
    private val activity: KarmaBaseActivity
) : InterstitialAdEventListener() {
    /**
     * Only onRewardsUnlocked sets this, and it is never reset, so any dismissal after an unlock
     * reports true.
     */
    private var rewarded = false

    override fun onAdLoadSucceeded(interstitialAd: InMobiInterstitial) {
        super.onAdLoadSucceeded(interstitialAd)
        KarmaLog.instance.logInfo(
            "InmobAdLoadWorker onAdLoadSucceeded($interstitialAd)->ad = $model",
            "karma_ad"
        )

        // isActive turns false once the continuation is resumed or cancelled; resuming it a second
        // time would throw IllegalStateException, so a late callback is only logged.
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }

    override fun onAdDismissed(interstitialAd: InMobiInterstitial) {
        super.onAdDismissed(interstitialAd)
        KarmaLog.instance.logInfo(
            "InmobAdLoadWorker onAdDismissed($interstitialAd)->ad = $model",
            "karma_ad"
        )
        // The close handler runs before the reward event, which is true only when
        // onRewardsUnlocked fired.
        closeHandler.destroyAd(activity, model)
        // setValue asserts the main thread, so this callback must arrive on it.
        model.rewardLiveData.value = Event(rewarded)
    }

    /**
     * Neither the close handler nor rewardLiveData is touched here, so a failed show sends
     * observers no Event.
     */
    override fun onAdDisplayFailed(interstitialAd: InMobiInterstitial) {
        super.onAdDisplayFailed(interstitialAd)
        KarmaLog.instance.logDebug(
            "InmobAdLoadWorker onAdDisplayFailed($interstitialAd)->ad = $model",
            "karma_ad"
        )
    }

    override fun onAdDisplayed(interstitialAd: InMobiInterstitial) {
        super.onAdDisplayed(interstitialAd)
        KarmaLog.instance.logInfo(
            "InmobAdLoadWorker onAdDisplayed($interstitialAd)->ad = $model",
            "karma_ad"
        )
    }

    /**
     * This does not resume the coroutine; the loader keeps waiting for onAdLoadSucceeded or
     * onAdLoadFailed.
     */
    override fun onAdReceived(interstitialAd: InMobiInterstitial) {
        super.onAdReceived(interstitialAd)
        KarmaLog.instance.logInfo(
            "InmobAdLoadWorker onAdReceived($interstitialAd),正在加载中，等待onAdLoadSucceeded回调->ad = $model",
            "karma_ad"
        )
    }

    override fun onAdWillDisplay(interstitialAd: InMobiInterstitial) {
        super.onAdWillDisplay(interstitialAd)
        KarmaLog.instance.logInfo(
            "InmobAdLoadWorker onAdWillDisplay($interstitialAd)->ad = $model",
            "karma_ad"
        )
    }

    override fun onRequestPayloadCreated(payload: ByteArray) {
        super.onRequestPayloadCreated(payload)
        KarmaLog.instance.logVerbose(
            "InmobAdLoadWorker onRequestPayloadCreated($payload)->ad = $model",
            "karma_ad"
        )
    }

    override fun onRequestPayloadCreationFailed(requestStatus: InMobiAdRequestStatus) {
        super.onRequestPayloadCreationFailed(requestStatus)
        KarmaLog.instance.logError(
            "InmobAdLoadWorker onRequestPayloadCreationFailed($requestStatus)->ad = $model",
            "karma_ad"
        )
    }

    override fun onRewardsUnlocked(interstitialAd: InMobiInterstitial, rewards: MutableMap<Any, Any>) {
        super.onRewardsUnlocked(interstitialAd, rewards)
        KarmaLog.instance.logVerbose(
            "InmobAdLoadWorker onRewardsUnlocked($interstitialAd,$rewards)->ad = $model",
            "karma_ad"
        )
        // The flag is set first. The reward call goes out only when eventListener is an
        // AdEventPoster, so a plain AdEventListener or null gets none.
        rewarded = true
        (eventListener as? AdEventPoster)?.onAdRewarded(
            "inmobi",
            placementId
        )
    }

    override fun onUserLeftApplication(interstitialAd: InMobiInterstitial) {
        super.onUserLeftApplication(interstitialAd)
        KarmaLog.instance.logVerbose(
            "InmobAdLoadWorker onUserLeftApplication($interstitialAd)->ad = $model",
            "karma_ad"
        )
    }

    override fun onAdClicked(interstitialAd: InMobiInterstitial, clickData: MutableMap<Any, Any>) {
        super.onAdClicked(interstitialAd, clickData)
        KarmaLog.instance.logInfo(
            "InmobAdLoadWorker onAdClicked($interstitialAd,$clickData)->ad = $model",
            "karma_ad"
        )
        // Unlike rewards, clicks reach any AdEventListener, tagged "inmobi" with the string
        // placement id.
        this.eventListener?.onAdClicked(
            "inmobi",
            this.placementId
        )
    }

    override fun onAdLoadFailed(interstitialAd: InMobiInterstitial, requestStatus: InMobiAdRequestStatus) {
        super.onAdLoadFailed(interstitialAd, requestStatus)
        KarmaLog.instance.logDebug(
            "InmobAdLoadWorker onAdLoadFailed($interstitialAd,$requestStatus)->ad = $model,error = ${requestStatus?.statusCode},msg = ${requestStatus?.message}",
            "karma_ad"
        )

        // As in onAdLoadSucceeded, a failure that arrives after success or cancellation is only
        // logged.
        if (continuation.isActive) {
            // EARLY_REFRESH_REQUEST becomes an AdLoadException and every other status an
            // AdException, so callers can tell them apart; a null message becomes an empty string.
            when (requestStatus.statusCode) {
                InMobiAdRequestStatus.StatusCode.EARLY_REFRESH_REQUEST -> {
                    continuation.resumeWithException(AdLoadException(requestStatus.message ?: ""))
                }
                else -> {
                    continuation.resumeWithException(AdException(requestStatus.message ?: ""))
                }
            }
        }
    }

}
