/*
 * Gives the VAST thank-you page eight seconds to finish loading, and otherwise reports a client
 * error and closes the ad.
 */
package app.vast.support

import com.hyprmx.android.sdk.activity.HyprMXVastViewController
import app.imagecache.ClientErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class VastThankYouTimeoutCoroutine(
    private val controller: HyprMXVastViewController
) {
    suspend fun run(scope: CoroutineScope) {
        delay(8_000)

        // Checked after the delay, so a scope cancelled meanwhile skips both steps; any progress
        // other than 100, for example 80, counts as not loaded.
        if (scope.isActive && controller.thankYouPage().progress != 100) {
            controller.clientErrorController.sendClientError(
                ClientErrorType.HYPRErrorExitingAd,
                "Error loading the thank you page for vast.",
                2
            )
            controller.closeAd()
        }
    }
}
