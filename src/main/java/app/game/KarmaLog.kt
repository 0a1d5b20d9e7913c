package app.game

/**
 * 日志入口，当前各方法为空实现
 */
object KarmaLog {

    /**
     * Every method is empty, so messages and throwables are dropped. Arguments are still built at
     * each call site.
     */
    fun logVerbose(
        message: String = "",
        tag: String = "karma_app",
        throwable: Throwable? = null
    ) {
    }

    fun logDebug(
        message: String = "",
        tag: String = "karma_app",
        throwable: Throwable? = null
    ) {
    }

    fun logInfo(
        message: String = "",
        tag: String = "karma_app",
        throwable: Throwable? = null
    ) {
    }

    fun logError(
        message: String = "",
        tag: String = "karma_app",
        throwable: Throwable? = null
    ) {
    }

}
