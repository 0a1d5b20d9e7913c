/*
 * Signs in, starts the launcher and home activity against a GameServer, then checks where the Home
 * list places native feed ad slots and that the native loader is still waiting on its placement.
 * feed() turns the adapter's items into card indexes and "ad", skipping all other item types, so
 * the layout compares as one list.
 */
package app.home

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.ad.preload.AdPreloader
import app.store.AppData
import app.store.TestBoxStore
import app.util.executeUnwrapData
import com.symero.activity.home.LuckyHomeActivity
import com.symero.activity.launch.StarMainActivity
import com.symero.ad.SmartAdNativeManager
import com.symero.spi.model.GameItemAdFeedModel
import com.symero.spi.model.GameItemScratcheModel
import com.symero.spi.model.LoginReq
import games.money.free.scatcher.lucky.star.R
import gameserver.GameServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Home list's native feed ads (Facebook's real package), from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedAdsTest {
    private lateinit var server: GameServer

    @Before
    fun storeLoads() {
        TestBoxStore.openEmpty()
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

    @Test
    fun theFeedSlotsStandAtTheConfIntervalAndTheNativePlacementIsRequested() {
        AppData.loginInfoBox.put(ApiClient.api.login(LoginReq()).executeUnwrapData())
        Robolectric.buildActivity(StarMainActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil("the home screen") { app.peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(LuckyHomeActivity::class.java, app.nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The list is found from the activity, since it lies inside the Home tab's view.
        val list = home.findViewById<RecyclerView>(R.id.main_recycleview)!!
        val adapter = list.adapter as GameItemAdapter
        fun feed() = adapter.getItems().mapNotNull {
            when (it) { is GameItemScratcheModel -> "${it.scratcheModel.index}"; is GameItemAdFeedModel -> "ad"; else -> null }
        }
        idleUntil("the cards") { feed().isNotEmpty() }
        // Facebook's package can't load here and reports an error to the loader's listener, which resumes nothing.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

        // Two cards then an ad slot, repeated three times: a slot after every second card.
        assertEquals(listOf("0", "1", "ad", "2", "3", "ad", "4", "5", "ad"), feed())
        // adLoader is a private static field read by reflection; get(null) works because it is
        // static.
        val natives = SmartAdNativeManager::class.java.getDeclaredField("adLoader").apply { isAccessible = true }.get(null) as AdPreloader
        // No placement is ready, and a mutex still locked shows the load has not ended.
        assertEquals(emptyList<String>(), natives.getReadyPlacementIds(home, false))
        assertTrue("the native placement's load is still waiting", natives.mutex.isLocked)
    }
}
