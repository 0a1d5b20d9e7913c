package app.core

/**
 * Takes what the core script writes to the console.
 */
interface ConsoleLogger {
    fun reportError(message: String)
}
