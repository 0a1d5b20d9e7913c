/*
 * Keeps a private AdPreloader for the interstitial list of the stored ads config, fed by a
 * RewardedInterstitialAdLoaderFactory. The init block runs once, on first access. It registers the
 * loader with fresh show and click event posts, then applies the configs, which may be null when
 * nothing is stored. fetchAd hands out a result and destroyAd returns one to the same preloader.
 */
package app.ads

import app.ad.preload.AdCloseHandler
import app.ad.preload.AdLoadResult
import app.ad.preload.AdPreloader
import app.ad.preload.RewardedInterstitialAdLoaderFactory
import app.store.AppData as ModelBoxes
import com.symero.ad.adload.AdLoaderFactory
import com.symero.activity.base.KarmaBaseActivity
import com.symero.spi.model.AdItemConfig
import com.symero.ad.event.AdClickEventPost
import com.symero.ad.event.AdShowEventPost

/**
 * 插屏广告
 */
object InterstitialAdManager : AdCloseHandler {
    private val manager: AdPreloader = AdPreloader()

    init {
        val loader = RewardedInterstitialAdLoaderFactory()
        registerLoader(loader, setOf(AdShowEventPost(), AdClickEventPost()))
        applyConfig(
            ModelBoxes.adsConfigBox.get()?.interstitial
        )
    }

    override fun destroyAd(activity: KarmaBaseActivity?, abstractAd: AdLoadResult) {
        manager.destroyAd(activity, abstractAd)
    }

    fun fetchAd(activity: KarmaBaseActivity, isAutoFetch: Boolean): AdLoadResult? {
        // Passes the preloader's nullable result and the flag through unchanged.
        return manager.takeAd(activity, isAutoFetch)
    }

    fun registerLoader(factory: AdLoaderFactory, adEventPosts: Set<Any>) {
        manager.initialize(factory, adEventPosts)
    }

    fun applyConfig(configs: List<AdItemConfig>?) {
        manager.updateConfigs(configs)
    }
}
