/*
 * Implements ConnectionMonitor with a network controller and untyped connection info.
 */
package utility

import com.hyprmx.android.sdk.network.NetworkController

class DefaultConnectionMonitor(private val networkController: NetworkController, private val connectionInfo: Any) : ConnectionMonitor
