/*
 * Manages offer-wall ads through a private AdPreloader, set up on first access with an
 * OfferWallLoader and the offerWall configs from the stored ads config. reload repeats that setup
 * with a new loader and the stored configs as they are at that moment. fetchAd takes a result,
 * destroyAd gives one back, and destroy calls preloadNextAd.
 */
package app.ads

import app.ad.preload.AdCloseHandler
import app.ad.preload.AdLoadResult
import app.ad.preload.AdPreloader
import app.ad.preload.OfferWallLoader
import app.store.AppData as ModelBoxes
import com.symero.ad.adload.AdLoaderFactory
import com.symero.activity.base.KarmaBaseActivity
import com.symero.spi.model.AdItemConfig
import com.symero.ad.event.AdClickEventPost
import com.symero.ad.event.AdShowEventPost

object OfferWallAdManager : AdCloseHandler {

    private val manager: AdPreloader = AdPreloader()

    init {
        registerLoader(OfferWallLoader(), setOf(AdShowEventPost(), AdClickEventPost()))
        applyConfig(
            ModelBoxes.adsConfigBox.get()?.offerWall
        )
    }

    fun reload() {
        // Same order as in init: initialize with the loader first, then updateConfigs. Both go to
        // the same preloader instance; a new preloader is not created.
        registerLoader(OfferWallLoader(), setOf(AdShowEventPost(), AdClickEventPost()))
        applyConfig(
            ModelBoxes.adsConfigBox.get()?.offerWall
        )
    }

    override fun destroyAd(activity: KarmaBaseActivity?, abstractAd: AdLoadResult) {
        manager.destroyAd(activity, abstractAd)
    }

    /**
     * May return null; the flag is passed through unchanged.
     */
    fun fetchAd(activity: KarmaBaseActivity, isAutoFetch: Boolean): AdLoadResult? {
        return manager.takeAd(activity, isAutoFetch)
    }

    fun destroy(activity: KarmaBaseActivity) {
        manager.preloadNextAd(activity)
    }

    fun registerLoader(factory: AdLoaderFactory, adEventPosts: Set<Any>) {
        manager.initialize(factory, adEventPosts)
    }

    fun applyConfig(configs: List<AdItemConfig>?) {
        manager.updateConfigs(configs)
    }
}
