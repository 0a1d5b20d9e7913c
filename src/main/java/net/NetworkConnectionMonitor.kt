package net

/**
 * Tells its listeners when network connectivity changes.
 */
interface NetworkConnectionMonitor {
    fun addListener(listener: NetworkStateListener)
    fun removeListener(listener: NetworkStateListener)
}
