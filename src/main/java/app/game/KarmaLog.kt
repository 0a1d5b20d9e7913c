/*
 * Logging entry point whose level methods all take a nullable message, a tag defaulting to
 * "karma_app" and an optional throwable, and whose bodies are empty.
 */
package app.game

/**
 * 日志入口，当前各方法为空实现
 */
object KarmaLog {

    /**
     * Callers still evaluate their arguments before calling, so string templates such as the ones
     * in KarmaCountdownLiveData are built even though nothing is written.
     */
    fun logVerbose(
        message: String? = "",
        tag: String = "karma_app",
        throwable: Throwable? = null
    ) {
    }

    fun logDebug(
        message: String? = "",
        tag: String = "karma_app",
        throwable: Throwable? = null
    ) {
    }

    fun logInfo(
        message: String? = "",
        tag: String = "karma_app",
        throwable: Throwable? = null
    ) {
    }

    fun logError(
        message: String? = "",
        tag: String = "karma_app",
        throwable: Throwable? = null
    ) {
    }

    // The other names callers use; like the levels above they drop their arguments.
    val instance: KarmaLog get() = this
    /**
     * instance returns the object itself, so KarmaLog.instance.log and KarmaLog.log reach the same
     * empty body.
     */
    fun log(message: String? = "", tag: String = "karma_app", throwable: Throwable? = null) {}
    fun logTrace(message: String? = "", tag: String = "karma_app", throwable: Throwable? = null) {}
    fun logT(message: String? = "", tag: String = "karma_app", throwable: Throwable? = null) {}
    fun logNotice(message: String? = "", tag: String = "karma_app", throwable: Throwable? = null) {}
    fun logWarn(message: String? = "", tag: String = "karma_app", throwable: Throwable? = null) {}
    fun logWarning(message: String? = "", tag: String = "karma_app", throwable: Throwable? = null) {}
    fun logW(message: String? = "", tag: String = "karma_app", throwable: Throwable? = null) {}
    fun logWtf(message: String? = "", tag: String = "karma_app", throwable: Throwable? = null) {}
}
