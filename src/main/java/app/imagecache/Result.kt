package app.imagecache

/**
 * A value or the reason there is none.
 */
sealed class Result<out T> {
    class Success<T>(@JvmField val value: T) : Result<T>()

    class Failure(@JvmField val message: String, @JvmField val code: Int, @JvmField val cause: Throwable?) : Result<Nothing>()
}
