/*
 * Holds events waiting for upload in a priority queue that yields the oldest userTimestamp first,
 * and owns the one lazily created EventPollThread that takes events from it.
 */
package analytics2

import com.symero.business.eventmanager.ReportEvent
import java.util.concurrent.PriorityBlockingQueue
import app.game.KarmaLog as AppLog

/**
 * Event queue caching events
 */
object EventQueue {
    val queue = PriorityBlockingQueue<ReportEvent>(1000, Comparator<ReportEvent> { event1, event2 ->
        (event1.userTimestamp - event2.userTimestamp).run {
            // The difference is reduced to its sign: timestamps 5 and 3 give 2, so 1, and the
            // event at 3 is polled first.
            when {
                this > 0 -> 1
                this < 0 -> -1
                else -> 0
            }
        }
    })

    val pollThread by lazy { EventPollThread() }

    fun enqueue(event: ReportEvent) {
        try {
            queue.put(event)
        } catch (e: Exception) {
            AppLog.logDebug(e.message, "app_main", e)
        }
    }

    fun enqueueAll(events: List<ReportEvent>) {
        try {
            queue.addAll(events)
        } catch (e: Exception) {
            AppLog.logDebug(e.message, "app_main", e)
        }
    }

    fun startPolling() {
        try {
            // A second call makes Thread.start throw, and that exception is caught and logged.
            pollThread.start()
        } catch (e: Exception) {
            AppLog.logDebug(e.message, "app_main", e)
        }
    }
}
