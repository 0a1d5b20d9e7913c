/*
 * Records an AdColony reward in the Ref shared with AdColonyInterstitialCallback, whose onClosed
 * reads it to decide the reward outcome. It also reports the reward through the optional event
 * poster, using the reward's zone id.
 */
package adcolony

import com.adcolony.sdk.AdColonyReward
import com.adcolony.sdk.AdColonyRewardListener
import com.symero.ad.event.AbstractRewardedAdShowEventPost
import kotlin.jvm.internal.Ref
import app.game.KarmaLog

class AdColonyRewardHandler(
    private val adColonyReward: Ref.ObjectRef<AdColonyReward?>,
    private val ad: AdColonyVideoAd,
    private val adEventPoster: AbstractRewardedAdShowEventPost?,
) : AdColonyRewardListener {
    override fun onReward(adColonyReward: AdColonyReward) {
        this@AdColonyRewardHandler.adColonyReward.element = adColonyReward
        KarmaLog
            .logNotice("AdColonyAdLoadWorker setRewardListener($adColonyReward)->ad = $ad", "karma_ad")
        this@AdColonyRewardHandler.adEventPoster?.onAdRewarded(
            "adcolony",
            adColonyReward.zoneID
        )
    }
}
