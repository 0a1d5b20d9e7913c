/*
 * Enables the close control on a web-traffic ad, then reports it closed with an UNKNOWN action.
 */
package app.vast.support

import com.hyprmx.android.sdk.activity.HyprMXWebTrafficViewController
import com.hyprmx.android.sdk.analytics.AdClosedAction

internal class WebTrafficEnableCloseCoroutine(
    private val controller: HyprMXWebTrafficViewController
) {
    suspend fun run() {
        controller.setCloseEnabled(true)
        controller.onAdClosed((AdClosedAction.UNKNOWN))
    }
}
