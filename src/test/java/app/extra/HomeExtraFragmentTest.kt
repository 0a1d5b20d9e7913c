/*
 * Drives the Extra tab that ExtraScreens.openTheExtraTab opens. The first test reads the task
 * tiles and footer, then taps three tiles. The second follows the Facebook bind from a cancelled
 * sign-in to a bind made directly with a token. Dialogs and the leaderboard are child fragments of
 * the Extra tab, found by their class names as tags. player() gives the server's record that the
 * id and token balance checks read.
 */
package app.extra

import android.app.Activity
import android.os.Looper
import android.view.View
import app.checkin.NumberFormatter
import app.dialog.BindFacebookDialog
import app.dialog.CheckInDialog
import app.dialog.ExtraScreens
import app.dialog.SpecialRewardDialog
import app.store.AppData
import com.facebook.FacebookActivity
import app.ranking.RankingFragment
import games.money.free.scatcher.lucky.star.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The Extra tab from the launcher: the earn-token tasks in the server's order, each opening its screen. */
class HomeExtraFragmentTest : ExtraScreens() {

    @Test
    fun theTasksShowInTheServersOrderAndOpenTheirScreens() {
        openTheExtraTab()

        // The tiles' tertiary text holds the task name in display order, so index 0 is check-in, 4
        // Facebook and 5 the leaderboard in the taps below.
        assertEquals(listOf("checkIn", "lotto", "roulette", "inviteFriend", "facebook", "leaderboard"),
            tiles.map { it.tertiaryText.text.toString() })
        // The footer shows the stored sign-in's token count in NumberFormatter's format.
        assertEquals(NumberFormatter.formatToken(AppData.loginInfoBox.get()!!.token), extraPage.footerText.text.toString())

        tiles[0].root.performClick()
        idleUntil("the check-in dialog") { extraTab.childFragmentManager.findFragmentByTag(CheckInDialog::class.java.name) != null }
        tiles[4].root.performClick()
        idleUntil("the Facebook bind dialog") { extraTab.childFragmentManager.findFragmentByTag(BindFacebookDialog::class.java.name) != null }
        tiles[5].root.performClick()
        idleUntil("the leaderboard") { extraTab.childFragmentManager.findFragmentByTag(RankingFragment::class.java.name) != null }
        assertNotNull(extraTab.childFragmentManager.findFragmentByTag(RankingFragment::class.java.name))
    }

    @Test
    fun facebookGivesNoTokenHereAndABoundAccountsRewardIsCredited() {
        openTheExtraTab()
        tiles[4].root.performClick()
        val bind = BindFacebookDialog::class.java.name
        // The dialog's view must exist, not just the fragment, before its continue button can be
        // found.
        idleUntil("the Facebook bind dialog") { extraTab.childFragmentManager.findFragmentByTag(bind)?.view != null }
        extraTab.childFragmentManager.findFragmentByTag(bind)!!.requireView().requireViewById<View>(R.id.btn_continue).performClick()
        // The real Facebook package opens its sign-in screen; under Robolectric nobody signs in there.
        val signIn = shadowOf(home).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, signIn.intent.component?.className)
        // Returning RESULT_CANCELED with no data acts as a user who backs out, so no id is stored
        // and no reward dialog appears.
        shadowOf(home).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(player().facebookId)
        assertNull(extraTab.childFragmentManager.findFragmentByTag(SpecialRewardDialog::class.java.name))

        val before = player().balance.getValue("token")
        // startBind is given a token directly, skipping the sign-in screen.
        BindFacebookDialog.startBind("facebook-token", extraTab.childFragmentManager, "setting")
        val reward = SpecialRewardDialog::class.java.name
        idleUntil("the special reward") { extraTab.childFragmentManager.findFragmentByTag(reward)?.view != null }
        extraTab.childFragmentManager.findFragmentByTag(reward)!!.requireView().requireViewById<View>(R.id.special_ok_btn).performClick()
        // OK on the reward dialog credits 1,000 tokens: a balance of 500 before must read 1,500 on
        // the server after.
        idleUntil("the reward credited") { player().balance["token"] == before + 1000 }
        assertEquals("facebook-token", player().facebookId)
    }
}
