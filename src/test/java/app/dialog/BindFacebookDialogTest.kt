package app.dialog

import android.app.Activity
import android.widget.TextView
import app.login.FacebookLoginResult
import app.login.LoginFragmentHost
import app.login.LoginResult
import app.login.LoginTokenRequest
import app.store.AppData
import games.money.free.scatcher.lucky.star.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Bind Facebook: a token from Facebook sign-in, the bind, and the special-reward dialog. */
class BindFacebookDialogTest : ExtraScreens() {

    @Test
    fun facebookSignInGivesNoTokenHereAndATokenIsBoundWithItsReward() {
        val host = signInFromTheLauncher()
        BindFacebookDialog.newInstance("setting").show(host.supportFragmentManager, "bind")
        idleUntil("the bind dialog") { host.shown("bind")?.view != null }
        assertEquals(host.getString(R.string.connect_now),
            host.shown("bind")!!.requireView().requireViewById<TextView>(R.id.btn_continue).text.toString())

        // "Connect now" asks the real Facebook package for a token; under Robolectric no sign-in answers.
        var answer: Triple<LoginResult?, String?, Exception?>? = null
        val login = LoginFragmentHost().apply { attach(host) }
        login.login(LoginTokenRequest(FacebookLoginResult)) { platform, token, e -> answer = Triple(platform, token, e) }
        shadowOf(host).nextStartedActivityForResult?.let { shadowOf(host).receiveResult(it.intent, Activity.RESULT_CANCELED, null) }
        idleUntil("Facebook's answer") { answer != null }
        assertEquals(FacebookLoginResult, answer!!.first)
        assertNull(answer!!.second)

        // With a token the account is bound and the reward is offered.
        BindFacebookDialog.startBind("facebook-token", host.supportFragmentManager, "setting")
        val reward = SpecialRewardDialog::class.java.name
        idleUntil("the special reward") { host.shown(reward)?.view != null }
        assertEquals("facebook-token", player().facebookId)
        assertEquals("facebook-token", AppData.loginInfoBox.get()!!.facebookId)
        assertTrue(host.shown(reward)!!.requireView().requireViewById<TextView>(R.id.special_ok_btn).isShown)
    }
}
