/*
 * Sends one VAST tracking hit through the tracker's network controller; a response code that is
 * not successful is only logged.
 */
package app.vast

import analytics.DefaultEventController
import com.hyprmx.android.sdk.utility.HyprMXLog
import http.send

class VastTrackingRequest(
    private val tracker: DefaultEventController,
    private val url: String
) {
    suspend fun sendRequest() {
        val res = tracker.networkController.send(url)
        if (!res.isResponseCodeSuccessful) {
            HyprMXLog.e("Error sending vast tracking for url $url")
        }
    }
}
