/*
 * Exposes one preloaded ad pool built from the all list of the stored ads config, loaded through a
 * RewardedAdLoaderFactory. The init block runs on first access to the object. It first calls
 * initialize on the private AdPreloader with the loader and new show and click event posts, then
 * passes the configs, which are null when nothing is stored. After that, callers read ready
 * placement ids, trigger preloadNextAd, or hand results back to destroyAd.
 */
package app.ads

import app.ad.preload.AdCloseHandler
import app.ad.preload.AdLoadResult
import app.ad.preload.AdPreloader
import app.ad.preload.RewardedAdLoaderFactory
import app.store.AppData as ModelBoxes
import com.symero.ad.adload.AdLoaderFactory
import com.symero.activity.base.KarmaBaseActivity
import com.symero.spi.model.AdItemConfig
import com.symero.ad.event.AdClickEventPost
import com.symero.ad.event.AdShowEventPost

/**
 * 所有广告
 */
object AllAdsManager : AdCloseHandler {
    private val manager: AdPreloader = AdPreloader()

    init {
        val loader = RewardedAdLoaderFactory()
        registerLoader(loader, setOf(AdShowEventPost(), AdClickEventPost()))
        applyConfig(
            ModelBoxes.adsConfigBox.get()?.all
        )
    }

    override fun destroyAd(activity: KarmaBaseActivity?, abstractAd: AdLoadResult) {
        manager.destroyAd(activity, abstractAd)
    }

    /**
     * Returns placement ids rather than loaded ads; the flag is passed through unchanged.
     */
    fun fetchAdIds(context: KarmaBaseActivity, destroyExpired: Boolean): List<String> {
        // A null answer from the preloader becomes an empty list, so callers never get null.
        return manager.getReadyPlacementIds(context, destroyExpired) ?: emptyList()
    }

    fun destroy(activity: KarmaBaseActivity) {
        // Delegates to preloadNextAd on the shared preloader.
        manager.preloadNextAd(activity)
    }

    fun registerLoader(factory: AdLoaderFactory, adEventPosts: Set<Any>) {
        manager.initialize(factory, adEventPosts)
    }

    fun applyConfig(configs: List<AdItemConfig>?) {
        manager.updateConfigs(configs)
    }
}
