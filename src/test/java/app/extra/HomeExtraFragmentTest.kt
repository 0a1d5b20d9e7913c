package app.extra

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.checkin.NumberFormatter
import app.dialog.BindFacebookDialog
import app.dialog.CheckInDialog
import app.dialog.ExtraScreens
import app.dialog.SpecialRewardDialog
import app.store.AppData
import com.symero.activity.friend.HomeFriendFragment
import com.symero.activity.home.LuckyHomeActivity
import com.facebook.FacebookActivity
import app.ranking.RankingFragment
import app.ui.binding.ExtraBaseBinding
import app.ui.binding.GameExtraBinding
import games.money.free.scatcher.lucky.star.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Extra tab from the launcher: the earn-token tasks in the server's order, each opening its screen. */
class HomeExtraFragmentTest : ExtraScreens() {

    private lateinit var host: FragmentActivity
    private lateinit var tab: HomeExtraFragment
    private lateinit var page: GameExtraBinding
    /** The first six tiles, model by model (the binding's slots 1, 2, 8..11). */
    private lateinit var tiles: List<ExtraBaseBinding>

    private fun navHost() = host.supportFragmentManager.findFragmentById(R.id.home_host_fragment)!!

    /** Signs in from the launcher, opens the home host and taps its Extra tab. */
    private fun openTheTab() {
        signInFromTheLauncher()
        host = Robolectric.buildActivity(LuckyHomeActivity::class.java, homeIntent).also { screens += it }.setup().get()
        host.requireViewById<View>(R.id.tab_tokens).performClick()
        val extra = { navHost().childFragmentManager.fragments.first().childFragmentManager
            .findFragmentByTag(HomeExtraFragment::class.java.name) as HomeExtraFragment? }
        idleUntil("the Extra tab") { extra()?.view != null }
        tab = extra()!!
        page = DataBindingUtil.getBinding(tab.requireView())!!
        tiles = listOf(page.slot1, page.slot2, page.slot8, page.slot9, page.slot10, page.slot11)
        idleUntil("the tasks") { tiles.last().tertiaryText.text.isNotEmpty() }
    }

    @Test
    fun theTasksShowInTheServersOrderAndOpenTheirScreens() {
        openTheTab()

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
        tiles[3].root.performClick()
        idleUntil("the invite screen") { navHost().childFragmentManager.fragments.firstOrNull() is HomeFriendFragment }
    }

    @Test
    fun facebookGivesNoTokenHereAndABoundAccountsRewardIsCredited() {
        openTheTab()
        tiles[4].root.performClick()
        val bind = BindFacebookDialog::class.java.name
        idleUntil("the Facebook bind dialog") { tab.childFragmentManager.findFragmentByTag(bind)?.view != null }
        tab.childFragmentManager.findFragmentByTag(bind)!!.requireView().requireViewById<View>(R.id.btn_continue).performClick()
        // The real Facebook package opens its sign-in screen; under Robolectric nobody signs in there.
        val signIn = shadowOf(host).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, signIn.intent.component?.className)
        shadowOf(host).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(player().facebookId)
        assertNull(tab.childFragmentManager.findFragmentByTag(SpecialRewardDialog::class.java.name))

        val before = player().balance.getValue("token")
        BindFacebookDialog.startBind("facebook-token", tab.childFragmentManager, "setting")
        val reward = SpecialRewardDialog::class.java.name
        idleUntil("the special reward") { tab.childFragmentManager.findFragmentByTag(reward)?.view != null }
        tab.childFragmentManager.findFragmentByTag(reward)!!.requireView().requireViewById<View>(R.id.special_ok_btn).performClick()
        idleUntil("the reward credited") { player().balance["token"] == before + 1000 }
        assertEquals("facebook-token", player().facebookId)
    }
}
