/*
 * Drives AdPreloader with a fake AdLoaderFactory whose loaders record each requested placement id
 * and return whatever the test's answer lambda builds. Order, reuse, grouping and back-off can
 * then be read from requested. preload asks for the next ad and idles the main looper, so the
 * loads it started finish before the assertions. TestAd counts as loaded only while ready and not
 * destroyed, which lets a test make a held ad go stale. The last test checks which loader each
 * real factory returns for a platform key, and that keys it doesn't serve throw
 * UnsupportedOperationException.
 */
package app.ad.preload

import ad.tapjoy.TapjoyOfferLoadWorker
import ad.tapjoy.TapjoyOfferWallLoadWorker
import ads.facebook.FacebookAdLoadWorker
import ads.facebook.FacebookInterstitialAdLoader
import android.app.Application
import android.os.Looper
import app.ironsource.ad.IronSourceInterstitialLoader
import app.store.TestBoxStore
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoader
import com.symero.ad.adload.AdLoaderFactory
import com.symero.spi.model.AdItemConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdPreloaderTest {
    /**
     * The activity is built but not set up; the preloader only takes it as an argument.
     */
    private val activity = Robolectric.buildActivity(KarmaBaseActivity::class.java).get()
    /**
     * Placement ids in the order loaders were asked, shared by every preloader a test builds.
     */
    private val requested = mutableListOf<String>()

    private class TestAd(id: String) : AdLoadResult {
        override val adInfo = AdInfo("test").apply { placementId = id }
        var ready = true
        var destroyed = false
        // Turning ready off or destroying the ad makes the preloader treat it as unusable.
        override val isLoaded get() = ready && !destroyed
        override fun destroy(activity: KarmaBaseActivity) {
            destroyed = true
        }
    }

    private fun openStore() = TestBoxStore.openEmpty()

    /**
     * Registers the fake factory with no custom keys, then hands over the configs. Their order is
     * the order in which placements are requested and taken.
     */
    private fun preloader(vararg configs: AdItemConfig, answer: (AdItemConfig) -> AdLoadResult) = AdPreloader().apply {
        initialize(object : AdLoaderFactory {
            override fun createLoader(activity: KarmaBaseActivity?, itemConfigInfo: AdItemConfig) = object : AdLoader {
                override suspend fun loadAd(
                    adItemConfig: AdItemConfig, launchActivity: KarmaBaseActivity,
                    customKeys: Set<Any>, closeHandler: AdCloseHandler,
                ): AdLoadResult {
                    requested += adItemConfig.placementId!!
                    return answer(adItemConfig)
                }
            }
        }, emptySet())
        updateConfigs(configs.toList())
    }

    private fun preload(preloader: AdPreloader) {
        preloader.preloadNextAd(activity)
        // Without this idle, the loads queued by preloadNextAd would not have run by the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun takeAdHandsOutTheFirstLoadedAdInConfigOrderAndTakeAndRemoveLeavesItUsable() {
        openStore()
        val ads = mutableMapOf<String, TestAd>()
        val preloader = preloader(
            AdItemConfig("test", "a", adsParallel = true),
            AdItemConfig("test", "b", adsParallel = true),
        ) { TestAd(it.placementId!!).also { ad -> ads[ad.adInfo.placementId!!] = ad } }
        preload(preloader)

        // Both parallel placements are requested in one preload, a before b.
        assertEquals(listOf("a", "b"), requested)
        assertEquals(listOf("a", "b"), preloader.getReadyPlacementIds(activity, false))
        assertSame(ads["a"], preloader.takeAd(activity, false))
        // takeAd doesn't consume: asking twice gives the same ad.
        assertSame(ads["a"], preloader.takeAd(activity, false))

        val taken = preloader.takeAdAndRemove(activity, false)
        assertSame(ads["a"], taken)
        // takeAdAndRemove hands the ad out without destroying it, and the next call moves on to b.
        assertFalse(ads["a"]!!.destroyed)
        assertSame(ads["b"], preloader.takeAdAndRemove(activity, false))
    }

    @Test
    fun anAdThatCanNoLongerShowIsDroppedAndAnotherIsRequested() {
        openStore()
        val first = TestAd("a")
        // The first request returns first and any later one returns a new TestAd, so the
        // replacement can be told apart.
        val preloader = preloader(AdItemConfig("test", "a")) { if (requested.size == 1) first else TestAd("a") }
        preload(preloader)
        first.ready = false

        // Once first is no longer loaded, takeAd returns null instead of it, destroys it and
        // starts a new request that the next idle runs.
        assertNull(preloader.takeAd(activity, false))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(first.destroyed)
        assertEquals(listOf("a", "a"), requested)
        // After the idle the new ad is ready and is not the stale one.
        assertTrue(preloader.takeAd(activity, false) !== first)
    }

    @Test
    fun aGroupRequestsOnlyItsFirstPlacementAndNothingWhileOneIsQueued() {
        openStore()
        val preloader = preloader(
            AdItemConfig("test", "g1", adGroup = "x"),
            AdItemConfig("test", "g2", adGroup = "x"),
        ) { TestAd(it.placementId!!) }
        preload(preloader)
        preload(preloader)

        // Only g1 of the group is requested. The second preload asks for nothing because g1's ad
        // is still held.
        assertEquals(listOf("g1"), requested)
    }

    @Test
    fun failedLoadsBackOff() {
        openStore()
        // Too frequent: the placement is blocked for 30 minutes through the interval store.
        val frequent = preloader(AdItemConfig("facebook", "f")) { throw FrequentLoadException() }
        preload(frequent)
        // 29 minutes ahead still falls inside the 30-minute block. The second preload is refused,
        // leaving a single request.
        assertTrue(frequent.isIntervalActive(System.currentTimeMillis() + 29 * 60_000L, "facebook", "f"))
        preload(frequent)
        assertEquals(listOf("f"), requested)

        // No fill: a parallel placement waits requestErrorWait; another error only requestInterval.
        requested.clear()
        val noFill = preloader(AdItemConfig("test", "n", adsParallel = true, requestErrorWait = 60_000)) { throw AdFailureResult(-1) }
        val error = preloader(AdItemConfig("test", "e", adsParallel = true)) { throw AdError2(3) }
        preload(noFill)
        preload(error)
        preload(noFill)
        preload(error)
        // n is tried once because its 60-second error wait blocks the second try. e is tried again
        // at once, since a plain error only waits requestInterval.
        assertEquals(listOf("n", "e", "e"), requested)
    }

    @Test
    fun eachFactoryPicksItsNetworkByTheExactPlatformKey() {
        // Returns the loader made or the exception thrown, so both outcomes can be checked with
        // is.
        fun pick(factory: AdLoaderFactory, platform: String) =
            runCatching { factory.createLoader(activity, AdItemConfig(platform, "p")) }.getOrElse { it }

        val interstitials = RewardedInterstitialAdLoaderFactory()
        assertTrue(pick(interstitials, "facebook_in") is FacebookInterstitialAdLoader)
        // This key maps to a singleton loader, checked by identity.
        assertSame(IronSourceInterstitialLoader, pick(interstitials, "IRONSOURCE_IN"))
        // A key the rewarded factory serves is rejected by the interstitial factory.
        assertTrue(pick(interstitials, "facebook") is UnsupportedOperationException)

        val rewarded = RewardedAdLoaderFactory()
        assertTrue(pick(rewarded, "facebook") is FacebookAdLoadWorker)
        assertTrue(pick(rewarded, "tapjoy") is TapjoyOfferLoadWorker)
        assertTrue(pick(OfferWallLoader(), "tapjoy") is TapjoyOfferWallLoadWorker)
        assertTrue(pick(OfferWallLoader(), "facebook") is UnsupportedOperationException)
    }
}
