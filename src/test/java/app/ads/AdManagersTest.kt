/*
 * Runs InterstitialAdManager and OfferWallAdManager with the real SymeRoApplication and a store
 * holding the ads config, checking that an ad is preloaded, shown and reports its close. The first
 * fetchAd finds nothing ready and starts a load. Idling the main looper lets the load finish, so
 * the next call gets the ad. The close callback's value is collected and expected to be true.
 */
package app.ads

import android.os.Looper
import app.store.AppData
import app.store.TestBoxStore
import com.symero.SymeRoApplication
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AbstractRewardedAd
import com.symero.spi.model.AdItemConfig
import com.symero.spi.model.AdsConfigModel
import com.symero.spi.model.LoginInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SymeRoApplication::class)
class AdManagersTest {
    /**
     * Runs everything queued on the main looper, which is where the loads and close callbacks
     * complete here.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun tabInterstitialIsPreloadedShownAndItsCloseReachesTheScreen() {
        TestBoxStore.openEmpty()
        AppData.adsConfigBox.put(AdsConfigModel(interstitial = listOf(AdItemConfig("ironsource_in", "tab"))))
        val activity = Robolectric.buildActivity(KarmaBaseActivity::class.java).setup().get()
        InterstitialAdManager.applyConfig(AppData.adsConfigBox.get()?.interstitial)

        // Nothing is ready yet, so this returns null; it also begins the load that the next idle
        // completes.
        assertNull(InterstitialAdManager.fetchAd(activity, isAutoFetch = true))
        idle()
        val ad = InterstitialAdManager.fetchAd(activity, isAutoFetch = true) as AbstractRewardedAd
        val closes = mutableListOf<Boolean>()
        // The callback receives the close result; the idle that follows delivers it.
        ad.showRewardedAd(activity, false) { closes += it.value }
        idle()

        assertEquals(listOf(true), closes)
        // The shown ad is used up: the next tab change gets a freshly loaded one.
        assertNull(InterstitialAdManager.fetchAd(activity, isAutoFetch = true))
        idle()
        // A different instance shows the shown ad was dropped and a new one was loaded.
        assertNotSame(ad, InterstitialAdManager.fetchAd(activity, isAutoFetch = true))
    }

    @Test
    fun offerWallIsPreloadedAtHomeStartAndReportsItsClose() {
        TestBoxStore.openEmpty()
        AppData.loginInfoBox.put(LoginInfo(uid = 42))
        AppData.adsConfigBox.put(AdsConfigModel(offerWall = listOf(AdItemConfig("tapjoy", "offerwall"))))
        val activity = Robolectric.buildActivity(KarmaBaseActivity::class.java).setup().get()
        OfferWallAdManager.reload()
        // After reload and destroy, one idle is enough for fetchAd to return a loaded wall without
        // a first empty fetch.
        OfferWallAdManager.destroy(activity)
        idle()

        val wall = OfferWallAdManager.fetchAd(activity, isAutoFetch = true) as AbstractRewardedAd
        var closed: Boolean? = null
        wall.showRewardedAd(activity, false) { closed = it.value }
        idle()

        assertEquals(true, closed)
    }
}
