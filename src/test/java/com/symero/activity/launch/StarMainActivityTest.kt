/*
 * Launches StarMainActivity against a test server set up through StartScreens helpers and checks
 * where it goes. A stored login leads straight to the home screen, and an answer with code 5001
 * opens the re-login dialog. Any other error code opens a retry dialog whose button calls the
 * server again. A cancelled Facebook sign-in shows a toast and leaves the buttons in place.
 */
package com.symero.activity.launch

import android.app.Activity
import android.os.Looper
import android.view.View
import app.dialog.ReloginDialog
import app.dialog.RetryDialog
import com.facebook.FacebookActivity
import games.money.free.scatcher.lucky.star.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The launcher's own branches: a stored session, a re-login answer, another error and retry. */
class StarMainActivityTest : StartScreens() {
    @Test
    fun storedLoginSkipsTheSignInScreen() {
        gameServer()
        storeLogin()
        val activity = launch(StarMainActivity::class.java)
        val loginGroup = activity.requireViewById<View>(R.id.login_group)
        idleUntil("the home screen") {
            assertFalse(loginGroup.isShown)
            homeStarted()
        }
    }

    @Test
    fun answer5001OpensTheReloginDialog() {
        answering("""{"code":5001,"message":"Please sign in again"}""")
        // A stored login makes the launcher call the server, which answers 5001 to every request
        // here.
        storeLogin("expired")
        val activity = launch(StarMainActivity::class.java)
        idleUntil("the re-login dialog") { activity.dialog("relogin") is ReloginDialog }

        activity.dialog("relogin")!!.requireView().requireViewById<View>(R.id.relogin_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Re-login brings back the sign-in screen.
        assertTrue(activity.requireViewById<View>(R.id.login_guest_btn).isShown)
    }

    @Test
    fun otherErrorShowsTheRetryDialogAndRetryTriesAgain() {
        val calls = answering("""{"code":1002,"message":"Server busy"}""")
        storeLogin("busy")
        val activity = launch(StarMainActivity::class.java)
        idleUntil("the retry dialog") { activity.dialog("retry") is RetryDialog }
        // answering returns a call counter, and exactly one call has been made by the time the
        // dialog shows.
        assertEquals(1, calls.get())

        val first = activity.dialog("retry")!!
        first.requireView().requireViewById<View>(R.id.retry_btn).performClick()
        idleUntil("a second try") { calls.get() == 2 }
        // The second failure shows a new retry dialog instance, not the first one kept open.
        idleUntil("the retry dialog again") { activity.dialog("retry").let { it is RetryDialog && it !== first } }
    }

    @Test
    fun facebookSignInWithoutAnAccountSaysSo() {
        gameServer()
        val activity = launch(StarMainActivity::class.java)
        val facebook = activity.requireViewById<View>(R.id.login_facebook_btn)
        idleUntil("the sign-in buttons") { facebook.isShown }

        facebook.performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, signIn.intent.component!!.className)
        // A cancelled result from the Facebook activity must report failure in a toast and leave
        // the sign-in buttons shown.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.facebook_login_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(facebook.isShown)
    }
}
