/*
 * Runs a background loop that moves events from EventQueue into a local batch and uploads the
 * batch to the API when it reaches 20 events or when 30 seconds pass with no new event. The batch
 * list is guarded by synchronizing on itself, so the loop, flush and drainEvents can run on
 * different threads. A failed upload puts its events back into EventQueue, where this loop picks
 * them up again. drainEvents lets callers take the unsent batch out instead.
 */
package analytics2

import androidx.annotation.WorkerThread
import api.ApiClient
import com.symero.SymeRoApplication
import com.symero.business.eventmanager.ReportEvent
import com.symero.spi.model.ReportEventReq
import app.util.executeUnwrapData
import app.game.KarmaLog as AppLog
import app.velsabex.NetworkUtils
import app.velsabex.KarmaWorkThreadUtils as WorkThreadUtils
import java.util.concurrent.TimeUnit

/**
 * 事件上传线程。当累积事件达到20个或30秒内没有新事件时，启动事件上传
 */
class EventPollThread : Thread("PollEventThread") {
    private val events = mutableListOf<ReportEvent>()

    /**
     * 返回复制后的事件集合并从原集合清除
     */
    fun drainEvents(): List<ReportEvent> {
        val events = mutableListOf<ReportEvent>()
        synchronized(this.events) {
            if (this.events.isNotEmpty()) {
                events.addAll(this.events)
                this.events.clear()
            }
        }
        return events
    }

    @WorkerThread
    fun flush() {
        AppLog.logInfo("start to report event", "app_event")
        // With an empty batch or no network nothing is sent, and the batch waits for the next
        // flush.
        if (events.isNotEmpty() && NetworkUtils.isNetworkAvailable(SymeRoApplication.instance)) {
            val events = mutableListOf<ReportEvent>()
            synchronized(this.events) {
                events.addAll(this.events)
                this.events.clear()
            }
            WorkThreadUtils.runOnWorkThreadLock {
                try {
                    ApiClient.apiService.reportEvents(ReportEventReq(events)).executeUnwrapData(true)
                } catch (e: Exception) {
                    AppLog.logDebug(e.message, "app_main", e)
                    EventQueue.enqueueAll(events)
                }
            }
            AppLog.logVerbose("events = \n$events", "app_event")
        }
    }

    override fun run() {
        super.run()
        while (true) {
            try {
                val event = EventQueue.queue.poll(30000L, TimeUnit.MILLISECONDS)
                if (event != null) {
                    val size = synchronized(events) {
                        events.add(event)
                        events.size
                    }
                    // The size read inside the lock decides the flush; for example, adding the
                    // 20th event triggers it.
                    if (size >= 20) {
                        flush()
                    }
                } else {
                    flush()
                }
            } catch (e: InterruptedException) {
                // An interrupt is only logged, and the loop keeps running.
                AppLog.logDebug(e.message, "app_main", e)
            }
        }
    }
}
