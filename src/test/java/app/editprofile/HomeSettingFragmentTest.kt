/*
 * Runs the Me tab through real activities. A guest signs in on the launcher, the home activity is
 * built from the intent that sign-in queues, and the settings fragment is found two child fragment
 * managers down. Each check compares the screen with the game server's record of the same user,
 * found by the access token stored in AppData.loginInfoBox. Taps on the tab's rows go through tap,
 * so the one-second click guard never swallows them. Dialogs are looked up with their class name
 * as the fragment tag. gameServer, launch, idleUntil and homeStarted come from StartScreens.
 */
package app.editprofile

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.dialog.ChoiceDialog
import app.dialog.RatingDialog
import app.store.AppData
import app.ui.binding.DialogLogoutBinding
import app.ui.binding.FeedbackDialogBinding
import app.ui.binding.HomeSettingBinding
import app.velsabex.FlyAnimator
import com.symero.activity.base.KarmaWebActivity
import com.symero.activity.home.HomeFragment
import com.symero.activity.home.LuckyHomeActivity
import com.symero.activity.launch.StarMainActivity
import com.symero.activity.launch.StartScreens
import games.money.free.scatcher.lucky.star.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Me tab after a guest sign-in from the launcher, against the stand-in game server. */
class HomeSettingFragmentTest : StartScreens() {
    /**
     * A getter, so each use reads the shadow of the current test application instead of holding
     * one from construction.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun theMeTabShowsTheUserOpensItsPagesSendsARatingAndLogsOut() {
        val server = gameServer()
        // The tabs' click guard is a static object; a click an earlier test accepted at a later clock would drop these taps.
        FlyAnimator::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(FlyAnimator, 0L)
        val launcher = launch(StarMainActivity::class.java)
        val guest = launcher.requireViewById<View>(R.id.login_guest_btn)
        // The sign-in buttons are not shown at once, so the looper runs until the guest button is
        // on screen before the click.
        idleUntil("the sign-in buttons") { guest.isShown }
        guest.performClick()
        idleUntil("the home screen") { homeStarted() }
        // Robolectric starts no activity by itself, so the home activity is built from the intent
        // the launcher queued on the shadow application.
        val home = launch(LuckyHomeActivity::class.java, app.nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        home.requireViewById<View>(R.id.tab_me).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The nav host's current fragment holds a HomeFragment, whose children include the
        // settings fragment; single fails the test if either is missing or appears twice.
        val me = home.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .single { it is HomeFragment }.childFragmentManager.fragments.single { it is HomeSettingFragment }
        val binding = DataBindingUtil.findBinding<HomeSettingBinding>(me.requireView())!!
        val accessToken = AppData.loginInfoBox.get()!!.accessToken
        // The name shown must be the one the server holds for the token this sign-in stored.
        assertEquals(server.user(accessToken)!!.name, binding.nameText.text.toString())

        // Privacy and terms open the web page with their titles.
        for ((row, title) in listOf(binding.privacyPolicyButton to R.string.privacy_policy, binding.termsOfServiceButton to R.string.service_terms)) {
            tap(row)
            // Each row starts an activity rather than a fragment, so the check reads the queued
            // intent: the web activity's class and the title resource passed as the
            // LUCKY_TITLE_NAME extra.
            val page = app.nextStartedActivity
            assertEquals(KarmaWebActivity::class.java.name, page.component!!.className)
            assertEquals(home.getString(title), page.getStringExtra("LUCKY_TITLE_NAME"))
        }

        // A rating is sent as feedback.
        tap(binding.feedbackButton)
        shadowOf(Looper.getMainLooper()).idle()
        // The rating dialog is a child of the settings fragment, not of the activity.
        val rating = me.childFragmentManager.fragments.single { it is RatingDialog } as DialogFragment
        val ratingBinding = DataBindingUtil.findBinding<FeedbackDialogBinding>(rating.requireView())!!
        ratingBinding.ratingBar.rating = 4f
        // With four stars set, the tap on the title view sends the rating, and the server then
        // holds one feedback entry whose score is 4.
        ratingBinding.titleView.performClick()
        // Sending goes to the server, so the looper runs until the entry is there rather than
        // idling once.
        idleUntil("the feedback") { server.user(accessToken)!!.feedback.isNotEmpty() }
        assertEquals(4, server.user(accessToken)!!.feedback.single().get("score").asInt)

        // Log out asks first: no keeps the session, yes ends it and returns to sign-in.
        tap(binding.logOutButton)
        // No closes the confirm dialog, so the fragment tagged with ChoiceDialog's name is gone
        // and the stored sign-in stays.
        DialogLogoutBinding.bind(choice(me).requireView()).noButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(me.childFragmentManager.findFragmentByTag(ChoiceDialog::class.java.name))
        assertNotNull(AppData.loginInfoBox.get())
        tap(binding.logOutButton)
        DialogLogoutBinding.bind(choice(me).requireView()).yesButton.performClick()
        // Yes clears the stored sign-in, removes the user on the server and queues the launcher
        // again; peek leaves that intent in the queue.
        idleUntil("the sign-in screen") { app.peekNextStartedActivity()?.component?.className == StarMainActivity::class.java.name }
        assertNull(AppData.loginInfoBox.get())
        assertNull(server.user(accessToken))
    }

    /** The tab drops taps that come within a second of the one before. */
    private fun tap(view: View) {
        // Moving the looper clock 1,100 ms first puts the click 100 ms past the guard's one-second
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
        view.performClick()
    }

    /**
     * Idles so a dialog just committed is attached, then finds it by ChoiceDialog's class name as
     * tag; the cast fails the test if no such fragment is there.
     */
    private fun choice(me: androidx.fragment.app.Fragment): DialogFragment {
        shadowOf(Looper.getMainLooper()).idle()
        return me.childFragmentManager.findFragmentByTag(ChoiceDialog::class.java.name) as DialogFragment
    }
}
