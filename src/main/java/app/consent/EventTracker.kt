package app.consent

import com.hyprmx.android.sdk.consent.ConsentStatus

/**
 * Tells the core script the user's consent.
 */
interface EventTracker {
    var currentConsent: ConsentStatus
    fun initialize()
    fun setConsent(givenConsent: ConsentStatus)
}
