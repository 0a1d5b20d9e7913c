/*
 * Checks the three lotto screens against a GameServer, with its own setup, teardown and idleUntil
 * instead of StartScreens. startFromTheLauncher() reaches the home intent, signing in as a guest
 * only when no session is stored. lottoScreenFromHome() picks the play, timing or reveal screen
 * from the stored result. screenForALottoNotification() sets the notification preferences and
 * returns the first lotto screen the home activity starts. Server users, balances and picks, and
 * the store, carry over from one call to the next within a test, so a later startFromTheLauncher()
 * sees what earlier sends left.
 */
package com.symero.activity.soltavia

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.dialog.CheckInDialog
import app.dialog.LotteryInstructionsDialog
import app.store.AppData
import app.store.TestBoxStore
import app.ui.binding.HomeContentBindingBase
import app.ui.binding.ToggleCardBinding
import app.util.executeUnwrapData
import com.symero.activity.home.LuckyHomeActivity
import com.symero.activity.launch.StarMainActivity
import com.symero.spi.model.HomeDataModel
import com.symero.spi.model.LoginReq
import com.symero.spi.model.LottoUserResultModel
import com.symero.spi.model.UploadNumbersReq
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
import recycler.BaseViewHolder
import share.PreferenceStore

/** The lotto from the launcher against the stand-in game server: pick and send, wait, reveal. */
@RunWith(RobolectricTestRunner::class)
class SoltaViaActivityTest {
    private lateinit var server: GameServer

    @Before
    fun startServer() {
        TestBoxStore.openEmpty()
        // Port 0 takes a free port, and ApiClient is pointed at that server's URL.
        server = GameServer(0).start()
        ApiClient.baseUrl = server.url
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * After 20 seconds, check() throws IllegalStateException naming what was awaited.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /**
     * Each call takes one intent off the queue, and null means the queue is empty.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Starts the app from its launcher, signing in as a guest unless a session is stored, up to the home host. */
    private fun startFromTheLauncher(): Intent {
        val launcher = Robolectric.buildActivity(StarMainActivity::class.java).setup().get()
        // With a stored session the launcher goes on to the home screen by itself, so there is no
        // tap.
        if (AppData.loginInfoBox.get() == null) {
            val guest = launcher.requireViewById<View>(R.id.login_guest_btn)
            idleUntil("the sign-in buttons") { guest.isShown }
            guest.performClick()
        }
        idleUntil("the home screen") {
            shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className ==
                LuckyHomeActivity::class.java.name
        }
        // Returns the home intent and takes it off the queue.
        return nextStarted()!!
    }

    /** The lotto screen the Home row opens for the stored state. */
    private fun lottoScreenFromHome(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val result = AppData.lottoUserResultBox.get()
        // Waiting is tested before reveal. A stored result with numbers but no result numbers
        // gives the timing screen, one with result numbers gives the reveal screen, and no result
        // gives the play screen, which needs the stored base info.
        return when {
            HomeDataModel.isWaitingLottoResult(result) -> SoltaViaTimingActivity.createIntent(app, result!!)
            HomeDataModel.hasRevealLotto(result) -> SoltaViaRevealActivity.createIntent(app, result!!)
            else -> SoltaViaActivity.createIntent(app, AppData.lottoBaseInfoBox.get()!!)
        }
    }

    /** The screen the home host opens when a lotto notification was tapped. */
    private fun screenForALottoNotification(home: Intent): String? {
        // These preferences mark a tapped lotto notification for the home activity that is built
        // next.
        PreferenceStore.putString("key_notification_action", "lotto")
        PreferenceStore.putInt("is_notification", 1)
        Robolectric.buildActivity(LuckyHomeActivity::class.java, home).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Takes intents off the queue until one whose class name contains SoltaVia, dropping the
        // others; returns null when none is found.
        return generateSequence { nextStarted() }.map { it.component?.className }.firstOrNull { it?.contains("SoltaVia") == true }
    }

    private fun <T : FragmentActivity> open(type: Class<T>, intent: Intent): T {
        // Fails early when the intent targets a different screen than the one the test expects.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * The server's user for the stored session; !! fails before sign-in.
     */
    private fun player() = server.user(AppData.loginInfoBox.get()!!.accessToken)!!

    /**
     * Sends picks straight through the API under the stored session, without going through the
     * screens.
     */
    private fun send(numbers: List<Int>, day: String) =
        ApiClient.api.uploadNumbers(UploadNumbersReq(numbers, day)).executeUnwrapData()

    private fun RecyclerView.holder(position: Int) = findViewHolderForAdapterPosition(position)!!

    /**
     * Needs a holder at every position, so all items must be laid out, or holder() throws.
     */
    private fun RecyclerView.balls() = (0 until adapter!!.itemCount).map {
        @Suppress("UNCHECKED_CAST")
        (holder(it) as BaseViewHolder<ToggleCardBinding>).binding
    }

    private fun FragmentActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun aLottoNotificationOpensTheScreenTheStoredStateCallsFor() {
        val home = startFromTheLauncher()
        // With no stored result, the notification opens the play screen.
        assertEquals(SoltaViaActivity::class.java.name, screenForALottoNotification(home))
        val sent = LottoUserResultModel(day = "20261217", numbers = listOf(1, 2, 3, 4, 5, 6))
        AppData.lottoUserResultBox.put(sent)
        // Stored numbers without a draw give the timing screen.
        assertEquals(SoltaViaTimingActivity::class.java.name, screenForALottoNotification(home))
        // The same object gets result numbers and is stored again, which gives the reveal screen.
        sent.resultNumber = listOf(7, 8, 9, 10, 11, 12)
        AppData.lottoUserResultBox.put(sent)
        assertEquals(SoltaViaRevealActivity::class.java.name, screenForALottoNotification(home))
    }

    @Test
    fun fivePicksAndALuckyNumberAreSentAndTheTimingScreenOpensAfterTheOfferedCheckIn() {
        Robolectric.buildActivity(LuckyHomeActivity::class.java, startFromTheLauncher()).setup()
        // The home activity is built and the test waits until it has stored the check-in record.
        idleUntil("the check-in record") { AppData.checkInDbBox.get() != null }
        val baseInfo = AppData.lottoBaseInfoBox.get()!!
        val lotto = open(SoltaViaActivity::class.java, lottoScreenFromHome())
        val rules = LotteryInstructionsDialog::class.java.name
        // The rules dialog, tagged with its class name, opens on first entry, and its cbtn closes
        // it.
        idleUntil("the rules on first entry") { lotto.dialog(rules)?.view != null }
        lotto.dialog(rules)!!.requireView().requireViewById<View>(R.id.cbtn).performClick()

        val normal = lotto.requireViewById<RecyclerView>(R.id.lotto_recycler_normal)
        val button = lotto.requireViewById<TextView>(R.id.lotto_btn_submit)
        idleUntil("the number grid") { normal.findViewHolderForAdapterPosition(59) != null || normal.childCount > 0 }
        val picks = listOf(3, 17, 28, 41, 59)
        // Each pick is scrolled into view so its holder exists before the click; 59 is the last
        // position tried.
        picks.forEach {
            normal.scrollToPosition(it)
            idleUntil("number $it") { normal.findViewHolderForAdapterPosition(it) != null }
            normal.holder(it).itemView.performClick()
        }
        // After five picks the button reads continue.
        assertEquals(lotto.getString(R.string.continue_capital), button.text.toString())
        // Two clicks and an idle lead to the step where the lucky number shows. It is read from
        // the first TextView of the third child of the result row's parent.
        button.performClick()
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val lucky = lotto.requireViewById<ViewGroup>(R.id.lotto_recycler_result).let { row ->
            ((row.parent as ViewGroup).getChildAt(2) as ViewGroup).getChildAt(0) as TextView
        }.text.toString().toInt()
        // The third click submits, which brings up the check-in offer first because today is not
        // checked in.
        button.performClick()
        // Today is not checked in yet: the offer can be claimed, once, and then the timing screen opens.
        idleUntil("the check-in offer") { lotto.dialog(CheckInDialog::class.java.name)?.view != null }
        // The dialog's titleText is its claim button.
        val claim = DataBindingUtil.getBinding<HomeContentBindingBase>(lotto.dialog(CheckInDialog::class.java.name)!!.requireView())!!.titleText
        assertTrue(claim.isEnabled)
        // The token balance before the claim, for the +100 check below.
        val tokens = player().balance.getValue("token")
        claim.performClick()

        idleUntil("the timing screen") {
            shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className ==
                SoltaViaTimingActivity::class.java.name
        }
        // The six numbers, five picks plus the lucky one, are on the server under the next reveal
        // day, in the timing intent and in the store.
        assertEquals(picks + lucky, player().lottoPicks[baseInfo.nextRevealDay])
        assertEquals(picks + lucky, SoltaViaTimingActivity.getResultFromIntent(nextStarted()!!).numbers)
        assertEquals(picks + lucky, AppData.lottoUserResultBox.get()!!.numbers)
        assertTrue(lotto.isFinishing)
        assertEquals(tokens + 100, player().balance["token"])
        // The claim leaves one consecutive check-in day.
        assertEquals(1, player().continueCheckInDays)
    }

    @Test
    fun theTimingScreenShowsTheSentPicksAndTheCountdownToTheDraw() {
        startFromTheLauncher()
        val picks = listOf(5, 8, 13, 21, 34, 55)
        // Sends six picks for the next reveal day; the second start then finds them stored as a
        // waiting result.
        send(picks, AppData.lottoBaseInfoBox.get()!!.nextRevealDay)
        startFromTheLauncher()

        val timing = open(SoltaViaTimingActivity::class.java, lottoScreenFromHome())
        val row = timing.requireViewById<RecyclerView>(R.id.lotto_recycler_user_number)
        val countdown = timing.requireViewById<TextView>(R.id.lotto_hint_txt_tv)
        // Ready when six balls are laid out and the countdown has text.
        idleUntil("the picks and the countdown") { row.childCount == 6 && countdown.text.isNotEmpty() }
        assertEquals(picks.map { it.toString() }, row.balls().map { it.labelView.text.toString() })
        // The countdown has the HH:MM:SS form and is not zero.
        assertTrue(countdown.text.toString(), Regex("\\d\\d:\\d\\d:\\d\\d").matches(countdown.text) && countdown.text != "00:00:00")

        timing.requireViewById<View>(R.id.icon_lotto_instructions).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(timing.dialog(LotteryInstructionsDialog::class.java.name) is LotteryInstructionsDialog)
    }

    @Test
    fun theRevealMarksTheHitsOfTheServersDrawAndCreditsTheIncome() {
        // Another player's numbers for today open today's draw, which is the same for everyone.
        val today = ApiClient.api.login(LoginReq(deviceId = "another device")).executeUnwrapData().let {
            // Stores the other device's login, so the next calls run under that user.
            AppData.loginInfoBox.put(it)
            ApiClient.api.fetchToday().executeUnwrapData().today!!
        }
        send(listOf(0, 1, 2, 3, 4, 5), today)
        // Playing those numbers returns today's draw, which is the same for every player.
        val drawn = ApiClient.api.lottoDoLotto(UploadNumbersReq(listOf(0, 1, 2, 3, 4, 5), today)).executeUnwrapData().resultNumber!!
        // Clearing the session makes the next start sign in as a new guest.
        AppData.loginInfoBox.clear()

        startFromTheLauncher()
        // The three lowest numbers from 0 to 59 that were not drawn.
        val misses = (0 until 60).filter { it !in drawn }.take(3)
        // Hits at positions 0, 1 and 5 and misses at 2, 3 and 4, which gives the checked pattern
        // asserted below.
        send(listOf(drawn[0], drawn[1]) + misses + drawn[5], today)
        startFromTheLauncher()

        val reveal = open(SoltaViaRevealActivity::class.java, lottoScreenFromHome())
        val balls = reveal.requireViewById<RecyclerView>(R.id.lotto_recycler_reveal)
        val mine = reveal.requireViewById<RecyclerView>(R.id.lotto_recycler_user_number)
        // The income reaches the server and the stored balance only through the game-finished dialog.
        idleUntil("the income credited") { player().balance["token"] == 2000L && AppData.loginInfoBox.get()!!.token == 2000L }
        assertEquals(drawn.map { it.toString() }, balls.balls().map { it.labelView.text.toString() })
        assertEquals(listOf(true, true, false, false, false, true), mine.balls().map { it.checked })

        // Revealed and credited once: the next start offers a new play, not the reveal again.
        idleUntil("the reveal done") { AppData.lottoUserResultBox.get() == null }
        startFromTheLauncher()
        assertEquals(SoltaViaActivity::class.java.name, lottoScreenFromHome().component?.className)
        // The balance is still 2000 after the new start, so the income was credited once.
        assertEquals(2000L, player().balance["token"])
    }
}
