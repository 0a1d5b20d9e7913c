package app.extra

import androidx.databinding.DataBindingUtil
import app.checkin.NumberFormatter
import app.dialog.BindFacebookDialog
import app.dialog.CheckInDialog
import app.dialog.ExtraScreens
import app.store.AppData
import app.ranking.RankingFragment
import app.ui.binding.GameExtraBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** The Extra tab: the earn-token tasks in the server's order, each opening its screen. */
class HomeExtraFragmentTest : ExtraScreens() {

    @Test
    fun theTasksShowInTheServersOrderAndOpenTheirScreens() {
        val host = signInFromTheLauncher()
        val tab = HomeExtraFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val page = DataBindingUtil.getBinding<GameExtraBinding>(tab.requireView())!!
        // The first six tiles, model by model (the binding's slots 1, 2, 8..11).
        val tiles = listOf(page.slot1, page.slot2, page.slot8, page.slot9, page.slot10, page.slot11)
        idleUntil("the tasks") { tiles.last().tertiaryText.text.isNotEmpty() }

        assertEquals(listOf("checkIn", "lotto", "roulette", "inviteFriend", "facebook", "leaderboard"),
            tiles.map { it.tertiaryText.text.toString() })
        assertEquals(NumberFormatter.formatToken(AppData.loginInfoBox.get()!!.token), page.footerText.text.toString())

        tiles[0].root.performClick()
        idleUntil("the check-in dialog") { tab.childFragmentManager.findFragmentByTag(CheckInDialog::class.java.name) != null }
        tiles[4].root.performClick()
        idleUntil("the Facebook bind dialog") { tab.childFragmentManager.findFragmentByTag(BindFacebookDialog::class.java.name) != null }
        tiles[5].root.performClick()
        idleUntil("the leaderboard") { tab.childFragmentManager.findFragmentByTag(RankingFragment::class.java.name) != null }
        assertNotNull(tab.childFragmentManager.findFragmentByTag(RankingFragment::class.java.name))
    }
}
