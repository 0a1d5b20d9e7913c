/*
 * Loads a Unity rewarded ad by checking the config, building a model with the placement id and
 * registering a listener with RewardedAdListenerManager for the activity. The model is returned
 * immediately, and the outcome arrives later through its rewardLiveData. On finish, the listener
 * confirms that the callback is for its own placement. It then reports a reward to the event
 * listener only when the result is COMPLETED, passes the model to the close handler and posts
 * whether a reward was earned. Start events are forwarded for the matching placement, while ready
 * and error callbacks only log.
 */
package ad.unity

import app.ad.preload.AdCloseHandler
import app.ad.preload.AdLoadResult
import app.ad.preload.RewardedAdListener
import app.ad.preload.RewardedAdListenerManager
import app.event.Event
import app.game.KarmaLog
import app.util.toDebugString
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.ad.event.AbstractRewardedAdShowEventPost
import com.symero.ad.event.AdEventListener
import com.symero.spi.model.AdItemConfig
import com.unity3d.ads.UnityAds

object UnityRewardedAdLoader : AdLoader {

  override suspend fun loadAd(
    target: AdItemConfig,
    activity: KarmaBaseActivity,
    listener: Set<Any>,
    adCloseHandler: AdCloseHandler,
  ): AdLoadResult {
    // Accepts only the "unityads" platform key; interstitial configs use "unityads_in" and go to
    // the other loader.
    if (!target.isTargetAd("unityads")) {
      KarmaLog.instance.logWarn("广告平台platform必须是unintyads", "karma_ad")
      throw IllegalArgumentException("ad platform must is unintyads")
    }
    val placementId = target.placementId
    // A blank or null placement id throws before registration, so no listener outlives a failed
    // load.
    if (placementId.isNullOrBlank()) {
      KarmaLog.instance.logWarn("广告id不能为空", "karma_ad")
      throw NullPointerException("ad placement id is null")
    }
    // The first AdEventListener found in the set is used; without one, start and reward
    // notifications are skipped.
    val adEventListener =
      listener.filterIsInstance<AdEventListener>().firstOrNull()
    val ad = UnityRewardedAdModel()
    ad.adInfo.placementId = placementId
    RewardedAdListenerManager.register(
      activity, UnityRewardedLoadListener(
        model = ad,
        targetPlacementId = placementId,
        adEventListener = adEventListener,
        closeHandler = adCloseHandler,
        activity = activity,
      )
    )

    return ad
  }


  /**
   * Carries the state each callback needs and hands targetPlacementId to RewardedAdListener as
   * unityAdsPlacementId.
   */
  class UnityRewardedLoadListener(
    val model: UnityRewardedAdModel,
    val targetPlacementId: String,
    val adEventListener: AdEventListener?,
    val closeHandler: AdCloseHandler,
    val activity: KarmaBaseActivity,
  ) : RewardedAdListener(
    unityAdsPlacementId = targetPlacementId
  ) {

    override fun onUnityAdsStart(placementId: String?) {
      KarmaLog.instance.logDebug(
        "UnityAdLoadWorker onUnityAdsStart($placementId)->ad = $model", "karma_ad"
      )
      if (placementId.equals(targetPlacementId, ignoreCase = true)) {
        adEventListener?.onAdStart("unityads", placementId)
      }
    }

    override fun onUnityAdsFinish(placementId: String?, result: UnityAds.FinishState?) {
      KarmaLog.instance.logDebug(
        "UnityAdLoadWorker onUnityAdsFinish($placementId,$result)->ad = $model", "karma_ad"
      )
      // Starts false, so any finish state other than COMPLETED, such as a skip or an error, posts
      // Event(false).
      var rewarded = false
      // A blank or non-matching placement returns before destroyAd, so for that finish the close
      // handler does not run and no event is posted.
      if (placementId.isNullOrBlank()) {
        KarmaLog.instance.logWarn(
          "UnityAdLoadWorker onUnityAdsFinish($targetPlacementId,${model.toDebugString()})->targetPlacementId不能为空",
          "karma_ad"
        )
        return
      }
      if (!placementId.equals(targetPlacementId, ignoreCase = true)) {
        KarmaLog.instance.logNotice(
          "UnityAdLoadWorker onUnityAdsFinish($targetPlacementId,${model.toDebugString()})->targetPlacementId($placementId)不等于回调参数中的placementId跳过",
          "karma_ad"
        )
        return
      }


      // Identity comparison works because enum constants are singletons. For example, COMPLETED
      // calls onAdRewarded if the listener is an AbstractRewardedAdShowEventPost and then posts
      // Event(true), while SKIPPED posts Event(false).
      if (result === UnityAds.FinishState.COMPLETED) {
        (adEventListener as? AbstractRewardedAdShowEventPost)
          ?.onAdRewarded("unityads", placementId)
        rewarded = true
      }
      // The model is handed to the close handler before the result is published, the same order
      // the interstitial listener uses.
      closeHandler.destroyAd(activity, model)
      model.rewardLiveData.value = Event(rewarded)
    }

    override fun onUnityAdsReady(placementId: String?) {
      KarmaLog.instance.logDebug(
        "UnityAdLoadWorker onUnityAdsReady($placementId)->ad = $model", "karma_ad"
      )
      if (placementId.isNullOrBlank()) {
        KarmaLog.instance.logWarn(
          "UnityAdLoadWorker onUnityAdsReady($placementId,${model.toDebugString()})->targetPlacementId不能为空",
          "karma_ad"
        )
        return
      }
      if (!placementId.equals(placementId, ignoreCase = true)) {
        KarmaLog.instance.logNotice(
          "UnityAdLoadWorker onUnityAdsReady($placementId,${model.toDebugString()})->targetPlacementId($placementId)不等于回调参数中的placementId跳过",
          "karma_ad"
        )
        return
      }
    }

    /**
     * Errors are only logged and no event is posted, so observers waiting on rewardLiveData
     * receive nothing from this path.
     */
    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
      KarmaLog.instance.logWarn(
        "UnityAdLoadWorker onUnityAdsError($error,$message)->ad = $model", "karma_ad"
      )
    }

  }
}
