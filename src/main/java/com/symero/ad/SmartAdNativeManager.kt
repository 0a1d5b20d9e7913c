/*
 * Singleton that owns the native ad preloader. Its init block runs on first access: it installs
 * the loader factory and the show and click event posts, then applies the nativead config from the
 * stored ads config. Callers take ads one at a time with getNextAd, or in batches with
 * loadNativeAds. They render a native ad through renderNativeAd and hand it back through
 * destroyAd.
 */
package com.symero.ad

import android.view.View
import androidx.lifecycle.LifecycleObserver
import app.ad.preload.AdCloseHandler
import app.ad.preload.AdLoadResult
import app.ad.preload.AdPreloader
import app.ad.preload.BannerAdLoaderFactory
import app.ad.preload.NativeAdModel
import app.store.AppData as ModelBoxes
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdView
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoaderFactory
import com.symero.spi.model.AdItemConfig
import com.symero.ad.event.AdClickEventPost
import com.symero.ad.event.AdShowEventPost

object SmartAdNativeManager : LifecycleObserver, AdCloseHandler {
    private val adLoader = AdPreloader()

    init {
        initAds(
                BannerAdLoaderFactory(),
                setOf(AdShowEventPost(), AdClickEventPost())
        )
        setNativeConfig(ModelBoxes.adsConfigBox.get()?.nativead)
    }

    fun initAds(adFactory: AdLoaderFactory, extraEventPosts: Set<PlatformAdEventPost>) {
        adLoader.initialize(adFactory, extraEventPosts)
    }

    private fun setNativeConfig(config: List<AdItemConfig>?) {
        adLoader.updateConfigs(config)
    }


    fun renderNativeAd(activity: KarmaBaseActivity, nativeAd: NativeAd): View {
        return NativeAdView.render(activity, nativeAd)
    }

    /**
     * 尝试取出一个广告
     */
    fun getNextAd(activity: KarmaBaseActivity, loadNext: Boolean): AdLoadResult? {
        // Passes loadNext through to the preloader along with the take request.
        return adLoader.takeAdAndRemove(activity, loadNext)
    }

    /**
     * Returns at most count ads, and fewer when the preloader runs dry or a conversion fails. For
     * example, with count 3, a first take that converts and a second take that returns null, the
     * loop stops and the list holds one ad.
     */
    fun loadNativeAds(activity: KarmaBaseActivity, count: Int): List<NativeAd> {
        val ads = mutableListOf<NativeAd>()
        for (i in 0 until count) {
            val ad = getNextAd(activity, true) ?: break
            // Each taken ad must be a NativeAdModel, or the cast throws ClassCastException; a null
            // conversion is skipped without ending the loop.
            val nativeAd = (ad as NativeAdModel).toNativeAd(activity)
            if (nativeAd != null) ads.add(nativeAd)
        }
        return ads
    }

    override fun destroyAd(activity: KarmaBaseActivity?, ad: AdLoadResult) {
        adLoader.destroyAd(activity, ad)
    }
}
