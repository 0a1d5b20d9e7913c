/*
 * Downloads the measurement script when invoked as a suspend function on a coroutine scope,
 * reading the whole response body as text. On success the text becomes the manager's omJsContent;
 * on failure only an error is logged and omJsContent is left as it was.
 */
package app.om

import com.hyprmx.android.sdk.network.NetworkResponse
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.CoroutineScope

/**
 * Downloads the measurement script into [manager].
 */
class DefaultEventController(
    private val manager: AdSessionManager,
    private val omSdkUrl: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val response = manager.networkController.fetchNetworkResponse(omSdkUrl) { it.bufferedReader().readText() }) {
            is NetworkResponse.Success -> manager.omJsContent = response.value
            is NetworkResponse.Failure -> HyprMXLog.e("Failed to download the OM SDK script: ${response.errorMessage}")
        }
    }
}
