package app.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import api.ApiClient
import app.store.AppData
import app.store.TestBoxStore
import app.extra.HomeExtraFragment
import app.ui.binding.ExtraBaseBinding
import app.ui.binding.GameExtraBinding
import com.symero.activity.home.LuckyHomeActivity
import com.symero.activity.launch.StarMainActivity
import games.money.free.scatcher.lucky.star.R
import gameserver.GameServer
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The Extra tab and the check-in, invite, Facebook-bind and leaderboard screens it opens, after a
 * guest sign-in from the launcher, through the home host's tab bar, against the stand-in game server.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ExtraScreens {
    protected lateinit var server: GameServer
    private val screens = mutableListOf<ActivityController<*>>()
    /** The home host the launcher starts after the sign-in. */
    private lateinit var homeIntent: Intent
    protected lateinit var home: LuckyHomeActivity
    protected lateinit var extraTab: HomeExtraFragment
    protected lateinit var extraPage: GameExtraBinding
    /** The Extra tab's first six tiles, model by model (the binding's slots 1, 2, 8..11). */
    protected lateinit var tiles: List<ExtraBaseBinding>

    @Before
    fun startServer() {
        TestBoxStore.openEmpty()
        server = GameServer(0).start()
        ApiClient.baseUrl = server.url
    }

    @After
    fun stopServer() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    protected fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** Signs in as a guest from the launcher, up to the start of the home host. */
    private fun signInFromTheLauncher() {
        val launcher = Robolectric.buildActivity(StarMainActivity::class.java).also { screens += it }.setup().get()
        val guest = launcher.requireViewById<View>(R.id.login_guest_btn)
        idleUntil("the sign-in buttons") { guest.isShown }
        guest.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil("the home screen") { app.peekNextStartedActivity()?.component?.className == LuckyHomeActivity::class.java.name }
        homeIntent = app.nextStartedActivity
    }

    protected fun navHost() = home.supportFragmentManager.findFragmentById(R.id.home_host_fragment)!!

    /** Signs in from the launcher, opens the home host and taps its Extra tab, up to the tasks. */
    protected fun openTheExtraTab() {
        signInFromTheLauncher()
        home = Robolectric.buildActivity(LuckyHomeActivity::class.java, homeIntent).also { screens += it }.setup().get()
        home.requireViewById<View>(R.id.tab_tokens).performClick()
        val extra = { navHost().childFragmentManager.fragments.first().childFragmentManager
            .findFragmentByTag(HomeExtraFragment::class.java.name) as HomeExtraFragment? }
        idleUntil("the Extra tab") { extra()?.view != null }
        extraTab = extra()!!
        extraPage = DataBindingUtil.getBinding(extraTab.requireView())!!
        tiles = with(extraPage) { listOf(slot1, slot2, slot8, slot9, slot10, slot11) }
        idleUntil("the tasks") { tiles.last().tertiaryText.text.isNotEmpty() }
    }

    protected fun player() = server.user(AppData.loginInfoBox.get()!!.accessToken)!!

}
