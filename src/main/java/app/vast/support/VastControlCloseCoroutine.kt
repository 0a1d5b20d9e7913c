/*
 * Reports the ad as closed through the native close button.
 */
package app.vast.support

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import com.hyprmx.android.sdk.analytics.AdClosedAction

internal class VastControlCloseCoroutine(
    private val control: HyprMXBaseViewController
) {
    suspend fun run() {
        control.onAdClosed(AdClosedAction.NATIVE_CLOSE_BUTTON)
    }
}
