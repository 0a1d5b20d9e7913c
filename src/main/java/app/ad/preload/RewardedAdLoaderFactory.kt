/*
 * Picks the rewarded ad loader for one config item by testing its target keys in a fixed order. An
 * item that matches no key throws UnsupportedOperationException with the item's text.
 */
package app.ad.preload

import ads.facebook.FacebookAdLoadWorker
import adcolony.AdColonyAdLoadWorker
import ad.tapjoy.TapjoyOfferLoadWorker
import ad.unity.UnityRewardedAdLoader
import app.ad.inmobi.InmobAdLoadWorker
import app.ad.mopub.MopubAdLoadWorker
import app.ironsource.ad.IronSourceRewardedAdLoader
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.ad.adload.AdLoaderFactory
import com.symero.spi.model.AdItemConfig

class RewardedAdLoaderFactory : AdLoaderFactory {
    override fun createLoader(activity: KarmaBaseActivity?, itemConfigInfo: AdItemConfig): AdLoader {
        // The first true branch wins, so an item that matches more than one key gets the earlier
        // loader, for example facebook before ironsource.
        return when {
            itemConfigInfo.isTargetAd("facebook") -> FacebookAdLoadWorker()
            // Bare names such as IronSourceRewardedAdLoader, UnityRewardedAdLoader and
            // MopubAdLoadWorker are objects, so each call returns the same instance; the other
            // branches build a new loader.
            itemConfigInfo.isTargetAd("ironsource") -> IronSourceRewardedAdLoader
            itemConfigInfo.isTargetAd("adcolony") -> AdColonyAdLoadWorker()
            itemConfigInfo.isTargetAd("unityads") -> UnityRewardedAdLoader
            itemConfigInfo.isTargetAd("mopub") -> MopubAdLoadWorker
            itemConfigInfo.isTargetAd("inmobi") -> InmobAdLoadWorker()
            itemConfigInfo.isTargetAd("tapjoy") -> TapjoyOfferLoadWorker()
            else -> throw UnsupportedOperationException("Unsupported Rewarded ad platform,configInfo:\n$itemConfigInfo")
        }
    }
}
