package app.core

/**
 * Runs the core script's JavaScript.
 */
interface JsEngine {
    suspend fun evaluate(script: String, callback: ((result: String) -> Unit)? = null)

    fun close()
}
