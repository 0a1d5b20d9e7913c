/*
 * The result of looking up the advertising id; Available may still carry a null id.
 */
package app.imagecache

sealed class GaidResult {
    class Available(val id: String?, val limitAdTracking: Boolean) : GaidResult()

    object Unavailable : GaidResult()
}
