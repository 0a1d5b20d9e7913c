/*
 * Each test opens an empty box store, starts a GameServer on a free port, signs in as a guest over
 * the API and goes from the launcher to the home activity. It then checks one ad job: a locked
 * card opening the scratch screen, the scratch screen's banner, the Me tab's interstitial recorded
 * in PreferenceStore, or the offer wall reaching the Extra tab. idleUntil runs the main looper in
 * 50 ms steps with short real sleeps, so work on other threads can finish, and it fails after 30
 * seconds.
 */
package app.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.store.TestBoxStore
import com.ironsource.mediationsdk.IronSourceBannerLayout
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.extra.HomeExtraFragment
import app.store.AppData
import app.util.executeUnwrapData
import com.symero.activity.gamescratch.GameScratchFragment
import com.symero.activity.home.LuckyHomeActivity
import com.symero.activity.launch.StarMainActivity
import com.symero.spi.model.GameItemScratcheModel
import com.symero.spi.model.LoginReq
import games.money.free.scatcher.lucky.star.R
import gameserver.GameServer
import share.PreferenceStore
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Home tab's rewarded-video job, from the launcher against the stand-in server and ad networks. */
@RunWith(RobolectricTestRunner::class)
class HomeAdJobsTest {
    private lateinit var server: GameServer

    @Before
    fun storeLoads() {
        TestBoxStore.openEmpty()
        // Port 0 picks a free port; url carries the one taken.
        server = GameServer(0).start()
        ApiClient.baseUrl = server.url
    }

    @After
    fun stop() = server.stop()

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** Signs in as a guest, starts from the launcher and returns the home host's nav host and Home tab list. */
    private fun openHomeList(): Pair<androidx.fragment.app.Fragment, RecyclerView> {
        // The sign-in is stored before the launcher starts, so the launcher goes on to the home
        // screen.
        AppData.loginInfoBox.put(ApiClient.api.login(LoginReq()).executeUnwrapData())
        Robolectric.buildActivity(StarMainActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil("the home screen") { app.peekNextStartedActivity() != null }
        // The home activity is built from the intent the launcher queued, since Robolectric starts
        // no activity on its own.
        val home = Robolectric.buildActivity(LuckyHomeActivity::class.java, app.nextStartedActivity).setup().get()
        val navHost = home.supportFragmentManager.findFragmentById(R.id.home_host_fragment)!!
        shadowOf(Looper.getMainLooper()).idle()
        // The Home tab sits under the nav host's first fragment, tagged with HomeGameFragment's
        // class name.
        val tab = navHost.childFragmentManager.fragments.first().childFragmentManager
            .findFragmentByTag(HomeGameFragment::class.java.name) as HomeGameFragment
        val list = tab.requireView().findViewById<RecyclerView>(R.id.main_recycleview)!!
        // Cards come from the server, so the list is polled until a scratch card is among the
        // items.
        idleUntil("the cards") { (list.adapter as GameItemAdapter).getItems().any { it is GameItemScratcheModel } }
        return navHost to list
    }

    private fun RecyclerView.tap(item: GameItemScratcheModel) {
        // Scrolling and idling lay the row out first; an off-screen position would have no view
        // holder.
        val position = (adapter as GameItemAdapter).getItems().indexOf(item)
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun RecyclerView.firstCard(where: (GameItemScratcheModel) -> Boolean = { true }) =
        (adapter as GameItemAdapter).getItems().first { it is GameItemScratcheModel && where(it) } as GameItemScratcheModel

    @Test
    fun aLockedCardOpensAfterItsRewardedVideo() {
        val (navHost, list) = openHomeList()
        // isLocked is compared with true, so a null counts as unlocked.
        val card = list.firstCard { it.scratcheModel.isLocked == true }

        list.tap(card)
        // The scratch screen replaces the list as the nav host's first fragment.
        idleUntil("the scratch screen") { navHost.childFragmentManager.fragments.firstOrNull() is GameScratchFragment }
    }

    @Test
    fun theScratchScreenShowsItsBottomBanner() {
        val (navHost, list) = openHomeList()

        list.tap(list.firstCard())
        idleUntil("the scratch screen") { navHost.childFragmentManager.fragments.firstOrNull() is GameScratchFragment }
        val banners = navHost.childFragmentManager.fragments.first().requireView().findViewById<ViewGroup>(R.id.bannerContainer)!!
        // The banner counts as shown once the container's first child is an IronSource banner
        // layout and visible.
        idleUntil("the banner") { banners.getChildAt(0) is IronSourceBannerLayout && banners.getChildAt(0).visibility == View.VISIBLE }
    }

    @Test
    fun theMeTabShowsItsInterstitialOnceLoadedRecordsItAndShowsTheNextAfterTheInterval() {
        val (navHost, _) = openHomeList()
        val home = navHost.requireActivity() as LuckyHomeActivity
        val key = "key_last_time_show_tab_plaque_millis"

        for (show in 1..2) {
            // The app reads the wall clock: the last recorded show moves back past the interval.
            val last = PreferenceStore.getLong(key) - AppData.confBox.get()!!.tablePlaqueIntervalMillis
            PreferenceStore.putLong(key, last)
            // The first visit to Me finds nothing loaded yet and starts loading; the next one shows it.
            for (tab in listOf(0, 3, 0, 3)) {
                // Tab 3 is Me; going back to 0 between visits makes each switch a fresh visit.
                home.viewModel.setTabIndex(tab)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // A closed interstitial writes a newer time under the key, so any value above last
            // shows it ran.
            idleUntil("interstitial $show closed") { PreferenceStore.getLong(key) > last }
        }
    }

    @Test
    fun theOfferWallLoadedAtHomeStartReachesTheExtraTab() {
        val (navHost, _) = openHomeList()
        (navHost.requireActivity() as LuckyHomeActivity).viewModel.setTabIndex(2)
        shadowOf(Looper.getMainLooper()).idle()

        // Index 2, set above, is the Extra tab, found under the nav host's first fragment by its
        // class name.
        val extra = navHost.childFragmentManager.fragments.first().childFragmentManager
            .findFragmentByTag(HomeExtraFragment::class.java.name) as HomeExtraFragment
        assertTrue(extra.interstitialAd?.isLoaded == true)
    }
}
