/*
 * Implements Clock by starting a fresh controller on other core script text. updateCore downloads
 * the script from a url, and rollbackCore deletes the stored script file and reads the script from
 * file. Both pass the text to startOn, which creates a controller with the old one's context,
 * distributor id and user id plus the given consent. If that controller initializes, startOn moves
 * the placements over and returns Redirect. A failed download is reported as a client error and,
 * like a failed initialization, yields Failure.
 */
package initialization

import app.core.AppLifecycle
import app.core.HyprMXController
import app.core.SdkInstanceFactory
import app.core.StorageHelper
import app.imagecache.ClientErrorType
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.consent.ConsentStatus
import com.hyprmx.android.sdk.network.NetworkController
import com.hyprmx.android.sdk.network.NetworkResponse
import com.hyprmx.android.sdk.utility.HyprMXLog

/**
 * Builds a new controller on another core: a downloaded one to update, the bundled one to roll back.
 * The placements move to the new controller once it initialized.
 */
class InitializationControllerBuilder(
    private val networkController: NetworkController,
    private val stateStorage: AppLifecycle,
    private val clientErrorController: ClientErrorControllerIf
) : Clock {
    override suspend fun updateCore(url: String, controller: HyprMXController, consentStatus: ConsentStatus, version: Long): UpdateResult {
        HyprMXLog.d("Updating the core to version $version")
        // The whole body is read as one string.
        return when (val response = networkController.fetchNetworkResponse(url) { it.bufferedReader().readText() }) {
            is NetworkResponse.Success -> startOn(response.value, controller, consentStatus)
            is NetworkResponse.Failure -> {
                clientErrorController.sendClientError(
                    ClientErrorType.HYPRErrorTypeFailureToLoad, "Failed to download the core: ${response.errorMessage}", 4
                )
                UpdateResult.Failure
            }
        }
    }

    override suspend fun rollbackCore(controller: HyprMXController, consentStatus: ConsentStatus): UpdateResult {
        // stateStorage must really be a StorageHelper, or this cast throws ClassCastException.
        val storageHelper = stateStorage as StorageHelper
        storageHelper.deleteCoreJSFile()
        return startOn(storageHelper.getCoreJSFromFile(), controller, consentStatus)
    }

    private suspend fun startOn(coreJS: String, controller: HyprMXController, consentStatus: ConsentStatus): UpdateResult {
        val newController = SdkInstanceFactory().create(controller.context, controller.distributorId, controller.userId, consentStatus)
        // The old controller is left as it was whichever way this goes.
        return if (newController.initialize(coreJS) is HyprMXController.InitResult.Success) {
            // Placements move only after a successful initialization, so a failed attempt leaves
            // them on the old controller.
            HyprMXController.transferPlacements(newController, controller)
            UpdateResult.Redirect(newController)
        } else {
            // Cleaning up the new controller keeps a half-started instance from lingering; the
            // caller goes on with its old one.
            newController.cleanup()
            UpdateResult.Failure
        }
    }
}
