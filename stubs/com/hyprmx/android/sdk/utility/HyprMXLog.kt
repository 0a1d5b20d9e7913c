// Stand-in for the ad SDK's logger (com.hyprmx.android.sdk.utility), which no registry serves:
// it writes to Logcat and keeps the recent lines for client error reports.
package com.hyprmx.android.sdk.utility

import android.content.Context
import android.util.Log
import org.json.JSONArray

object HyprMXLog {
    private const val TAG = "HyprMX"
    private const val KEPT = 50
    private var allLogging = false
    private val lines = ArrayDeque<String>()

    /** The recent lines, oldest first. */
    @JvmStatic
    val loggedMessages: JSONArray
        get() = synchronized(lines) { JSONArray(lines.toList()) }

    private fun keep(level: String, message: String) = synchronized(lines) {
        if (lines.size == KEPT) lines.removeFirst()
        lines.addLast("$level: $message")
    }

    @JvmStatic
    fun d(message: String?) {
        keep("D", message.toString())
        if (allLogging) Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun i(message: String?) {
        keep("I", message.toString())
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun w(message: String?) {
        keep("W", message.toString())
        Log.w(TAG, message.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun e(message: String?, throwable: Throwable? = null) {
        keep("E", message.toString())
        Log.e(TAG, message.toString(), throwable)
    }

    @JvmStatic
    fun longDebugLog(tag: String, message: String) {
        keep("D", message)
        if (allLogging) message.chunked(4000).forEach { Log.d(tag, it) }
    }

    @JvmStatic
    fun setAllLoggingEnabled(context: Context, enabled: Boolean) {
        allLogging = enabled
    }
}
