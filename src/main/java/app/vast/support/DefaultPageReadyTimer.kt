/*
 * Runs a cancellable timeout that calls onPageReadyTimeout on the listener once the delay ends,
 * unless cancel stops it first. Each start launches a coroutine in this timer's own scope. That
 * scope's Job is a child of the caller's Job when the caller has one, so cancelling the caller
 * also stops the timer.
 */
package app.vast.support

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class DefaultPageReadyTimer @JvmOverloads constructor(
    scope: CoroutineScope,
    parent: Job? = scope.coroutineContext[Job],
    private val job: Job = Job(parent),
) : PageReadyTimer, CoroutineScope {
    private var enabled = false
    /**
     * Dispatchers.Default means the timeout callback runs on a background thread, not the main
     * thread.
     */
    val scope = CoroutineScope(job + Dispatchers.Default + CoroutineName("PageReadyTimer"))
    override fun startPageReadyTimer(timeoutMs: Long, pageReadyTimeoutListener: ConsoleLogger) {
        launch {
            enabled = true
            delay(timeoutMs)
            // only report the timeout if the timer was not cancelled meanwhile
            if (isActive) {
                pageReadyTimeoutListener.onPageReadyTimeout()
            }
            enabled = false
        }
    }

    override fun cancel() {
        // Cancelling the shared job stops every pending timeout, and coroutines launched in this
        // scope afterwards never run their bodies.
        job.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
