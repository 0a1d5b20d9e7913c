/*
 * Drives the Spin tab under Robolectric. Each test starts a local GameServer, stores a signed-in
 * user with 1000 server tokens, launches the launcher, follows the home activity it starts and
 * taps the Spin tab. The assertions compare the tab's views and the wheel's view model with the
 * server's balances and the store. Every activity built is kept so that teardown can stop it, and
 * the static tap timestamps are reset to 0.
 */
package activity.gamewheel

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import api.ApiClient
import app.checkin.NumberFormatter
import app.dialog.RewardDialog
import app.store.AppData
import app.store.TestBoxStore
import app.util.executeUnwrapData
import app.util.lastClickTime
import app.velsabex.FlyAnimator
import com.symero.activity.home.LuckyHomeActivity
import com.symero.activity.launch.StarMainActivity
import com.symero.spi.model.DiamondStageModel
import com.symero.spi.model.LoginReq
import com.symero.ui.widget.LuckWheelView3
import games.money.free.scatcher.lucky.star.R
import gameserver.GameServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The Spin tab, reached from the launcher with a stored sign-in, against the stand-in game server. */
@RunWith(RobolectricTestRunner::class)
class LuckyWheelFragmentTest {
    private lateinit var server: GameServer
    private lateinit var user: GameServer.User
    /**
     * Holds every activity controller built, so stop can pause, stop and destroy each one.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun storeLoads() {
        TestBoxStore.openEmpty()
        server = GameServer(0).start()
        ApiClient.baseUrl = server.url
    }

    @After
    fun stop() {
        // The application's trackers are static: the next test starts from stopped screens.
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
        // The spin buttons' last accepted taps are static too, while the next test's clock starts again.
        lastClickTime = 0L
        // FlyAnimator keeps its own private copy, reached by reflection; setLong with a null
        // target works because the field is static.
        FlyAnimator::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        // Each turn, idleFor moves the main looper's clock on by 50 ms, so delayed tasks such as
        // animations run as well; the limit is 30 seconds.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** Signs in with 1000 tokens (the launcher restores it), opens the home host and taps the Spin tab. */
    private fun openSpinTab(diamonds: Long = 0): LuckyWheelFragment {
        val info = ApiClient.api.login(LoginReq()).executeUnwrapData()
        AppData.loginInfoBox.put(info)
        user = server.user(info.accessToken)!!
        // The balances are set on the server user directly, before any screen asks for them.
        user.balance["token"] = 1000
        user.balance["diamond"] = diamonds
        screens += Robolectric.buildActivity(StarMainActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The launcher starts the home activity on its own. The test waits for that intent and
        // builds LuckyHomeActivity from it, so the home screen gets whatever the launcher put in
        // it.
        idleUntil("the home screen") { app.peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(LuckyHomeActivity::class.java, app.nextStartedActivity).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()

        home.findViewById<View>(R.id.tab_spin)!!.performClick()
        val host = home.supportFragmentManager.findFragmentById(R.id.home_host_fragment)!!
        // The tab fragments sit in the child manager of the host's first child fragment, each
        // tagged with its class name.
        val tabs = host.childFragmentManager.fragments.first().childFragmentManager
        return tabs.findFragmentByTag(LuckyWheelFragment::class.java.name) as LuckyWheelFragment
    }

    private fun LuckyWheelFragment.text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()

    @Test
    fun tokenSpinsInARowShowTheServersResultsAndChangeTheBalance() {
        val wheel = openSpinTab()
        // Other parts of the home host may credit the user first (the offer wall's daily reward).
        idleUntil("the wheel and the balance") {
            // Waits until the cost text is filled in and the balance shown equals the server's,
            // formatted, whatever was credited first.
            wheel.text(R.id.tv_token_cost).isNotEmpty() && wheel.text(R.id.token_main_tv) == NumberFormatter.formatToken(user.balance["token"]!!)
        }
        val model = ViewModelProvider(wheel).get(GameLuckWheelViewModel::class.java)
        val button = wheel.requireView().findViewById<View>(R.id.tv_play_tokens)!!
        repeat(2) {
            val before = user.balance["token"]!!
            val last = model.spinResult.value
            // The wheel is armed again once the last spin is over.
            idleUntil("the armed wheel") { button.isEnabled }
            button.performClick()
            // Compared by identity with the result from before the tap, so the second round waits
            // for a new one.
            idleUntil("the server's result") { model.spinResult.value.let { it != null && it !== last } }
            assertFalse(button.isEnabled)
            val result = model.spinResult.value!!
            val income = result.reward.second
            // For example, 1000 tokens before, a cost of 100 and an income of 50 give 950, which
            // must show both on the server and on screen.
            val balance = before - result.costInfo.number + income.number
            idleUntil("the new balance") {
                user.balance["token"] == balance && wheel.text(R.id.token_main_tv) == NumberFormatter.formatToken(balance)
            }

            assertEquals("+${income.number}", wheel.text(R.id.tv_append_coin))
            assertEquals(income, wheel.requireView().findViewById<LuckWheelView3>(R.id.luck_wheel_view)!!.inComeInfo)
            // The prize shown is the stored wheel's rule at the result's index.
            assertEquals(income, AppData.wheelInfoBox.get()!!.rules[result.index])
        }
    }

    @Test
    fun diamondsReachingAChestOpenItsRewardAndTheClaimCreditsTheStage() {
        val wheel = openSpinTab(diamonds = 10)
        // Ten diamonds already reach the first chest, so its reward dialog opens without a tap.
        idleUntil("the chest reward") { wheel.childFragmentManager.findFragmentByTag(RewardDialog::class.java.name) != null }
        val progress = wheel.requireView().findViewById<ProgressBar>(R.id.progress_diamond)!!
        assertEquals(10, progress.progress)
        assertEquals(60, progress.max)

        val stage = ViewModelProvider(wheel).get(GameLuckWheelViewModel::class.java).diamondMiles.value!!.rewards!![0]
        val before = user.balance["token"]!!
        val dialog = wheel.childFragmentManager.findFragmentByTag(RewardDialog::class.java.name) as RewardDialog
        // Tapping the dialog's content claims the first stage, and the server balance rises by
        // exactly that stage's income.
        dialog.requireView().findViewById<View>(R.id.container_content)!!.performClick()
        idleUntil("the stage credited") { user.balance["token"] == before + stage.income.number }

        // The first chest's tag is its stage model, now marked received, and the rate then reads
        // one of three.
        assertTrue((wheel.requireView().findViewById<View>(R.id.iv_chest_1)!!.tag as DiamondStageModel).received)
        assertEquals("1/3", wheel.text(R.id.tv_chest_rate))
        // Either condition passes, since the dialog may still be on its way out.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun openingTheWheelCountsNoPlayBeforeASpin() {
        val wheel = openSpinTab()
        idleUntil("the diamond miles") { wheel.requireView().findViewById<ProgressBar>(R.id.progress_diamond)!!.max == 60 }
        // No play count is stored before a spin, even after the tab has opened and the diamond
        // miles have loaded.
        assertNull(AppData.gamePlayCountBox.get())
    }
}
