/*
 * Bridges AdColony banner callbacks to a suspended load coroutine and to the app's event listener.
 * onRequestFilled and onRequestNotFilled check isActive first, so the continuation is completed at
 * most once. Clicks are forwarded as "adcolony_banner" events with the placement id, and the
 * remaining callbacks only log.
 */
package adcolony

import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyZone
import com.symero.ad.event.AdEventListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import app.game.KarmaLog
import app.ad.preload.AdError2

class AdColonyBannerListener(
    private val placementId: String,
    private val ad: AdColonyBannerAd,
    private val continuation: CancellableContinuation<AdColonyAdView>,
    private val adEventListener: AdEventListener?,
) : AdColonyAdViewListener() {
    /**
     * Clicks are reported with the placement id given at construction, not an id read from the
     * view.
     */
    override fun onClicked(ad: AdColonyAdView) {
        KarmaLog.logTrace("onClicked($ad)", "karma_ad")
        adEventListener?.onAdClicked("adcolony_banner", placementId)
    }

    override fun onClosed(ad: AdColonyAdView) {
        super.onClosed(ad)
        KarmaLog.logTrace("onClosed($ad)", "karma_ad")
    }

    override fun onLeftApplication(ad: AdColonyAdView) {
        super.onLeftApplication(ad)
        KarmaLog.logTrace("onLeftApplication($ad)", "karma_ad")
    }

    override fun onOpened(ad: AdColonyAdView) {
        super.onOpened(ad)
        KarmaLog
            .logTrace("AdColonyAdLoadWorker onOpened($ad)->ad = ${this.ad}", "karma_ad")
    }

    override fun onRequestFilled(adColonyAdView: AdColonyAdView) {
        KarmaLog.logNotice("AdColonyAdLoadWorker onRequestFilled($placementId)->ad = $ad", "karma_ad")
        // If the load was already cancelled or completed, the view has no receiver, so it is
        // destroyed here.
        if (continuation.isActive) {
            continuation.resume(adColonyAdView)
        } else {
            adColonyAdView.destroy()
        }
    }

    override fun onRequestNotFilled(zone: AdColonyZone) {
        KarmaLog.logWarn("AdColonyAdLoadWorker onRequestNotFilled($zone)->ad = $ad", "karma_ad")
        // A no-fill after cancellation is ignored; otherwise the load fails with AdError2.
        if (continuation.isActive) {
            val error = AdError2(-1)
            continuation.resumeWithException(error)
        }
    }
}
