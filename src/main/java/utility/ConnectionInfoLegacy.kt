package utility

import android.content.Context

/**
 * The connection's state before Android 10.
 */
class ConnectionInfoLegacy(private val context: Context)
