package app.ad.preload

import com.facebook.ads.NativeAd
import com.symero.activity.base.KarmaBaseActivity

/**
 * What a loader hands back: one loaded ad of some network, kept in the preloader's queues until it
 * is shown or expires.
 */
interface AdLoadResult {
    val adInfo: AdInfo
    val adName: String get() = adInfo.name
    val adId: String? get() = adInfo.placementId
    val adUnitId: String get() = adInfo.placementId ?: ""
    val isLoaded: Boolean get() = adInfo.ad != null

    /** An ad that can no longer show counts as expired, so the preloader drops it and loads another. */
    val isExpired: Boolean get() = !isLoaded
    val isPersistent: Boolean get() = false
    fun isAdEnabled(): Boolean = true
    fun init(activity: KarmaBaseActivity?) {}
    fun destroy(activity: KarmaBaseActivity) {}
}

typealias LoadedAd = AdLoadResult

/** A banner ad. */
interface AdModel : AdLoadResult

/** A native ad for the home feed. */
interface NativeAdModel : AdLoadResult {
    fun toNativeAd(activity: KarmaBaseActivity): NativeAd?
}
