package net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import com.hyprmx.android.sdk.utility.HyprMXLog

/**
 * An earlyish (API21) implementation of a network connectivity monitor.
 * Since this subscribes for ALL connectivity changes, listeners are told whenever a network becomes available or is lost.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class NetworkMonitorApi21(
    private val context: Context
) : ConnectivityManager.NetworkCallback(), NetworkConnectionMonitor {

    /**
     * The size of this set controls registration: the callback is registered for the first
     * listener and unregistered after the last one is removed.
     */
    private val listeners = HashSet<NetworkStateListener>()

    @Synchronized
    override fun addListener(listener: NetworkStateListener) {
        // Registered only when a new listener makes the set go from empty to one.
        if (listeners.add(listener) && listeners.size == 1) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // An empty NetworkRequest matches every network, so onAvailable and onLost fire for
            // each network, not just the default one.
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                this
            )
        }
    }

    @Synchronized
    override fun removeListener(listener: NetworkStateListener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // An IllegalStateException from unregistering is logged and swallowed, so
            // removeListener never throws it.
            try {
                connectivityManager.unregisterNetworkCallback(this)
            } catch (e: IllegalStateException) {
                HyprMXLog.d("Exception caught de-registering the network monitor")
            }
        }
    }

    override fun onAvailable(network: Network) {
        synchronized(this) { listeners.toList() }.forEach { it.onConnectivityChanged(true) }
    }

    override fun onLost(network: Network) {
        synchronized(this) { listeners.toList() }.forEach { it.onConnectivityChanged(false) }
    }
}
