/*
 * Entry point for reporting events from app code. Each dispatched event goes to EventQueue for
 * batched upload and, at the same time, to the Facebook and Firebase loggers as a Bundle built
 * from the event's map. saveLeftoverEvents moves the poll thread's unsent batch into
 * ReportEventStore. reloadCachedEvents puts stored events back into the queue.
 */
package analytics2

import androidx.annotation.WorkerThread
import com.symero.business.eventmanager.ReportEvent
import app.util.toBundle
import app.util.toSimpleMap
import app.game.KarmaLog as AppLog
import app.store.ReportEventStore
import app.velsabex.KarmaWorkThreadUtils as WorkThreadUtils

/**
 *
 * 事件队列中事件上传接口
 */
object EventReporter {

    @JvmStatic
    fun logEvent(eventName: String) {
        dispatchEvent(ReportEvent(eventName = eventName))
    }

    fun dispatchEvent(event: ReportEvent) {
        EventQueue.enqueue(event)
        val params = event.toSimpleMap().toBundle()
        AnalyticsReporter.logEvent(event.eventType, params)
    }

    fun logEventOrDefault(eventName: String, event: ReportEvent?) {
        // A null event is replaced by a new one that carries only eventName.
        dispatchEvent(event ?: ReportEvent(eventName = eventName))
    }

    // The other names callers use for the calls above.
    val instance: EventReporter get() = this
    fun report(event: ReportEvent) = dispatchEvent(event)
    fun reportEvent(eventName: String) = logEvent(eventName)
    fun logEvent(eventName: String, event: ReportEvent?) = logEventOrDefault(eventName, event)

    fun flushPending() {
        WorkThreadUtils.runOnWorkThreadLock {
            saveLeftoverEvents()
        }
    }

    @WorkerThread
    fun saveLeftoverEvents() {
        // Only the poll thread's batch is taken; events still waiting in EventQueue.queue stay
        // there.
        val events = EventQueue.pollThread.drainEvents()
        AppLog.logVerbose("saveLeaveOver->$events", "app_event")
        if (events.isNotEmpty()) {
            try {
                ReportEventStore.saveAll(events)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    // If storing fails, the events go back into the queue.
                    EventQueue.enqueueAll(events)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun reloadCachedEvents() {
        val events = ReportEventStore.getAll()
        if (events.isNotEmpty()) {
            EventQueue.enqueueAll(events)
            // The store is cleared only after its events are queued.
            ReportEventStore.clear()
        }
    }
}
