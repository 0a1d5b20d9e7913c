/*
 * Adapts an InMobiInterstitial, held untyped in adInfo.ad, to AbstractRewardedAd. Readiness and
 * showing read the interstitial from there, while the listener feeds rewardLiveData.
 */
package app.ad.inmobi

import androidx.lifecycle.MutableLiveData
import app.ad.preload.AdInfo
import app.game.KarmaLog
import com.inmobi.ads.InMobiInterstitial
import com.symero.ad.adload.AbstractRewardedAd
import com.symero.activity.base.KarmaBaseActivity
import app.event.Event

class InmobRewardedAdModel : AbstractRewardedAd {

    override val adInfo = AdInfo("inmobi")

    override var rewardLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()

    override fun showAd(activity: KarmaBaseActivity, usertriggered: Boolean) {
        try {
            // With no interstitial, !! throws NullPointerException; this and any show error are
            // rethrown only when usertriggered is true.
            return this.getInterstitial()?.show()!!
        } catch (e: Exception){
            if (usertriggered) {
                throw e
            }
        }
    }

    override val adUnitId: String
        get() = adInfo.adUnitId

    // 广告是否已经加载成功
    override val isLoaded: Boolean get() {
        // False before the loader stores the interstitial, or if adInfo.ad holds another type.
        return this.getInterstitial()?.isReady ?: false
    }

    override fun destroy(activity: KarmaBaseActivity) {
        val ad = this.getInterstitial()
        KarmaLog.instance.logError(
            "InmobRewardedAdModel->destory($activity)->ad=$ad",
            "karma_ad"
        )
    }

    // 获取原始的ad引用
    fun getInterstitial(): InMobiInterstitial? {
        return adInfo.ad as? InMobiInterstitial
    }
}
