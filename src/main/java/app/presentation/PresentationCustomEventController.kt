package app.presentation

/**
 * Tells an ad page how its presentation changed.
 */
interface PresentationCustomEventController {
    fun sendAdClosed()
    fun sendAppPaused()
    fun sendAppResumed()
    fun sendSharingClosed()
    fun sendSharingPresented()
}
