/*
 * Removes the first element matching the predicate and returns true, or returns false when none
 * matches.
 */
package app.util

@Suppress("IfThenToSafeAccess")
fun <T> MutableList<T>.removeFirstWhere(predicate: (t: T) -> Boolean): Boolean {
    for (item in this) {
        if (predicate(item)) {
            remove(item)
            return true
        }
    }
    return false
}
