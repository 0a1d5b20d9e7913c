package com.symero.activity.launch

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import api.ApiClient
import app.dialog.KarmaUpdateAppDialog
import app.dialog.ReloginDialog
import app.dialog.RetryDialog
import app.store.AppData
import app.util.executeUnwrapData
import com.sun.net.httpserver.HttpServer
import com.symero.activity.home.LuckyHomeActivity
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.LoginReq
import games.money.free.scatcher.lucky.star.R
import gameserver.GameServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start through the launcher, against the stand-in game server or a server giving one answer. */
@RunWith(RobolectricTestRunner::class)
class StarMainActivityTest {
    private val servers = mutableListOf<() -> Unit>()

    @Before
    fun storeLoads() {
        assumeTrue("ObjectBox ships no arm64 Linux library", System.getProperty("os.arch") in setOf("amd64", "x86_64"))
    }

    @After
    fun stopServers() = servers.forEach { it() }

    private fun gameServer() = GameServer(0).start().also { servers += it::stop; ApiClient.baseUrl = it.url }

    /** A server answering every call with [body] and counting the calls. */
    private fun answering(body: String): AtomicInteger {
        val calls = AtomicInteger()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { ex ->
            calls.incrementAndGet()
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        http.start()
        servers += { http.stop(0) }
        ApiClient.baseUrl = "http://127.0.0.1:${http.address.port}/"
        return calls
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    private fun StarMainActivity.dialog(tag: String) =
        supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun homeStarted() = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        ?.component?.className == LuckyHomeActivity::class.java.name

    private fun storeLogin(accessToken: String? = null) {
        val info = accessToken?.let { LoginInfo(accessToken = it) } ?: ApiClient.api.login(LoginReq()).executeUnwrapData()
        AppData.loginInfoBox.put(info)
    }

    @Test
    fun guestSignInReachesTheHomeHostWithItsTabBar() {
        gameServer()
        val activity = Robolectric.buildActivity(StarMainActivity::class.java).setup().get()
        val guest = activity.requireViewById<View>(R.id.login_guest_btn)
        idleUntil("the sign-in buttons") { guest.isShown }

        guest.performClick()
        idleUntil("the home screen") { homeStarted() }

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val home = Robolectric.buildActivity(LuckyHomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.requireViewById<View>(R.id.bottom_navigation_view).isShown)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storedLoginSkipsTheSignInScreen() {
        gameServer()
        storeLogin()
        val activity = Robolectric.buildActivity(StarMainActivity::class.java).setup().get()
        val loginGroup = activity.requireViewById<View>(R.id.login_group)
        idleUntil("the home screen") {
            assertFalse(loginGroup.isShown)
            homeStarted()
        }
    }

    @Test
    fun answer5001OpensTheReloginDialog() {
        answering("""{"code":5001,"message":"Please sign in again"}""")
        storeLogin("expired")
        val activity = Robolectric.buildActivity(StarMainActivity::class.java).setup().get()
        idleUntil("the re-login dialog") { activity.dialog("relogin") is ReloginDialog }

        activity.dialog("relogin")!!.requireView().requireViewById<View>(R.id.relogin_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.requireViewById<View>(R.id.login_guest_btn).isShown)
    }

    @Test
    fun answer5004StoresTheConfAndShowsTheUpdateDialog() {
        answering("""{"code":5004,"message":"update","data":{"conf":{"appUpdateTitle":"New version","appUpdateMessage":"Please update"}}}""")
        storeLogin("old")
        val activity = Robolectric.buildActivity(StarMainActivity::class.java).setup().get()
        idleUntil("the update dialog") { activity.dialog("update") is KarmaUpdateAppDialog }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("New version", AppData.confBox.get()?.appUpdateTitle)
        val texts = (activity.dialog("update")!!.requireView() as android.view.ViewGroup).let { root ->
            (0 until root.childCount).mapNotNull { (root.getChildAt(it) as? TextView)?.text?.toString() }
        }
        assertTrue(texts.toString(), "New version" in texts)
    }

    @Test
    fun otherErrorShowsTheRetryDialogAndRetryTriesAgain() {
        val calls = answering("""{"code":1002,"message":"Server busy"}""")
        storeLogin("busy")
        val activity = Robolectric.buildActivity(StarMainActivity::class.java).setup().get()
        idleUntil("the retry dialog") { activity.dialog("retry") is RetryDialog }
        assertEquals(1, calls.get())

        val first = activity.dialog("retry")!!
        first.requireView().requireViewById<View>(R.id.retry_btn).performClick()
        idleUntil("a second try") { calls.get() == 2 }
        idleUntil("the retry dialog again") { activity.dialog("retry").let { it is RetryDialog && it !== first } }
    }
}
