/*
 * Reports the web-traffic ad closed as UNKNOWN without first enabling the close control.
 */
package app.vast.support

import com.hyprmx.android.sdk.activity.HyprMXWebTrafficViewController
import com.hyprmx.android.sdk.analytics.AdClosedAction

internal class WebTrafficUnknownCloseCoroutine(
    private val controller: HyprMXWebTrafficViewController
) {
    suspend fun run() {
        controller.onAdClosed(AdClosedAction.UNKNOWN)
    }
}
