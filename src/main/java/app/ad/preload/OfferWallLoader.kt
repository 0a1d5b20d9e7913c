/*
 * Builds the offer-wall loader for one ad config, and only a config targeting tapjoy gets a
 * loader.
 */
package app.ad.preload

import ad.tapjoy.TapjoyOfferWallLoadWorker
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.ad.adload.AdLoaderFactory
import com.symero.spi.model.AdItemConfig

class OfferWallLoader : AdLoaderFactory {
    override fun createLoader(activity: KarmaBaseActivity?, itemConfigInfo: AdItemConfig): AdLoader {
        // Any other network throws UnsupportedOperationException with the config in its message,
        // rather than returning null.
        return when {
            itemConfigInfo.isTargetAd("tapjoy") -> TapjoyOfferWallLoadWorker()
            else -> throw UnsupportedOperationException("Unsupported OfferWall ad platform,configInfo:\n$itemConfigInfo")
        }
    }
}
