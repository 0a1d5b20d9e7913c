/*
 * Handles the OK press on the error dialog: records ERROR_DIALOG_OK as the close action, then
 * closes. The cast throws ClassCastException for any other tracker type.
 */
package app.vast.support

import analytics.DefaultAdProgressTracking
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import com.hyprmx.android.sdk.analytics.AdClosedAction

internal class ErrorDialogOkCoroutine(
    private val controller: HyprMXBaseViewController,
) {
    suspend fun run() {
        (controller.adProgressTracking() as DefaultAdProgressTracking).updateAdClosedAction(
            AdClosedAction.ERROR_DIALOG_OK
        )
        controller.closeAfterErrorDialog()
    }
}
