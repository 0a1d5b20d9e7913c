/*
 * Declares the calls an ad page makes into the app, most taking a string payload (JSON for dialogs
 * and web traffic), covering closing, payout and completion signals, and measurement sessions.
 */
package app.mraid

/**
 * What an ad page calls on the app.
 */
interface AppJSInterface {
    fun setTrampoline(trampoline: String)
    fun setClosable(closable: Boolean)
    fun presentDialog(presentDialogJsonString: String)
    fun closeAd()
    fun setRecoveryPostParameters(params: String)
    fun payoutComplete()
    fun pageReady()
    fun abort(context: String)
    fun startWebtraffic(webTrafficJsonString: String)
    fun adDidComplete()
    fun startOMSession(sessionData: String)
    fun endOMSession()
}
