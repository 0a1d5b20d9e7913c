package com.symero.spi.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One ad placement of the ads config: which network ([platform]) and placement to load, how many to
 * keep ready and how requests are spaced, grouped or run side by side.
 */
@Parcelize
data class AdItemConfig(
    var platform: String = "",
    var placementId: String? = null,
    var cacheCount: Int = 1,
    var aheadCacheEnough: Int = 0,
    var requestInterval: Long = 0,
    var requestErrorWait: Long = 0,
    var ecpm: Float? = null,
    var adsParallel: Boolean = false,
    var adGroup: String? = null,
) : Parcelable {
    /** Exact platform key, ignoring case: "facebook" does not match "facebook_in". */
    fun isTargetAd(target: String): Boolean = platform.equals(target, ignoreCase = true)
}
