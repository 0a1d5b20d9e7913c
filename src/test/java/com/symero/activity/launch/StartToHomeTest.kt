/*
 * Checks two starts from the launcher, using StartScreens' launch, idleUntil and homeStarted. The
 * first signs in as a guest against a GameServer, launches the recorded home intent by hand, then
 * checks tab switching and the two-step back exit. The second points the app at a server that
 * answers every call with code 5004 and a conf, stores a login first, and checks that the conf is
 * saved and the update dialog shows its title.
 */
package com.symero.activity.launch

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialog.KarmaUpdateAppDialog
import app.store.AppData
import activity.gamewheel.LuckyWheelFragment
import com.symero.activity.home.HomeFragment
import com.symero.activity.home.LuckyHomeActivity
import games.money.free.scatcher.lucky.star.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Guest sign-in through to the home host's tab bar, and the update answer's dialog: both inflate
 * data-binding layouts (fragment_home, dialog_update_app) through androidx.databinding.DataBinderMapperImpl.
 */
class StartToHomeTest : StartScreens() {
    @Test
    fun guestSignInReachesTheHomeHostWithItsTabBar() {
        gameServer()
        val activity = launch(StarMainActivity::class.java)
        val guest = activity.requireViewById<View>(R.id.login_guest_btn)
        // The buttons appear only after the launcher's startup work, so clicking earlier could hit
        // a hidden view.
        idleUntil("the sign-in buttons") { guest.isShown }

        guest.performClick()
        idleUntil("the home screen") { homeStarted() }

        // Robolectric only records the start, so the intent is taken from the queue and built
        // here.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val home = launch(LuckyHomeActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.requireViewById<View>(R.id.bottom_navigation_view).isShown)
        // The launcher finishes itself once the home screen is started.
        assertTrue(activity.isFinishing)

        // The tab bar switches the shown tab; back once only warns, twice leaves.
        home.requireViewById<View>(R.id.tab_spin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tabs sit in HomeFragment's child manager, which is inside the primary navigation
        // fragment; single() fails unless exactly one HomeFragment is present.
        val tabs = home.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .fragments.single { it is HomeFragment }.childFragmentManager
        // Exactly one tab is visible after the tap, and it is the wheel.
        assertEquals(listOf(LuckyWheelFragment::class.java), tabs.fragments.filter { it.isVisible }.map { it.javaClass })
        home.onBackPressedDispatcher.onBackPressed()
        // The first back press only shows the exit hint toast and leaves the screen open.
        assertEquals(home.getString(R.string.exit_app_hint), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun answer5004StoresTheConfAndShowsTheUpdateDialog() {
        answering("""{"code":5004,"message":"update","data":{"conf":{"appUpdateTitle":"New version","appUpdateMessage":"Please update"}}}""")
        // With a stored token there is a session, so the launcher's first server call gets the
        // 5004 answer.
        storeLogin("old")
        val activity = launch(StarMainActivity::class.java)
        idleUntil("the update dialog") { activity.dialog("update") is KarmaUpdateAppDialog }
        // A further idle lets the dialog create its view before the view is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("New version", AppData.confBox.get()?.appUpdateTitle)
        // Only the direct TextView children of the dialog's root view are collected.
        val texts = (activity.dialog("update")!!.requireView() as android.view.ViewGroup).let { root ->
            (0 until root.childCount).mapNotNull { (root.getChildAt(it) as? TextView)?.text?.toString() }
        }
        assertTrue(texts.toString(), "New version" in texts)
    }
}
