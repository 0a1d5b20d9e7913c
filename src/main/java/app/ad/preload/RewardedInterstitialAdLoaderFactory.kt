/*
 * Picks the interstitial loader for one config item from its _in target keys, tried in order. If
 * no key matches, it throws UnsupportedOperationException with the item's text.
 */
package app.ad.preload

import ads.facebook.FacebookInterstitialAdLoader
import adcolony.AdColonyInterstitialAdLoader
import app.ironsource.ad.IronSourceInterstitialLoader
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.ad.adload.AdLoaderFactory
import com.symero.spi.model.AdItemConfig
import ad.unity.UnityInterstitialAdLoader

class RewardedInterstitialAdLoaderFactory : AdLoaderFactory {
    override fun createLoader(activity: KarmaBaseActivity?, itemConfigInfo: AdItemConfig): AdLoader {
        return when {
            itemConfigInfo.isTargetAd("facebook_in") ->
                FacebookInterstitialAdLoader()
            // UnityInterstitialAdLoader and IronSourceInterstitialLoader are objects shared across
            // calls; the Facebook and AdColony branches construct a new loader each time.
            itemConfigInfo.isTargetAd("unityads_in") ->
                UnityInterstitialAdLoader
            itemConfigInfo.isTargetAd("ironsource_in") ->
                IronSourceInterstitialLoader
            itemConfigInfo.isTargetAd("adcolony_in") ->
                AdColonyInterstitialAdLoader()
            else ->
                throw UnsupportedOperationException("Unsupported Rewarded ad platform,configInfo:\n$itemConfigInfo")
        }
    }
}
