/*
 * Builds a HyprMXController from a context, a distributor id, a user id and the starting consent.
 */
package app.core

import android.content.Context
import com.hyprmx.android.sdk.consent.ConsentStatus

/**
 * Creates the SDK's controller.
 */
interface SdkFactory {
    fun create(context: Context, distributorId: String, userId: String, consentStatus: ConsentStatus): HyprMXController
}
