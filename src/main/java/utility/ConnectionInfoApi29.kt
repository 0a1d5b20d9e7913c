package utility

import android.content.Context

/**
 * The connection's state from Android 10 on.
 */
class ConnectionInfoApi29(private val context: Context)
