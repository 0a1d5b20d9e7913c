package com.symero.activity.launch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import api.ApiClient
import app.store.AppData
import app.store.TestBoxStore
import app.util.executeUnwrapData
import com.sun.net.httpserver.HttpServer
import androidx.lifecycle.ProcessLifecycleOwner
import com.symero.activity.home.LuckyHomeActivity
import com.symero.business.environments.ProcessLifecycleObserver
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.LoginReq
import gameserver.GameServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The start through the launcher, against the stand-in game server or a server giving one answer. */
@RunWith(RobolectricTestRunner::class)
abstract class StartScreens {
    protected val servers = mutableListOf<() -> Unit>()
    protected val screens = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun storeLoads() {
        // The application (made on first use) opens the store; a session an earlier test left is emptied.
        RuntimeEnvironment.getApplication()
        TestBoxStore.openEmpty()
    }

    /**
     * Screens left started would keep the app in the foreground for the tests after these. The
     * process lifecycle owner is bound to the first test's application only, so its stop is told
     * to the observer here.
     */
    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        ProcessLifecycleObserver.exitAppListener(ProcessLifecycleOwner.get())
        servers.forEach { it() }
    }

    protected fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()

    protected fun gameServer() = GameServer(0).start().also { servers += it::stop; ApiClient.baseUrl = it.url }

    /** A server answering every call with [body] and counting the calls. */
    protected fun answering(body: String): AtomicInteger {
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

    protected fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    protected fun StarMainActivity.dialog(tag: String) =
        supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    protected fun homeStarted() = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        ?.component?.className == LuckyHomeActivity::class.java.name

    protected fun storeLogin(accessToken: String? = null) {
        val info = accessToken?.let { LoginInfo(accessToken = it) } ?: ApiClient.api.login(LoginReq()).executeUnwrapData()
        AppData.loginInfoBox.put(info)
    }
}
