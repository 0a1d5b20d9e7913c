/*
 * Singleton that owns the banner ad preloader. Its init block runs on first access: it installs
 * the banner factory and the show and click event posts, then applies the banner config read from
 * the stored ads config. If no ads config is stored, null is passed on as the config. initAds is
 * public, so callers can set up the preloader again with another factory. destroyAd hands a
 * finished ad back to the same preloader.
 */
package com.symero.ad

import androidx.lifecycle.LifecycleObserver
import app.ad.preload.AdCloseHandler
import app.ad.preload.AdLoadResult
import app.ad.preload.AdPreloader
import app.ad.preload.BannerAdFactory
import app.store.AppData as ModelBoxes
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoaderFactory
import com.symero.spi.model.AdItemConfig
import com.symero.ad.event.BannerClickEventPost
import com.symero.ad.event.BannerShowEventPost

object SmartAdBannerManager : LifecycleObserver, AdCloseHandler {
    private val adLoader = AdPreloader()

    init {
        initAds(
                BannerAdFactory(),
                setOf(BannerShowEventPost(), BannerClickEventPost())
        )
        setBannerConfig(ModelBoxes.adsConfigBox.get()?.banner)
    }

    fun initAds(adFactory: AdLoaderFactory, extraEventPosts: Set<PlatformAdEventPost>) {
        adLoader.initialize(adFactory, extraEventPosts)
    }

    private fun setBannerConfig(bannerConfig: List<AdItemConfig>?) {
        adLoader.updateConfigs(bannerConfig)
    }

    override fun destroyAd(activity: KarmaBaseActivity?, ad: AdLoadResult) {
        adLoader.destroyAd(activity, ad)
    }
}
