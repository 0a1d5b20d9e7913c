/*
 * Picks the loader for a banner ad config item. Only items matching the facebook_native key are
 * supported. Any other item throws UnsupportedOperationException, whose message includes the
 * item's text.
 */
package app.ad.preload

import ads.facebook.FacebookNativeAdLoader
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.ad.adload.AdLoaderFactory
import com.symero.spi.model.AdItemConfig

class BannerAdLoaderFactory : AdLoaderFactory {
    override fun createLoader(activity: KarmaBaseActivity?, itemConfigInfo: AdItemConfig): AdLoader {
        return when {
            itemConfigInfo.isTargetAd("facebook_native") -> FacebookNativeAdLoader()
            else -> throw UnsupportedOperationException("Unsupported Banner ad platform,configInfo:\n$itemConfigInfo")
        }
    }
}
