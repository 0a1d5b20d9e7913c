package app.vast.support

/**
 * Told when an ad page did not get ready in time.
 */
interface ConsoleLogger {
    fun onPageReadyTimeout()
}
