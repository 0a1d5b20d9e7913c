package app.velsabex

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout

object BannerHelper {
    fun destroy(layout: IronSourceBannerLayout) = IronSource.destroyBanner(layout)
}
