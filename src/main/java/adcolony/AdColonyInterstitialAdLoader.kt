/*
 * Loads an AdColony interstitial for an adcolony_in config by suspending the caller until the SDK
 * reports a fill. loadAd validates the config, configures AdColony and requests an ad with a
 * LoadListener that holds the coroutine continuation. onRequestFilled resumes it with the
 * interstitial, and onRequestNotFilled fails it with AdError2. The result is stored in a fresh
 * AdColonyInterstitialAd. The same listener stays attached during playback, where it forwards
 * start and click events and, on close, destroys the ad and posts a reward event.
 */
package adcolony

import androidx.annotation.UiThread
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAppOptions
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.spi.model.AdItemConfig
import app.ad.preload.AdCloseHandler
import app.ad.preload.AdError2
import app.ad.preload.AdLoadResult
import app.game.KarmaLog
import com.symero.ad.event.AdEventListener
import com.symero.ad.event.AdEventPoster
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import app.event.Event
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AdColonyInterstitialAdLoader :AdLoader{

    /**
     * Returns only after a fill. It throws IllegalArgumentException for another platform,
     * NullPointerException for a null or blank placement id, and AdError2(-1) when the request is
     * not filled. Cancelling the calling coroutine abandons the wait.
     */
    @UiThread
    override suspend fun loadAd(config: AdItemConfig, activity: KarmaBaseActivity, observers: Set<Any>,adCloseHandler: AdCloseHandler): AdLoadResult {
        if (!config.isTargetAd("adcolony_in")) {
            KarmaLog.logWarn("广告平台platform必须是adcolonny", "karma_ad")
            throw IllegalArgumentException("ad placement id must is adcolonny")
        }
        val placementId = config.placementId
        if (placementId.isNullOrBlank()) {
            KarmaLog.logWarn("广告id不能为空", "karma_ad")
            throw NullPointerException("ad placement id is null")
        }

        KarmaLog.logTrace("AdColonyAdLoadWorker suspendCoroutine befer", "karma_ad")
        // Built before the request so the listener can reach the same wrapper in later close
        // callbacks.
        val ad = AdColonyInterstitialAd()
        val interstitial = suspendCancellableCoroutine<AdColonyInterstitial?> { continuation ->
            KarmaLog.logTrace("AdColonyAdLoadWorker suspendCoroutine 1", "karma_ad")
            val options = AdColonyAppOptions()
                .setKeepScreenOn(true)
                .setGDPRConsentString("1")
                .setGDPRRequired(true)
            // The placement id is passed as the zone list, and configure runs again on every load.
            AdColony.configure(activity, options, "YOUR_ADCOLONY_APP_ID", placementId)
            // Only the first AdEventListener among observers receives start and click events. With
            // none, those events are only logged.
            val eventListener = observers.filterIsInstance<AdEventListener>().firstOrNull()
            // looked up but not handed to the listener
            val eventPoster = observers.filterIsInstance<AdEventPoster>().firstOrNull()
            val listener = LoadListener(ad, continuation,eventListener,adCloseHandler,activity)

            // The answer arrives later on the listener, and this block ends without resuming, so
            // the coroutine stays suspended until a callback resumes it.
            AdColony.requestInterstitial(placementId, listener, null)

            KarmaLog.logTrace("AdColonyAdLoadWorker suspendCoroutine 2", "karma_ad")
        }
        KarmaLog.logTrace("AdColonyAdLoadWorker suspendCoroutine after", "karma_ad")
        // Reached only after onRequestFilled resumed. Storing the interstitial here is what lets
        // the wrapper's show, expiry and destroy find it.
        ad.adInfo.ad = interstitial
        ad.adInfo.placementId = placementId
        return ad
    }

    /**
     * Bridges SDK callbacks first to the suspended load and then to playback events for the same
     * wrapper.
     */
    class LoadListener(val ad:AdColonyInterstitialAd,val continuation: CancellableContinuation<AdColonyInterstitial?>,val listener: AdEventListener?,val handler:AdCloseHandler,val activity:KarmaBaseActivity) : AdColonyInterstitialListener() {
        override fun onAudioStarted(ad: AdColonyInterstitial?) {
            //广告视频开始播放
            KarmaLog.logTrace("onAudioStarted(${ad})", "karma_ad")
            listener?.onAdStart("adcolony_in",ad?.zoneID)
        }

        override fun onAudioStopped(ad: AdColonyInterstitial?) {
            //广告视频结束播放
            KarmaLog.logTrace("onAudioStopped(${ad})", "karma_ad")
        }

        override fun onClicked(ad: AdColonyInterstitial?) {
            super.onClicked(ad)
            KarmaLog.logTrace("onClicked(${ad})", "karma_ad")
            listener?.onAdClicked("adcolony_in",ad?.zoneID)
        }

        override fun onClosed(ad: AdColonyInterstitial?) {
            super.onClosed(ad)
            KarmaLog.logTrace("onClosed(${ad})", "karma_ad")
            // The close handler destroys the ad first, and then Event(true) notifies
            // rewardLiveData observers. Setting value rather than posting it requires this
            // callback to run on the main thread.
            handler.destroyAd(activity,this.ad)
            this.ad.rewardLiveData.value = Event(true)
        }

        override fun onExpiring(ad: AdColonyInterstitial?) {
            super.onExpiring(ad)
            //广告已失效
            KarmaLog.logTrace("onExpiring(${ad})", "karma_ad")
        }

        override fun onIAPEvent(ad: AdColonyInterstitial?, product_id: String?, engagement_type: Int) {
            super.onIAPEvent(ad, product_id, engagement_type)
            KarmaLog.logTrace("onIAPEvent(${ad},${product_id},${engagement_type})", "karma_ad")
        }

        override fun onLeftApplication(ad: AdColonyInterstitial?) {
            super.onLeftApplication(ad)
            KarmaLog.logTrace("onLeftApplication(${ad})", "karma_ad")
        }

        override fun onOpened(ad: AdColonyInterstitial?) {
            super.onOpened(ad)
            //广告窗口已经打开
            KarmaLog.logTrace("AdColonyAdLoadWorker onOpened(${ad})->ad = ${this.ad}", "karma_ad")

        }

        override fun onRequestFilled(ad: AdColonyInterstitial?) {
            // 广告请求已填充
            KarmaLog.logNotice("AdColonyAdLoadWorker onRequestFilled(${ad})->ad = ${this.ad}", "karma_ad")
            // If the load was cancelled or already resumed, the late ad is destroyed so nothing
            // keeps an unowned interstitial.
            if (continuation.isActive) {
                continuation.resume(ad)
            } else {
                ad?.destroy()
            }
        }

        override fun onRequestNotFilled(zone: AdColonyZone?) {
            super.onRequestNotFilled(zone)
            // 请求广告失败
            zone?:return
            KarmaLog.logWarn("AdColonyAdLoadWorker onRequestNotFilled(${zone})->ad = ${this.ad}", "karma_ad")
            // The isActive check avoids resuming a cancelled or completed continuation, which
            // would throw.
            if (continuation.isActive) {
                continuation.resumeWithException(AdError2(-1))
            }
        }
    }
}
