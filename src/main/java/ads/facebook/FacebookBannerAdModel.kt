/*
 * Exposes a Facebook banner slot whose loaded state depends only on whether the slot's ad object
 * is an AdView.
 */
package ads.facebook

import app.ad.preload.AdInfo
import app.ad.preload.AdModel
import com.facebook.ads.AdView
import com.symero.activity.base.KarmaBaseActivity

class FacebookBannerAdModel : AdModel {

    private val slot = AdInfo("facebook_banner")

    override val adInfo: AdInfo
        get() = slot

    override fun destroy(activity: KarmaBaseActivity) {

    }

    override val isLoaded: Boolean
        get() = adView != null

    /**
     * The cast gives null when no ad is stored or it is another type.
     */
    private val adView: AdView?
        get() = adInfo.ad as? AdView

}
