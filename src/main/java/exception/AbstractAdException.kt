package exception

/** Showing an ad failed. */
class AbstractAdException(val code: Int, message: String?) : Exception(message)
