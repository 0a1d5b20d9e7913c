package app.imagecache

/**
 * How a video download went.
 */
sealed class DownloadTask {
    class Success(val isSuccessful: Boolean, val length: Long) : DownloadTask()

    class Failure(val shouldRetry: Boolean = false) : DownloadTask()
}
