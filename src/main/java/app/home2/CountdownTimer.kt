package app.home2

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A countdown on the main thread that can be paused and resumed: onTick every step until the time
 * is up, then onFinish once.
 */
abstract class CountdownTimer(private val millisInFuture: Long, private val step: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var millisLeft = millisInFuture
    private var stopAt = 0L
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            // Remaining time is measured against the fixed stopAt on the elapsed clock, so late
            // ticks do not add drift.
            millisLeft = stopAt - SystemClock.elapsedRealtime()
            if (millisLeft <= 0) {
                millisLeft = 0
                running = false
                onFinish()
                return
            }
            onTick(millisLeft)
            // Waits no longer than the time left, so the last tick lands at stopAt; with step 1000
            // and 300 ms left, it posts in 300 ms.
            handler.postDelayed(this, minOf(step, millisLeft))
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    fun start() {
        // Clears any pending tick, so start never leaves two tick chains running.
        cancel()
        millisLeft = millisInFuture
        resume()
    }

    fun pause() {
        if (!running) return
        // Saves the remaining time before cancelling, and resume sets a new stopAt from it.
        millisLeft = stopAt - SystemClock.elapsedRealtime()
        cancel()
    }

    fun resume() {
        // Does nothing while running or after finishing; start() resets millisLeft so that a
        // finished timer can run again.
        if (running || millisLeft <= 0) return
        running = true
        stopAt = SystemClock.elapsedRealtime() + millisLeft
        handler.post(tick)
    }

    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }
}
