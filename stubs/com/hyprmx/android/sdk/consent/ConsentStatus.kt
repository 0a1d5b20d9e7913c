// Stand-in for the ad SDK's consent status (com.hyprmx.android.sdk.consent); the core script is
// told [consent].
package com.hyprmx.android.sdk.consent

enum class ConsentStatus(val consent: Int) {
    CONSENT_STATUS_UNKNOWN(0)
}
