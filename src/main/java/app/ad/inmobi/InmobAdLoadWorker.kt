/*
 * Loads one InMobi interstitial and suspends until its listener reports the result. loadAd
 * validates the config, then creates the model and an interstitial whose InmobInterstitialListener
 * holds the continuation, and starts the load. After the load it stores the interstitial in the
 * model's adInfo and returns the model.
 */
package app.ad.inmobi

import androidx.annotation.UiThread
import app.ad.preload.AdCloseHandler
import app.ad.preload.AdLoadResult
import app.game.KarmaLog
import com.inmobi.ads.InMobiInterstitial
import com.symero.ad.adload.AdLoader
import com.symero.activity.base.KarmaBaseActivity
import com.symero.spi.model.AdItemConfig
import com.symero.ad.event.AdEventListener
import kotlinx.coroutines.suspendCancellableCoroutine

class InmobAdLoadWorker : AdLoader {

    @UiThread
    override suspend fun loadAd(
        config: AdItemConfig,
        activity: KarmaBaseActivity,
        dependencies: Set<Any>,
        closeHandler: AdCloseHandler
    ): AdLoadResult {
        if (!config.isTargetAd("inmobi")) {
            KarmaLog.instance.logDebug("广告平台platform必须是inmobi", "karma_ad")
            throw IllegalArgumentException("ad placement id must is inmobi")
        }
        val adUnitId = config.placementId
        if (adUnitId.isNullOrBlank()) {
            KarmaLog.instance.logDebug("广告id不能为空", "karma_ad")
            throw NullPointerException("ad placement id is null")
        }
        // A non-numeric id such as "abc" throws NumberFormatException here.
        val placementId: Long = adUnitId.toLong()

        KarmaLog.instance.logVerbose("InmobAdLoadWorker suspendCoroutine befer", "karma_ad")
        // The first AdEventListener in dependencies, or null, later gets click and reward calls.
        val listener = dependencies.filterIsInstance<AdEventListener>().firstOrNull()
        val ad = InmobRewardedAdModel().apply {
            adInfo.adUnitId = adUnitId
        }
        lateinit var interstitialAd: InMobiInterstitial
        // The listener resumes this with true on success or with an exception on failure; the
        // exception propagates out of loadAd, so no model is returned.
        suspendCancellableCoroutine<Boolean> { continuation ->
            KarmaLog.instance.logVerbose("InmobAdLoadWorker suspendCoroutine 1", "karma_ad")
            interstitialAd = InMobiInterstitial( activity, placementId,
                InmobInterstitialListener(
                    ad,
                    continuation,
                    listener,
                    adUnitId,
                    closeHandler,
                    activity
                )
            )
            interstitialAd.load()
            KarmaLog.instance.logVerbose("InmobAdLoadWorker suspendCoroutine 2", "karma_ad")
        }
        KarmaLog.instance.logVerbose("InmobAdLoadWorker suspendCoroutine after", "karma_ad")

        // The lateinit was assigned inside the block before it suspended, so this read does not
        // throw.
        ad.adInfo.ad = interstitialAd
        return ad
    }


}
