/*
 * Callback for a change in connectivity, true meaning connected.
 */
package net

interface NetworkStateListener {
    fun onConnectivityChanged(connected: Boolean)
}
