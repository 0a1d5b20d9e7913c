/*
 * Tests the Home tab's card jobs from a real start. Each test signs in as a guest over the API and
 * stores the sign-in. A before block may then change the server's or player's state, and the
 * launcher starts and the home activity is built from the intent it queues. Helpers find the Home
 * tab under the nav host, read its list, tap rows, and scratch a card by drawing it once and
 * dragging touch events across it. The server's User record is the reference for balances, refills
 * and invites, and the screen's token text is compared with it.
 */
package app.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.checkin.CheckInManager
import app.checkin.NumberFormatter
import app.dialog.DiceDoubleDialog
import app.dialog.DiversionDialog
import app.dialog.DoubleDialog
import app.dialog.InvitationCodeSucceedDialog
import app.dialog.RatingDialog
import app.dialog.SpecialRewardDialog
import app.store.AppData
import app.store.TestBoxStore
import app.ui.binding.DiversionBinding
import app.ui.binding.DiversionItemBaseBinding
import app.ui.binding.NodelInfoBinding
import app.util.executeUnwrapData
import com.symero.activity.gamescratch.GameScratchFragment
import com.symero.activity.home.LuckyHomeActivity
import com.symero.activity.launch.StarMainActivity
import com.symero.spi.model.GameItemFacebookModel
import com.symero.spi.model.GameItemMoreScratchesModel
import com.symero.spi.model.GameItemScratcheModel
import com.symero.spi.model.LoginReq
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.ScratcheModel
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.spi.model.UpdateGameValueReq
import com.symero.spi.model.UploadNumbersReq
import com.symero.ui.widget.LuckScratchView
import games.money.free.scatcher.lucky.star.R
import gameserver.GameServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Home tab's jobs, from the launcher with a stored sign-in, against the stand-in game server. */
@RunWith(RobolectricTestRunner::class)
class HomeGameJobsTest {
    /**
     * Set in each test's setup; stops the server after the test.
     */
    private lateinit var server: GameServer
    /**
     * The server's record for the signed-in guest, set by openHomeTab.
     */
    private lateinit var user: GameServer.User
    /**
     * Rebuilt by each start from the launcher, so it is the latest home activity.
     */
    private lateinit var home: LuckyHomeActivity

    @Before
    fun storeLoads() {
        TestBoxStore.openEmpty()
        server = GameServer(0).start()
        ApiClient.baseUrl = server.url
    }

    @After
    fun stop() = server.stop()

    /**
     * Runs the main looper in 50 ms steps with a short real sleep between, so work on other
     * threads can land, until done holds or 30 seconds pass.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** Signs in as a guest, lets [before] play earlier, restarts from the launcher with that sign-in and returns the Home tab. */
    private fun openHomeTab(before: () -> Unit = {}): HomeGameFragment {
        // The sign-in goes through the API directly, so the server has the user and its token
        // before the launcher runs.
        val info = ApiClient.api.login(LoginReq()).executeUnwrapData()
        AppData.loginInfoBox.put(info)
        // !! fails the test at once if the server has no user for the token.
        user = server.user(info.accessToken)!!
        // before runs after the user exists but before the launcher reads anything, so the start
        // sees the server changes it makes.
        before()
        return startFromTheLauncher()
    }

    private fun startFromTheLauncher(): HomeGameFragment {
        Robolectric.buildActivity(StarMainActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Polling with peek leaves the queued home intent in place for the build below.
        idleUntil("the home screen") { app.peekNextStartedActivity() != null }
        home = Robolectric.buildActivity(LuckyHomeActivity::class.java, app.nextStartedActivity).setup().get()
        // Idling commits the nav host's fragments so homeTab can find them.
        shadowOf(Looper.getMainLooper()).idle()
        return homeTab()
    }

    private fun navHost() = home.supportFragmentManager.findFragmentById(R.id.home_host_fragment)!!

    /**
     * Looked up on each call, since a return from the scratch screen or a new start gives a new
     * fragment.
     */
    private fun homeTab() = navHost().childFragmentManager.fragments.first().childFragmentManager
        .findFragmentByTag(HomeGameFragment::class.java.name) as HomeGameFragment

    private fun HomeGameFragment.list() = requireView().findViewById<RecyclerView>(R.id.main_recycleview)!!

    /**
     * Only scratch cards, by name, in list order; ads, tiles and other rows are skipped.
     */
    private fun HomeGameFragment.cardNames() =
        (list().adapter as GameItemAdapter).getItems().filterIsInstance<GameItemScratcheModel>().map { it.scratcheModel.name }

    private fun HomeGameFragment.tokens() = requireView().findViewById<TextView>(R.id.token_main_tv)!!.text.toString()

    /** Scrolls the row at [position] into view and taps it. */
    private fun HomeGameFragment.tapRow(position: Int) {
        list().scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // Without the idle after the scroll the row is not laid out and its view holder is null.
        list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the card and scratches all of it on the screen it opens. */
    private fun HomeGameFragment.scratch(card: GameItemScratcheModel): GameScratchFragment {
        tapRow((list().adapter as GameItemAdapter).getItems().indexOf(card))
        // Tapping a card replaces the Home tab with the scratch screen as the nav host's first
        // fragment; the cast fails if it did not.
        val game = navHost().childFragmentManager.fragments.first() as GameScratchFragment
        val scratchView = game.requireView().findViewById<LuckScratchView>(R.id.luck_scratch_view)!!
        // The view has no cells until it is measured, so the scratch waits for a non-zero width.
        idleUntil("the card's cells") { scratchView.width > 0 }
        scratchView.scratchAll()
        return game
    }

    private fun HomeGameFragment.card(where: (ScratcheModel) -> Boolean) = (list().adapter as GameItemAdapter).getItems()
        .first { it is GameItemScratcheModel && where(it.scratcheModel) } as GameItemScratcheModel

    /** Draws the card once (Robolectric renders nothing by itself), then wipes a finger over all of it. */
    private fun LuckScratchView.scratchAll() {
        // Drawing into a bitmap of the view's size runs the view's own draw code once.
        draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
        // Every event shares one down and event time.
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Int, y: Int) =
            dispatchTouchEvent(MotionEvent.obtain(t, t, action, x.toFloat(), y.toFloat(), 0))
        touch(MotionEvent.ACTION_DOWN, 0, 0)
        // Each row is swept left to right; with a height of 800 the step is 100 and y takes 0, 100
        // … 800, nine rows. step needs a positive value, so the view must be at least 8 pixels
        // tall.
        for (y in 0..height step height / 8) {
            touch(MotionEvent.ACTION_MOVE, 0, y)
            touch(MotionEvent.ACTION_MOVE, width, y)
        }
        touch(MotionEvent.ACTION_UP, width, height)
    }

    @Test
    fun theHomeListShowsTheCardsTheServerSent() {
        val tab = openHomeTab()
        idleUntil("the cards") { tab.cardNames().isNotEmpty() }

        // A new player gets six cards named 1 to 6, with a Facebook row among the items.
        assertEquals((1..6).map { "$it" }, tab.cardNames())
        assertTrue((tab.list().adapter as GameItemAdapter).getItems().any { it is GameItemFacebookModel })
        val firstCard = (tab.list().adapter as GameItemAdapter).getItems().indexOfFirst { it is GameItemScratcheModel }
        tab.list().scrollToPosition(firstCard)
        shadowOf(Looper.getMainLooper()).idle()
        // isShown needs the row attached and visible, which the scroll and idle give.
        assert(tab.list().findViewHolderForAdapterPosition(firstCard)!!.itemView.isShown)
    }

    @Test
    fun scratchingACardToTheEndSendsTheResultAndTheBalanceGrows() {
        val tab = openHomeTab()
        idleUntil("the cards") { tab.cardNames().isNotEmpty() }
        // The first visit's integral-wall reward lands first; today's check-in is done, so a
        // finished card goes straight back to the list.
        val homeModel = ViewModelProvider(home).get(HomeGameViewModel::class.java)
        idleUntil("the integral-wall reward") { homeModel.integralWalletLive.value != null }
        // The day comes from the stored today record, so it matches the day the app checks.
        CheckInManager.markCheckedIn(AppData.todayBox.get()!!.today)
        val before = user.balance.getValue("token")
        val card = tab.card { true }

        tab.scratch(card)
        // The income is read from the card's model; with 1,000 before and an income of 200, the
        // server must reach 1,200.
        val income = card.scratcheModel.income!!.number
        idleUntil("the result sent") { user.balance["token"] == before + income }
        // The balance is checked on the server first, then the screen must leave the scratch
        // fragment.
        idleUntil("the home list again") { navHost().childFragmentManager.fragments.first() !is GameScratchFragment }

        val back = homeTab()
        // The returned tab's view may not exist yet, so it is checked before the token text is
        // read.
        idleUntil("the new balance") { back.view != null && back.tokens() == NumberFormatter.formatToken(before + income) }
        // The played card is no longer listed.
        assertFalse(card.scratcheModel.name in back.cardNames())
    }

    @Test
    fun theDoubleUpCardOffersTheDiceAfterTheScratch() {
        val tab = openHomeTab()
        idleUntil("the cards") { tab.cardNames().isNotEmpty() }

        // The first card with viewAdsDouble is scratched, and its screen then shows the dice
        // dialog as a child.
        val game = tab.scratch(tab.card { it.viewAdsDouble })
        idleUntil("the dice") { game.childFragmentManager.findFragmentByTag(DiceDoubleDialog::class.java.name) != null }
    }

    @Test
    fun aPlayerWhoHasPlayedBeforeIsAskedForARatingAfterABigWin() {
        // gamesPlayed = 3 is set before the launcher starts, so the app sees a player with earlier
        // games.
        val tab = openHomeTab { user.gamesPlayed = 3 }
        idleUntil("the cards") { tab.cardNames().isNotEmpty() }
        CheckInManager.markCheckedIn(AppData.todayBox.get()!!.today)

        // A card worth 500 or more that is not locked is chosen; isLocked != true lets null
        // through.
        tab.scratch(tab.card { it.income!!.number >= 500 && it.isLocked != true })
        idleUntil("the rating prompt") { navHost().childFragmentManager.findFragmentByTag("javaClass") is RatingDialog }
    }

    @Test
    fun theRewardDialogsCreditEachRewardOnceAndTheNextStartOffersThemNoMore() {
        val tab = openHomeTab {
            // A friend entered the player's code; the player has played today's cards and sent numbers for the next draw.
            server.user(ApiClient.api.login(LoginReq(deviceId = "friend")).executeUnwrapData().accessToken)!!.invitedLuckyCode = user.luckyCode
            val today = ApiClient.api.fetchToday().executeUnwrapData()
            // Each of the six cards, named 1 to 6, is reported as played today.
            for (card in 1..6) ApiClient.api.updateGameValue(UpdateGameValueReq(
                UpdateGameValueInfo("scratch", NodelInfo(), NodelInfo(), 0, today.today, 0, "$card", false))).executeUnwrapData()
            // Numbers 1 to 6 are sent for the next reveal day from today's lotto info.
            ApiClient.api.uploadNumbers(UploadNumbersReq((1..6).toList(), today.lottoDayInfo!!.nextRevealDay)).executeUnwrapData()
        }
        // The three dialogs are awaited in this order, and each is closed before the next is
        // awaited.
        val dialogs = listOf(InvitationCodeSucceedDialog::class.java, DoubleDialog::class.java, SpecialRewardDialog::class.java)
        for (dialog in dialogs) {
            idleUntil(dialog.simpleName) { tab.childFragmentManager.findFragmentByTag(dialog.name)?.view != null }
            // The close control differs by dialog: an OK button by id for two of them, the hint
            // text of the NodelInfo binding otherwise; the first one found is clicked.
            val view = tab.childFragmentManager.findFragmentByTag(dialog.name)!!.requireView()
            (view.findViewById<View>(R.id.invited_ok_btn) ?: view.findViewById<View>(R.id.special_ok_btn)
                ?: DataBindingUtil.getBinding<NodelInfoBinding>(view)!!.hintText).performClick()
        }
        // The three rewards add 500 + 200 + 300 = 1,000 tokens.
        idleUntil("the rewards credited") { user.balance["token"] == 500L + 200 + 300 }

        // A second start with the same sign-in; a second of looper time gives any dialog the
        // chance to appear before the check that none did.
        val again = startFromTheLauncher()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(5) }
        assertEquals(listOf(null, null, null), dialogs.map { again.childFragmentManager.findFragmentByTag(it.name) })
        // The balance is still 1,000, so nothing was credited twice.
        assertEquals(1000L, user.balance["token"])
    }

    @Test
    fun theTileFetchesMoreScratches() {
        val tab = openHomeTab()
        idleUntil("the cards") { tab.cardNames().isNotEmpty() }
        val items = (tab.list().adapter as GameItemAdapter).getItems()

        tab.tapRow(items.indexOfFirst { it is GameItemMoreScratchesModel })
        // The refill replaces the list, and a first card named 11 shows the new batch has arrived.
        idleUntil("more cards") { tab.cardNames().firstOrNull() == "11" }

        assertEquals((11..16).map { "$it" }, tab.cardNames())
        // The server counts one refill; single fails if refills sit under more than one key.
        assertEquals(1, user.scratchRefills.values.single())
    }

    /**
     * A promoted app as the server returns it: a title, a button label and a store link built from
     * the name.
     */
    private fun promo(name: String) = mapOf("title" to name, "buttonName" to "Get", "appUrl" to "market://details?id=$name")

    /** Waits for the promo entry the cross-promotion answer shows, and taps it. */
    private fun HomeGameFragment.tapPromoEntry() {
        // The entry is the left icon of the Home tab's DiversionBinding, and it hides once tapped.
        val entry = DataBindingUtil.getBinding<DiversionBinding>(requireView())!!.leftIcon
        idleUntil("the promo entry") { entry.isShown }
        entry.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(entry.isShown)
    }

    /**
     * Drains every activity started so far and returns their data URIs in order; the sequence ends
     * at the first null, leaving the queue empty.
     */
    private fun openedLinks() = shadowOf(RuntimeEnvironment.getApplication()).let { app ->
        generateSequence { app.nextStartedActivity }.map { it.dataString }.toList()
    }

    @Test
    fun thePromoEntryListsThePromotedAppsAndARowOpensItsLink() {
        // Two promoted apps lead to a list dialog after the entry tap.
        server.promotedApps += listOf(promo("dice"), promo("cards"))
        val tab = openHomeTab()
        tab.tapPromoEntry()

        val dialog = tab.childFragmentManager.findFragmentByTag(DiversionDialog::class.java.name) as DiversionDialog
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The second row's holder exists once the list is bound.
        idleUntil("the promoted apps") { rows.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, rows.adapter!!.itemCount)
        val second = DataBindingUtil.getBinding<DiversionItemBaseBinding>(rows.findViewHolderForAdapterPosition(1)!!.itemView)!!
        assertEquals("cards", second.titleText.text.toString())
        second.buttonText.performClick()
        // The row's button starts one activity, with that row's link.
        assertEquals(listOf("market://details?id=cards"), openedLinks())
    }

    @Test
    fun aSinglePromotedAppIsOpenedAtItsLinkWithNoList() {
        // With one promoted app the entry opens its link at once and adds no dialog.
        server.promotedApps += promo("dice")
        val tab = openHomeTab()
        tab.tapPromoEntry()

        assertEquals(listOf("market://details?id=dice"), openedLinks())
        assertNull(tab.childFragmentManager.findFragmentByTag(DiversionDialog::class.java.name))
    }

    @Test
    fun aPromoLinkThatNoAppOpensLeavesTheHomeScreenRunning() {
        server.promotedApps += promo("dice")
        val tab = openHomeTab()
        // checkActivities(true) makes a start that no installed app resolves throw, as on a
        // device; the tab must still be resumed after the tap.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        tab.tapPromoEntry()

        assertTrue(tab.isResumed)
    }
}
