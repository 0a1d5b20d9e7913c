/*
 * Bridges Facebook interstitial callbacks into one suspended load and into the app's event
 * reporting. The loader hands it the model, an optional AdEventListener and the continuation it
 * waits on. onAdLoaded and onError end that wait, while click, impression and display callbacks go
 * to the listener or to the model's rewardLiveData. Each resume is guarded by isActive, so only
 * the first finishing callback settles the load.
 */
package ads.facebook

import app.ad.preload.AdError2
import app.ad.preload.AdFailureResult
import app.ad.preload.FrequentLoadException
import app.game.KarmaLog
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import app.event.Event
import kotlinx.coroutines.CancellableContinuation
import com.symero.ad.event.AdEventListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FacebookInterstitialAdListener(private val model: FacebookInterstitialAdModel, private val eventListener: AdEventListener?, private val continuation: CancellableContinuation<Boolean>) : InterstitialAdListener {

    override fun onAdClicked(ad: Ad?) {
        KarmaLog.logInfo("FacebookInterstitialAdLoadWorker onAdClicked->ad = $model,errorcode = $ad", "karma_ad")
        eventListener?.onAdClicked("facebook_in", ad?.placementId)
    }

    override fun onAdLoaded(ad: Ad?) {
        KarmaLog.logInfo("FacebookInterstitialAdLoadWorker onRewardedAdLoaded(${ad?.placementId})->ad = $model", "karma_ad")
        // A continuation can be resumed only once and is inactive after cancellation, so a late or
        // repeated callback is ignored here instead of throwing.
        if(continuation.isActive){
            continuation.resume(true)
        }
    }

    override fun onError(ad: Ad?, error: AdError?) {
        KarmaLog.logError("FacebookInterstitialAdLoadWorker onRewardedAdFailedToLoad(${ad?.placementId})->ad = $model,error = ${error?.errorCode}->${error?.errorMessage}", "karma_ad")
        if(continuation.isActive){
            // A null error falls through to the else branch, so the waiting loader receives
            // AdError2(-1).
            when(error?.errorCode){
                1002 -> {
                    continuation.resumeWithException(FrequentLoadException())
                }
                1001,
                2000,
                2001 -> {
                    continuation.resumeWithException(AdFailureResult(-1))
                }
                else -> {
                    continuation.resumeWithException(AdError2(error?.errorCode?:-1))
                }
            }
        }
    }

    override fun onInterstitialDismissed(ad: Ad?) {
        KarmaLog.logInfo("FacebookInterstitialAdLoadWorker onInterstitialDismissed->ad = $model,errorcode = $ad", "karma_ad")
    }

    override fun onInterstitialDisplayed(ad: Ad?) {
        KarmaLog.logInfo("FacebookInterstitialAdLoadWorker onInterstitialDisplayed->ad = $model,errorcode = $ad", "karma_ad")
        // This writes to the same model instance the loader returns, so observers of its
        // rewardLiveData learn that the ad was displayed.
        model.rewardLiveData.value = Event(true)
    }

    override fun onLoggingImpression(ad: Ad?) {
        KarmaLog.logInfo("FacebookInterstitialAdLoadWorker onLoggingImpression->ad = $model,errorcode = $ad", "karma_ad")
        eventListener?.onAdImpression("facebook_in", ad?.placementId)
    }

}
