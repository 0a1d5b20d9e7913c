/*
 * Receives AdColony interstitial callbacks for one load and ties them to the suspended loader, the
 * app's event listener and the ad's reward state. The fill callbacks resume or fail the
 * continuation created in AdColonyAdLoadWorker, and an isActive guard stops a late callback from
 * resuming it twice. During playback, audio start is reported as the ad start and clicks as
 * clicks, both tagged with the zone id. On close the ad is destroyed through the close handler.
 * rewardLiveData then receives whether AdColonyRewardHandler stored a reward in the shared Ref
 * before the close.
 */
package adcolony

import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyReward
import com.adcolony.sdk.AdColonyZone
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.event.AbstractRewardedAdShowEventPost
import com.symero.ad.event.AdEventListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import app.event.Event
import app.game.KarmaLog
import app.ad.preload.AdCloseHandler
import app.ad.preload.AdError2

class AdColonyInterstitialCallback(
    private val ad: AdColonyVideoAd,
    private val continuation: CancellableContinuation<AdColonyInterstitial>,
    private val adEventListener: AdEventListener?,
    private val adCloseHandler: AdCloseHandler,
    private val baseActivity: KarmaBaseActivity,
    private val adColonyReward: Ref.ObjectRef<AdColonyReward?>,
) : AdColonyInterstitialListener() {
    override fun onAudioStarted(adColonyInterstitial: AdColonyInterstitial?) {
        KarmaLog.logTrace("onAudioStarted($adColonyInterstitial)", "karma_ad")
        // Audio start is what triggers onAdStart; zoneID is null when the SDK passes a null
        // interstitial.
        adEventListener?.onAdStart("adcolony", adColonyInterstitial?.zoneID)
    }

    override fun onAudioStopped(adColonyInterstitial: AdColonyInterstitial?) {
        KarmaLog.logTrace("onAudioStopped($adColonyInterstitial)", "karma_ad")
    }

    override fun onClicked(adColonyInterstitial: AdColonyInterstitial?) {
        super.onClicked(adColonyInterstitial)
        KarmaLog.logTrace("onClicked($adColonyInterstitial)", "karma_ad")
        adEventListener?.onAdClicked("adcolony", adColonyInterstitial?.zoneID)
    }

    override fun onClosed(adColonyInterstitial: AdColonyInterstitial?) {
        super.onClosed(adColonyInterstitial)
        KarmaLog.logTrace("onClosed($adColonyInterstitial)", "karma_ad")
        // destroyAd runs before the reward result is posted, so observers of rewardLiveData react
        // only after the close handler has finished.
        adCloseHandler.destroyAd(baseActivity, ad)
        // Posts true only if onReward stored a reward before this close; a reward that arrives
        // later is not reflected in this event.
        ad.rewardLiveData.value = Event(adColonyReward.element != null)
        // Without a reward the close is posted as a plain close when adEventListener is an
        // AbstractRewardedAdShowEventPost.
        if (adColonyReward.element == null) {
            (adEventListener as? AbstractRewardedAdShowEventPost)?.onAdClosed(
                "adcolony",
                adColonyInterstitial?.zoneID
            )
        }
    }

    override fun onExpiring(adColonyInterstitial: AdColonyInterstitial?) {
        super.onExpiring(adColonyInterstitial)
        KarmaLog.logTrace("onExpiring($adColonyInterstitial)", "karma_ad")
    }

    override fun onIAPEvent(
        adColonyInterstitial: AdColonyInterstitial?,
        s: String?,
        i: Int,
    ) {
        super.onIAPEvent(adColonyInterstitial, s, i)
        KarmaLog.logTrace("onIAPEvent($adColonyInterstitial,$s,$i)", "karma_ad")
    }

    override fun onLeftApplication(adColonyInterstitial: AdColonyInterstitial?) {
        super.onLeftApplication(adColonyInterstitial)
        KarmaLog.logTrace("onLeftApplication($adColonyInterstitial)", "karma_ad")
    }

    override fun onOpened(adColonyInterstitial: AdColonyInterstitial?) {
        super.onOpened(adColonyInterstitial)
        KarmaLog
            .logTrace("AdColonyAdLoadWorker onOpened($adColonyInterstitial)->ad = $ad", "karma_ad")
    }

    override fun onRequestFilled(adColonyInterstitial: AdColonyInterstitial) {
        KarmaLog.logNotice("AdColonyAdLoadWorker onRequestFilled($adColonyInterstitial)->ad = $ad", "karma_ad")
        // A fill after cancellation has no receiver, so the interstitial is destroyed instead of
        // being left loaded.
        if (continuation.isActive) {
            continuation.resume(adColonyInterstitial)
        } else {
            adColonyInterstitial.destroy()
        }
    }

    override fun onRequestNotFilled(adColonyZone: AdColonyZone?) {
        super.onRequestNotFilled(adColonyZone)
        // A null zone is only forwarded to super; the method neither logs nor fails the
        // continuation.
        if (adColonyZone == null) return
        KarmaLog.logWarn("AdColonyAdLoadWorker onRequestNotFilled($adColonyZone)->ad = $ad", "karma_ad")
        // Fails the load with AdError2 unless the load has already finished or been cancelled.
        if (continuation.isActive) {
            val error = AdError2(-1)
            continuation.resumeWithException(error)
        }
    }
}
