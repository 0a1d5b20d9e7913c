/*
 * Checks cash and gift-card redeeming on a fresh GameServer. signInWith() signs in as a guest
 * through the launcher, then writes one balance both into the server's user and into the stored
 * login, so the screens and the server start from the same number. A submit first starts
 * LocationActivity; answerLocation() hands back its result, and only then does the request reach
 * the server. Each test then waits until the server's balance and the stored login both show the
 * lowered amount. JUnit runs StartScreens' @Before before this one, and StartScreens' @After stops
 * the server.
 */
package com.symero.activity.reward

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.reward.CashUnavailableFragment
import app.reward.NotEnoughCashFragment
import app.reward.RedeemCashFragment
import app.store.AppData
import app.store.TestBoxStore
import com.symero.activity.launch.StarMainActivity
import com.symero.activity.launch.StartScreens
import com.symero.business.location.LocationActivity
import games.money.free.scatcher.lucky.star.R
import gameserver.GameServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Cash and gift-card redeeming from the launcher against the stand-in game server. */
class RedeemTest : StartScreens() {
    private lateinit var server: GameServer

    @Before
    fun startServer() {
        TestBoxStore.openEmpty()
        // gameServer() registers the server's stop for the @After in StartScreens and points
        // ApiClient at its URL.
        server = gameServer()
    }

    /**
     * A getter, so each use reads the shadow of the current application.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /** Signs in as a guest from the launcher; the balances are what earlier games left on the server and in the store. */
    private fun signInWith(unit: String, amount: Long): GameServer.User {
        val launcher = launch(StarMainActivity::class.java)
        val guest = launcher.requireViewById<View>(R.id.login_guest_btn)
        idleUntil("the sign-in buttons") { guest.isShown }
        guest.performClick()
        idleUntil("the home screen") { homeStarted() }
        // Takes the home intent off the queue, so later reads see only the starts that come after
        // sign-in, such as the location request.
        app.nextStartedActivity
        val login = AppData.loginInfoBox.get()!!
        // The server's user is found by the access token the sign-in stored.
        val user = server.user(login.accessToken)!!
        user.balance[unit] = amount
        // "cash" sets the login's cash field and any other unit sets token; for example,
        // signInWith("token", 60000) stores token = 60000.
        AppData.loginInfoBox.put(if (unit == "cash") login.copy(cash = amount) else login.copy(token = amount))
        return user
    }

    /** The location screen's answer, as the platform hands it back to the screen that asked. */
    private fun answerLocation(activity: Activity, resultCode: Int) {
        // Takes the next recorded start off the queue; the test fails unless it is
        // LocationActivity.
        val asked = app.nextStartedActivity
        assertEquals(LocationActivity::class.java.name, asked.component?.className)
        // Delivers the result to the asking activity as the platform would, with a fixed location
        // JSON as the data.
        shadowOf(activity).receiveResult(asked, resultCode, LocationActivity.createResultIntent("{\"country\":\"US\"}"))
    }

    @Test
    fun redeemingCashLowersTheBalanceTheServerKeeps() {
        val user = signInWith("cash", 1500)
        val screen = launch(RewardCashActivity::class.java)
        idleUntil("the redeem form") { screen.supportFragmentManager.findFragmentById(R.id.cash_fragment_layout) is RedeemCashFragment }
        val form = screen.supportFragmentManager.findFragmentById(R.id.cash_fragment_layout)!!.requireView()
        form.findViewById<EditText>(R.id.email_ed)!!.setText("player@example.com")
        form.findViewById<EditText>(R.id.paypal_account_ed)!!.setText("player@example.com")
        form.findViewById<View>(R.id.cash_submit_btn)!!.performClick()
        answerLocation(screen, Activity.RESULT_OK)
        // The balance goes from 1500 to 500, so 1000 was redeemed, and the server's user and the
        // stored login must both show 500.
        idleUntil("the redeem answer") { user.balance["cash"] == 500L && AppData.loginInfoBox.get()?.cash == 500L }
        idleUntil("the confirmation") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.add_redeem_request_ok) }

        val again = launch(RewardCashActivity::class.java)
        // A second cash screen opened after the request shows CashUnavailableFragment instead of
        // the form.
        idleUntil("the pending screen") { again.supportFragmentManager.findFragmentById(R.id.cash_fragment_layout) is CashUnavailableFragment }
    }

    @Test
    fun tooLittleCashShowsTheNotEnoughScreenAndABlankFieldStopsTheSubmit() {
        signInWith("cash", 100)
        val poor = launch(RewardCashActivity::class.java)
        // A stored balance of 100 gets the not-enough screen.
        idleUntil("the not-enough screen") { poor.supportFragmentManager.findFragmentById(R.id.cash_fragment_layout) is NotEnoughCashFragment }

        // Only the stored login is raised to 5000; the server's user keeps 100, and the next
        // screen still shows the form.
        AppData.loginInfoBox.put(AppData.loginInfoBox.get()!!.copy(cash = 5000))
        val rich = launch(RewardCashActivity::class.java)
        idleUntil("the redeem form") { rich.supportFragmentManager.findFragmentById(R.id.cash_fragment_layout) is RedeemCashFragment }
        val form = rich.supportFragmentManager.findFragmentById(R.id.cash_fragment_layout)!!.requireView()
        // Both fields are blank, so the submit stops at the email hint toast, and the next line
        // checks that no location request was started.
        form.findViewById<View>(R.id.cash_submit_btn)!!.performClick()
        assertEquals(rich.getString(R.string.redeem_email_hint), ShadowToast.getTextOfLatestToast())
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun redeemingAGiftCardSpendsItsTokens() {
        val user = signInWith("token", 60000)
        val list = launch(RewardTokenActivity::class.java)
        val cards = list.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.reward_recycleview)
        // The list is ready when the adapter holds three cards.
        idleUntil("the gift cards") { (cards.adapter?.itemCount ?: 0) == 3 }
        // The list is measured and laid out by hand so view holders exist for
        // findViewHolderForAdapterPosition.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 1080, 1920)
        // Clicking the first card starts the detail screen, which is built from the recorded
        // intent.
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detailIntent = app.nextStartedActivity
        val detail = launch(RewardDetailActivity::class.java, detailIntent)
        shadowOf(Looper.getMainLooper()).idle()
        detail.requireViewById<EditText>(R.id.email_ed).setText("player@example.com")
        val redeem = (detail.requireViewById<View>(R.id.detail_button_row) as android.view.ViewGroup).getChildAt(0)
        // The first child of the button row is the submit button, checked by its label.
        assertEquals(detail.getString(R.string.submit_capital), (redeem as android.widget.TextView).text.toString())
        redeem.performClick()
        answerLocation(detail, Activity.RESULT_OK)
        // The balance goes from 60000 to 10000, so the first card cost 50000 tokens, and the
        // detail screen finishes with RESULT_OK.
        idleUntil("the redeem answer") { user.balance["token"] == 10000L && detail.isFinishing }
        assertEquals(10000L, AppData.loginInfoBox.get()?.token)
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
    }
}
