/*
 * Contract for switching the SDK to another core script, either from a url at a version or by
 * rolling back; both give an UpdateResult.
 */
package initialization

import app.core.HyprMXController
import com.hyprmx.android.sdk.consent.ConsentStatus

/**
 * Moves the SDK to another core script.
 */
interface Clock {
    suspend fun updateCore(url: String, controller: HyprMXController, consentStatus: ConsentStatus, version: Long): UpdateResult
    suspend fun rollbackCore(controller: HyprMXController, consentStatus: ConsentStatus): UpdateResult
}
