/*
 * Holds a loaded Facebook native ad under the "facebook_native" slot, reading the ad from
 * adInfo.ad for destroy, rendering and the loaded check.
 */
package ads.facebook

import app.ad.preload.AdInfo
import app.ad.preload.NativeAdModel
import app.game.KarmaLog
import com.facebook.ads.NativeAd
import com.symero.activity.base.KarmaBaseActivity

class FacebookNativeAdModel : NativeAdModel {

    private val slot = AdInfo("facebook_native")

    override val adInfo: AdInfo
        get() = slot

    override fun destroy(activity: KarmaBaseActivity) {
        nativeAd?.destroy()
        KarmaLog.logVerbose("FacebookRewardedAdModel->destory($activity)->ad=", "karma_ad")
    }

    override fun toNativeAd(activity: KarmaBaseActivity): NativeAd? {
        // This is null until the loader has stored a NativeAd in adInfo.ad.
        return nativeAd
    }

    override val isLoaded: Boolean
        get() = nativeAd?.isAdLoaded?:false

    override val adUnitId: String
        get() = "facebook_native"

    private val nativeAd: NativeAd?
        get() = adInfo.ad as? NativeAd


}
