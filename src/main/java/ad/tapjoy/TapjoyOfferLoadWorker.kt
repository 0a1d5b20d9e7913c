/*
 * Loads a Tapjoy placement for one ad item config and returns it wrapped in a
 * TapjoyRewardedAdModel. loadAd checks the config, waits for the SDK to connect, then suspends
 * while it sets the user ID, binds the activity, gets the placement and requests its content.
 * SetUserIdListener and PlacementListener share one continuation: the first callback to resume it
 * decides the result, and their isActive checks stop later callbacks from resuming it again.
 * PlacementListener stays attached after loading and sends clicks, dismissals and the reward
 * signal to the event listener, the close handler and the model's live data.
 */
package ad.tapjoy

import androidx.annotation.UiThread
import app.ad.preload.AdCloseHandler
import app.ad.preload.AdError2
import app.ad.preload.AdException
import app.ad.preload.AdLoadResult
import app.game.KarmaLog
import app.event.Event
import app.store.AppData as ModelBoxes
import com.applovin.mediation.adapter.MaxAdapterError
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.ad.adload.AdMutableLiveData
import com.symero.ad.event.AdEventListener
import com.symero.ad.event.AdEventPoster
import com.symero.spi.model.AdItemConfig
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJSetUserIDListener
import com.tapjoy.Tapjoy
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

class TapjoyOfferLoadWorker : AdLoader {
    @UiThread
    override suspend fun loadAd(
        config: AdItemConfig,
        activity: KarmaBaseActivity,
        eventListenerArray: Set<Any>,
        adCloseHandler: AdCloseHandler
    ): AdLoadResult {
        // The message block runs only when the check fails, so the log line is written only then;
        // a config that does not target "tapjoy" ends with IllegalArgumentException.
        require(config.isTargetAd("tapjoy")) { "广告平台platform必须是tapjoy".also { KarmaLog.logDebug(it, "karma_ad") }.let { "ad placement id must is tapjoy" } }
        val placementId = config.placementId
        // A null or blank placement ID is logged and then rejected with NullPointerException
        // before any SDK call.
        if (placementId.isNullOrBlank()) { KarmaLog.logDebug("广告id不能为空", "karma_ad").let { throw NullPointerException("ad placement id is null") } }
        // Checks the connection every 50 ms until it is up. delay is cancellable, so cancelling
        // the caller also ends this wait.
        while (!Tapjoy.isConnected()) {
            delay(50)
        }
        KarmaLog.logVerbose("TapjoyAdLoadWorker suspendCoroutine befer", "karma_ad")
        // Only the first AdEventListener in the set is used. When there is none, this is null and
        // PlacementListener posts no click or close events.
        val eventListener = eventListenerArray.filterIsInstance<AdEventListener>().firstOrNull()
        val rewardedAdModel = TapjoyRewardedAdModel().also {
            it.adInfo.adId = placementId
        }
        // Holds the placement returned by getPlacement so the listener can hand it back once content is ready.
        val placementRef = Ref.ObjectRef<TJPlacement?>()
        KarmaLog.logVerbose("TapjoyAdLoadWorker suspendCoroutine 1", "karma_ad")
        // Throws NullPointerException when there is no stored login info or its uid is null.
        val uid = ModelBoxes.loginInfoBox.get()?.uid!!
        KarmaLog.logError("TapjoyOfferWallAdLoadWorker->loadAd->suspendCancellableCoroutine->开始setUserID耗时操作，conf=$config", "karma_ad")
        // Resumes normally only from onContentReady. It throws from onSetUserIDFailure, from
        // onRequestFailure, or from onRequestSuccess when no content is available.
        val placement = suspendCancellableCoroutine<TJPlacement> { continuation ->
                Tapjoy.setUserID(uid.toString(), SetUserIdListener(continuation, uid,config))
            Tapjoy.setActivity(activity)
                // The placement is stored before requestContent runs, so onContentReady can read
                // it from the Ref even when the callback's own argument is null.
                placementRef.element = Tapjoy.getPlacement(
                placementId, PlacementListener(rewardedAdModel,
                    eventListener, placementId, continuation, placementRef, adCloseHandler, activity
                )
            )
            placementRef.element?.requestContent()
            KarmaLog.logVerbose("TapjoyAdLoadWorker suspendCoroutine 2", "karma_ad")
        }
        KarmaLog.logVerbose("TapjoyAdLoadWorker suspendCoroutine after", "karma_ad")
        // Storing the placement in adInfo is what makes the model's placement and isLoaded see it.
        rewardedAdModel.adInfo.placement = placement
        return rewardedAdModel
    }
    /**
     * Only a failure resumes the continuation, with an AdException whose message is "" when
     * errorMsg is null. Success only logs, and the load keeps waiting on the placement callbacks.
     */
    private class SetUserIdListener(
        private val continuation: CancellableContinuation<TJPlacement>,
        private val userId:Long,
        private val config: AdItemConfig
    ) : TJSetUserIDListener {
        override fun onSetUserIDFailure(errorMsg: String?) {
            if (continuation.isActive) {
                KarmaLog.logDebug("TapjoyAdLoadWorker->onSetUserIDFailure($errorMsg),uid=$userId，conf=$config", "karma_ad")
                continuation.resumeWithException(
                    AdException(
                        errorMsg ?: ""
                    )
                )
            }
        }

        override fun onSetUserIDSuccess() {
            if (continuation.isActive) {
                KarmaLog.logError("TapjoyAdLoadWorker->onSetUserIDSuccess,uid=$userId，conf=$config", "karma_ad")
            }
        }
    }

    private class PlacementListener(
        private val rewardedAdModel: TapjoyRewardedAdModel,
        private val eventListener: AdEventListener?,
        private val placementId: String,
        private val continuation: CancellableContinuation<TJPlacement>,
        private val placement: Ref.ObjectRef<TJPlacement?>,
        private val adCloseHandler: AdCloseHandler, private val activity: KarmaBaseActivity
    ) : TJPlacementListener {
        override fun onRequestSuccess(tjPlacement: TJPlacement) {
            // A request with no content ends the load with the NO_FILL code. A request with
            // content leaves the continuation open for onContentReady.
            if (tjPlacement.isContentAvailable) {
                KarmaLog.logInfo("TapjoyAdLoadWorker onRequestSuccess($tjPlacement)->Rewarded request succeeded->ad = $rewardedAdModel", "karma_ad")
            } else {
                KarmaLog.logError("TapjoyAdLoadWorker onRequestSuccess($tjPlacement)->Rewarded request failed->ad = $rewardedAdModel", "karma_ad")
                if (continuation.isActive)
                    continuation.resumeWithException(AdError2(MaxAdapterError.NO_FILL.errorCode))
            }
        }

        override fun onRequestFailure(tjPlacement: TJPlacement?, e: TJError?) {
            KarmaLog.logDebug("TapjoyAdLoadWorker onRequestFailure($tjPlacement,$e)->ad = $rewardedAdModel,error = ${e?.code},msg = ${e?.message}", "karma_ad")
            if (continuation.isActive)
                // A null TJError becomes code -1.
                continuation.resumeWithException(AdError2(e?.code ?: -1))
        }

        override fun onContentReady(tjPlacement: TJPlacement?) {
            KarmaLog.logInfo("TapjoyAdLoadWorker onContentReady($tjPlacement)->ad = $rewardedAdModel", "karma_ad")
            if (continuation.isActive)
                // Resumes with the placement held in the shared Ref rather than with the nullable
                // callback argument.
                continuation.resume(placement.element!!)
        }

        override fun onContentShow(tjPlacement: TJPlacement?) {
            KarmaLog.logInfo("TapjoyAdLoadWorker onContentShow($tjPlacement)->ad = $rewardedAdModel", "karma_ad")
        }

        /**
         * This can arrive long after loadAd has returned. The reward event is posted here, not in
         * onRewardRequest, which only logs. onAdClosed is skipped when eventListener is null or is
         * not an AdEventPoster.
         */
        override fun onContentDismiss(tjPlacement: TJPlacement?) {
            KarmaLog.logInfo("TapjoyAdLoadWorker onContentDismiss($tjPlacement?.name)->rewardCloseActionAdLive->ad = $rewardedAdModel", "karma_ad")
            (eventListener as? AdEventPoster)?.onAdClosed("tapjoy",placementId)
            adCloseHandler.destroyAd(activity,rewardedAdModel)
            (rewardedAdModel.rewardLiveData as AdMutableLiveData).setValueOrDefer(Event(true), false)
        }

        override fun onPurchaseRequest(tjPlacement: TJPlacement?, request: TJActionRequest?, productId: String?) {
            KarmaLog.logDebug("TapjoyAdLoadWorker onPurchaseRequest($tjPlacement,$request,$productId)->ad = $rewardedAdModel", "karma_ad")
        }

        override fun onRewardRequest(tjPlacement: TJPlacement?, request: TJActionRequest?, itemId: String?, quantity: Int) {
            KarmaLog.logInfo("TapjoyAdLoadWorker onRewardRequest($tjPlacement,$request,$itemId,$quantity)->ad = $rewardedAdModel", "karma_ad")
        }

        override fun onClick(tjPlacement: TJPlacement?) {
            KarmaLog.logInfo("TapjoyAdLoadWorker onClick($tjPlacement)->ad = $rewardedAdModel", "karma_ad")
            // Clicks are forwarded only when an AdEventListener was found; otherwise they are only
            // logged.
            eventListener?.onAdClicked("tapjoy",placementId)
        }
    }
}
