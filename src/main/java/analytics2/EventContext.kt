/*
 * Holds the page class an event belongs to, in a mutable field.
 */
package analytics2

data class EventContext(
    var pageCls: Class<*>
)
