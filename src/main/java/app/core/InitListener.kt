package app.core

/**
 * Told when the core script throws an uncaught error.
 */
interface InitListener {
    fun fail(error: String)
}
