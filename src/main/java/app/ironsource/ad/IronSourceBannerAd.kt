/*
 * Holds an IronSource banner in an AdInfo slot named "ironsource_banner". Whether it counts as
 * loaded depends on the view stored in that slot, which IronSourceBannerAdLoader sets only after a
 * successful load.
 */
package app.ironsource.ad

import app.ad.preload.AdInfo
import app.ad.preload.AdModel
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.symero.activity.base.KarmaBaseActivity

class IronSourceBannerAd : AdModel {

    private val slot = AdInfo(name = "ironsource_banner")

    override val adInfo: AdInfo
        get() = slot

    override val adName: String
        get() = adInfo.name


    /**
     * False while adInfo.view is null or not an IronSourceBannerLayout. Once the layout is stored,
     * this follows the layout's isEnabled flag.
     */
    override val isLoaded: Boolean
        get() = getBannerLayout()?.isEnabled ?: false

    override fun isAdEnabled(): Boolean {
        return super.isAdEnabled()
    }

    fun getBannerLayout(): IronSourceBannerLayout? {
        return adInfo.view as? IronSourceBannerLayout
    }

    override fun init(context: KarmaBaseActivity?) {

    }
}
