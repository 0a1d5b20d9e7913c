/*
 * Chooses a banner loader by testing isTargetAd against three fixed platform keys in order, and
 * the first match wins. Any other config throws UnsupportedOperationException carrying the config
 * text, and AdPreloader's catch blocks would treat that as a plain failure.
 */
package app.ad.preload

import ads.facebook.FacebookBannerAdLoadWorker
import adcolony.AdColonyBannerAdLoadWorker
import app.ironsource.ad.IronSourceBannerAdLoader
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.ad.adload.AdLoaderFactory
import com.symero.spi.model.AdItemConfig

class BannerAdFactory : AdLoaderFactory {
    override fun createLoader(
        activity: KarmaBaseActivity?,
        itemConfigInfo: AdItemConfig,
    ): AdLoader {
        return when {
            itemConfigInfo.isTargetAd("facebook_banner") -> FacebookBannerAdLoadWorker()
            itemConfigInfo.isTargetAd("ironsource_banner") -> IronSourceBannerAdLoader
            itemConfigInfo.isTargetAd("adcolony_banner") -> AdColonyBannerAdLoadWorker()
            else -> throw UnsupportedOperationException(
                "Unsupported Banner ad platform,configInfo:\n$itemConfigInfo",
            )
        }
    }
}
