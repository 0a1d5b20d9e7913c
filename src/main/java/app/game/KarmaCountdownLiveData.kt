/*
 * Holds a countdown as "HH:MM:SS" text, fed by a CountdownTimer subclass that posts the formatted
 * remaining time on every tick and on finish. restart stores the duration and calls start, which
 * cancels any previous timer before creating a new one. startCountdownOnWorkThread does the same
 * after switching to the main dispatcher. pause and resume act on whichever timer is current.
 * millisLeft and completed are written by the timer callbacks and read by formatRemaining and
 * isCompleted.
 */
package app.game

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import app.game.KarmaLog.logVerbose
import app.home2.CountdownTimer
import java.text.DecimalFormat
import kotlinx.coroutines.launch

/**
 * Every timer created by start ticks at this interval.
 */
open class KarmaCountdownLiveData(
    /**
     * 时间的步长
     */
    private val step: Long = 1 * 1000L
) : MutableLiveData<String>() {

    /**
     * Holds the duration for the next start, then the last remaining time a tick reported.
     */
    private var millisLeft: Long = 0
    private var timer: CountdownTimer? = null
    private var finished = false
    private var completed = false

    inner class TickTimer : CountdownTimer {
        constructor(millisInFuture: Long, step: Long) : super(millisInFuture, step)

        override fun onTick(millisUntilFinished: Long) {
            logVerbose(
                """KarmaCountdownLiveData onTick() ${millisUntilFinished} 
                    |${TickTimer::class.java.simpleName} ${hashCode()}""".trimMargin(),
                tag = "karma_count_down"
            )
            completed = false
            millisLeft = millisUntilFinished
            // postValue can be called from any thread, so ticks may arrive from whatever thread
            // runs the timer.
            postValue(formatMillis(millisUntilFinished))
        }

        override fun onFinish() {
            // The posted 0 is rendered by formatMillis as "00:00:00".
            completed = true
            finished = false
            millisLeft = 0
            postValue(formatMillis(millisLeft))
        }
    }

    fun formatRemaining(): String = formatMillis(millisLeft)

    fun isCompleted() = completed

    /**
     * 暂停
     */
    fun pause() {
        logVerbose(
            "KarmaCountdownLiveData pause() ${timer?.hashCode()}",
            tag = "karma_count_down"
        )
        timer?.pause()
    }

    /**
     * 恢复计时
     */
    fun resume() {
        logVerbose(
            "KarmaCountdownLiveData resume() ${timer?.hashCode()}",
            tag = "karma_count_down"
        )
        timer?.resume()
    }

    private fun start() {
        // Cancelling first keeps an older timer from posting values alongside the new one.
        timer?.cancel()
        completed = false
        // Nothing remains, so the value is cleared and marked completed and no timer is created.
        if (millisLeft <= 0) {
            // Setting value directly requires the main thread, which is why restart is marked
            // @UiThread and the worker entry point switches dispatcher.
            value = ""
            completed = true
            return
        }
        timer = TickTimer(millisLeft, step).apply { start() }
    }

    /**
     * 重新开始计时
     */
    @UiThread
    fun restart(millis: Long) {
        millisLeft = millis
        start()
    }

    /**
     * 在工作线程中调用，切换协程后重新开始计时
     */
    @WorkerThread
    fun startCountdownOnWorkThread(millis: Long) {
        // The coroutine runs restart on the main dispatcher, because start() writes value
        // directly.
        GlobalScope.launch(Dispatchers.Main) {
            restart(millis)
        }
    }

    companion object {

        fun formatMillis(t: Long): String {
            // Zero and negative inputs both render as all zeros.
            if (t <= 0) return "00:00:00"
            val hc = DecimalFormat("00")
            var missedTime = t

            val hours = missedTime / (1000 * 60 * 60)
            missedTime -= hours * (1000 * 60 * 60)

            val minutes = missedTime / (1000 * 60)
            missedTime -= minutes * (1000 * 60)

            val seconds = missedTime / (1000)
            missedTime -= seconds * (1000)

            // A remainder under one second shows as one second, not zero: 500 ms gives "00:00:01".
            // Otherwise leftover milliseconds are dropped, so 3,725,900 ms gives "01:02:05".
            if (hours == 0L && minutes == 0L && seconds == 0L && missedTime > 0L) return "00:00:01"

            return "${hc.format(hours)}:${hc.format(minutes)}:${hc.format(seconds)}"
        }
    }

}
