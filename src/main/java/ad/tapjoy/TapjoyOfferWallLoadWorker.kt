/*
 * Loads the offer-wall placement. It repeats the tapjoy-platform and placement-ID checks and the
 * 50 ms wait for the SDK to connect, then hands the whole load to a TapjoyOfferLoadWorker and
 * returns that worker's result unchanged, with any exception passing through.
 */
package ad.tapjoy

import androidx.annotation.UiThread
import app.ad.preload.AdCloseHandler
import app.ad.preload.AdLoadResult
import app.game.KarmaLog
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.spi.model.AdItemConfig
import com.tapjoy.Tapjoy
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex

/**
 * By default each instance creates its own worker; a caller can pass one in instead.
 */
class TapjoyOfferWallLoadWorker(val worker:TapjoyOfferLoadWorker = TapjoyOfferLoadWorker()) : AdLoader {
    @UiThread
    override suspend fun loadAd(
        config: AdItemConfig,
        activity: KarmaBaseActivity,
        eventListenerArray: Set<Any>,
        adCloseHandler: AdCloseHandler
    ): AdLoadResult {
        require(config.isTargetAd("tapjoy")) { "广告平台platform必须是tapjoy".also { KarmaLog.logDebug(it, "karma_ad") }.let { "ad placement id must is tapjoy" } }
        val placementId = config.placementId
        if (placementId.isNullOrBlank()) { KarmaLog.logDebug("广告id不能为空", "karma_ad").let { throw NullPointerException("ad placement id is null") } }
        while (!Tapjoy.isConnected()) {
            delay(50)
        }
            KarmaLog.logError("TapjoyOfferWallAdLoadWorker->loadAd->setUserID前，开始获取锁，conf=$config", "karma_ad")
        return worker.loadAd(config,activity,eventListenerArray,adCloseHandler)
    }
    companion object{
        /**
         * lazy is synchronized by default, so every caller gets the same Mutex.
         */
        val mutexLazy = lazy {
            Mutex()
        }
    }
}
