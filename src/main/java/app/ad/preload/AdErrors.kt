package app.ad.preload

/** A network reported a load error with [code]. */
class AdError2(val code: Int) : Exception("ad error $code")

/** A network had nothing to fill; the preloader waits the config's requestErrorWait. */
class AdFailureResult(val code: Int) : Exception("ad failure $code")

open class AdException(message: String) : Exception(message)

open class KarmaException(val code: Int, message: String) : Exception(message)
