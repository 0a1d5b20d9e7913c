package app.imagecache

/**
 * Stores the picture at a URI.
 */
interface PictureManager {
    suspend fun storePicture(uri: String): Result<String>

    enum class ErrorType(val code: Int) {
        INVALID_URI(0),
        FAILED_TO_DECODE(1),
        FAILED_TO_STORE_TO_DISK(2),
        FAILED_TO_STORE_TO_DOWNLOAD(3)
    }
}
