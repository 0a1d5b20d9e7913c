/*
 * Bridges Facebook native ad callbacks into a suspended load started by FacebookNativeAdLoader.
 * onAdLoaded posts an AdLoadedEvent on the default EventBus and resumes the wait with true, and
 * onError fails it with AdError2. Impressions go to the optional AdEventListener, while clicks and
 * media downloads are only logged.
 */
package ads.facebook

import app.ad.preload.AdError2
import app.values.AdLoadedEvent
import app.game.KarmaLog
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import kotlinx.coroutines.CancellableContinuation
import org.greenrobot.eventbus.EventBus
import com.symero.ad.event.AdEventListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FacebookNativeAdListener(private val continuation: CancellableContinuation<Boolean>, private val eventListener: AdEventListener?) : NativeAdListener {

    override fun onAdClicked(ad: Ad?) {
        KarmaLog.logError("FacebookAdLoadWorker onAdClicked->ad  = ${ad?.placementId}", "karma_ad")

    }

    override fun onAdLoaded(ad: Ad?) {
        KarmaLog.logError("FacebookAdLoadWorker onAdLoaded->ad  = ${ad?.placementId}", "karma_ad")

        // The event is posted before the isActive check, so it goes out even when the load has
        // already been cancelled.
        EventBus.getDefault().post(AdLoadedEvent())

        if (continuation.isActive) {
            // Resume coroutine with a value provided by the callback
            continuation.resume(true)
        }
    }

    override fun onError(ad: Ad?, error: AdError?) {
        KarmaLog.logError("FacebookAdLoadWorker onError->ad  = ${ad?.placementId}", "karma_ad")
        if (continuation.isActive) {
            // A null error gives AdError2(-1).
            continuation.resumeWithException(AdError2(error?.errorCode ?: -1))
        }
    }

    override fun onLoggingImpression(ad: Ad?) {
        eventListener?.onAdImpression("facebook_native",ad?.placementId)
    }

    override fun onMediaDownloaded(ad: Ad?) {
        KarmaLog.logError("FacebookAdLoadWorker onMediaDownloaded->ad  = ${ad?.placementId}", "karma_ad")

    }

}
