package net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import androidx.annotation.RequiresApi
import com.hyprmx.android.sdk.utility.HyprMXLog

/**
 * An earlyish (API24) implementation of a network connectivity monitor.
 * Since this subscribes for default connectivity changes, listeners are told when the default network becomes available or is lost.
 */
@RequiresApi(Build.VERSION_CODES.N)
class NetworkMonitorApi24(
    private val context: Context
) : ConnectivityManager.NetworkCallback(), NetworkConnectionMonitor {

    /**
     * The size of this set controls registration, the same as in the API21 monitor.
     */
    private val listeners = HashSet<NetworkStateListener>()

    @Synchronized
    override fun addListener(listener: NetworkStateListener) {
        // Registration happens only when a new listener makes the set go from empty to one listener.
        if (listeners.add(listener) && listeners.size == 1) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Listeners hear only about the network that is currently the system default.
            connectivityManager.registerDefaultNetworkCallback(this)
        }
    }

    @Synchronized
    override fun removeListener(listener: NetworkStateListener) {
        // The callback is unregistered only when a listener that was present is removed and the
        // set becomes empty.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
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
