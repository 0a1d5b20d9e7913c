package app.event

/**
 * A value handed through LiveData that its handler takes once: after getContentIfNotHandled has
 * returned it, a re-delivery (a new observer, a configuration change) gets null.
 */
open class Event<out T>(val value: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) {
            return null
        }
        hasBeenHandled = true
        return value
    }

    fun getContent(): T = value

    fun contentOrNull(): T? = value
}
