/*
 * Ends a VAST ad from its thank-you step: enables the close control, then reports the close as
 * UNKNOWN.
 */
package app.vast.support

import com.hyprmx.android.sdk.activity.HyprMXVastViewController
import com.hyprmx.android.sdk.analytics.AdClosedAction

internal class VastThankYouCoroutine(
    private val controller: HyprMXVastViewController
) {
    suspend fun run() {
        controller.setCloseEnabled(true)
        controller.onAdClosed(AdClosedAction.UNKNOWN)
    }
}
