package app.imagecache

/**
 * Told the URL of a link that was tapped.
 */
interface UrlHandler {
    fun onLinkedClicked(url: String)
}
