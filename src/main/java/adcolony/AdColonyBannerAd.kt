/*
 * Exposes an AdColonyAdView stored in adInfo.ad as a banner AdModel, and both its expiry check and
 * destroy act on that view.
 */
package adcolony

import com.adcolony.sdk.AdColonyAdView
import com.symero.activity.base.KarmaBaseActivity
import app.ad.preload.AdInfo
import app.ad.preload.AdModel

class AdColonyBannerAd:AdModel{
    override val adInfo: AdInfo = AdInfo("adcolony_banner")

    /**
     * 广告名称
     */
    override val adName: String = "adcolony_banner"

    /**
     * A missing view counts as not expired, while a view whose isEnabled is false counts as
     * expired.
     */
    override val isExpired: Boolean
        get() = !(adView?.isEnabled ?: true)

    override fun destroy(activity: KarmaBaseActivity) {
        adView?.destroy()
    }

    val adView:AdColonyAdView?
        get() = adInfo.ad as? AdColonyAdView


}
