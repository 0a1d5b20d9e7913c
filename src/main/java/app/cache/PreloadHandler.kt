package app.cache

import android.os.Handler
import android.os.Looper

/**
 * Runs the hold and page-ready timers of a preloaded MRAID ad on the main thread.
 */
class PreloadHandler : Handler(Looper.getMainLooper()) {
    private val listeners = mutableListOf<PreloadHandlerListener>()

    interface PreloadHandlerListener {
        fun onHoldTimeout()
        fun onPageReadyTimeout()
    }

    fun addListener(listener: PreloadHandlerListener) {
        listeners.add(listener)
    }

    fun startHoldTimer(timeoutMs: Int) {
        postDelayed({ listeners.forEach { it.onHoldTimeout() } }, timeoutMs.toLong())
    }

    fun startPageReadyTimer(timeoutMs: Int) {
        postDelayed({ listeners.forEach { it.onPageReadyTimeout() } }, timeoutMs.toLong())
    }
}
