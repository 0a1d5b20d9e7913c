/*
 * Runs one scenario against both monitor implementations: listeners are added, a lost network is
 * fed straight into the monitor's callback, and the listeners are removed. The counting context
 * shows the monitor looks up the connectivity service once while registering. The shadow
 * connectivity manager shows that exactly one callback stays registered until the last listener
 * leaves.
 */
package net

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkMonitorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** Counts how often the monitor asks for the connectivity service, once per (un)registration. */
    private class CountingContext(base: Context) : ContextWrapper(base) {
        /**
         * Counts only connectivity lookups; other services pass through uncounted.
         */
        var connectivityCalls = 0
        override fun getSystemService(name: String): Any? {
            if (name == Context.CONNECTIVITY_SERVICE) connectivityCalls++
            return super.getSystemService(name)
        }
    }

    private class Listener : NetworkStateListener {
        val events = mutableListOf<Boolean>()
        override fun onConnectivityChanged(connected: Boolean) {
            events.add(connected)
        }
    }

    @Test
    fun theCallbackIsRegisteredOnceAndUnregisteredAfterTheLastListener() {
        // Both constructors take a Context, so the same checks run for each through a function
        // reference.
        for (monitorOf in listOf<(Context) -> NetworkConnectionMonitor>(::NetworkMonitorApi21, ::NetworkMonitorApi24)) {
            val context = CountingContext(app)
            val monitor = monitorOf(context)
            val first = Listener()
            val second = Listener()
            monitor.addListener(first)
            // Adding first twice must not register it twice: onLost below yields one event for it,
            // not two.
            monitor.addListener(first)
            monitor.addListener(second)
            // Three adds, one lookup: registration happens on the first listener only.
            assertEquals(1, context.connectivityCalls)
            assertEquals(1, shadowOf(connectivityManager).networkCallbacks.size)

            (monitor as ConnectivityManager.NetworkCallback).onLost(connectivityManager.activeNetwork ?: return)
            assertEquals(listOf(false), first.events)
            assertEquals(listOf(false), second.events)

            monitor.removeListener(first)
            // Removing first still leaves second, so the callback stays registered.
            assertEquals(1, shadowOf(connectivityManager).networkCallbacks.size)
            monitor.removeListener(second)
            assertTrue(shadowOf(connectivityManager).networkCallbacks.isEmpty())
        }
    }
}
