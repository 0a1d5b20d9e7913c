package app.vast.support

/**
 * Tells its listener when an ad page did not get ready in time.
 */
interface PageReadyTimer {
    fun startPageReadyTimer(timeoutMs: Long, pageReadyTimeoutListener: ConsoleLogger)

    fun cancel()
}
