package analytics

import org.json.JSONObject

/**
 * Sends an ad's events: completion, duration, impressions, time spent and pixels.
 */
interface EventBus {
    suspend fun sendOfferCompletionRequest(uid: String, rewardToken: String, token: String, viewingId: String): OfferCompletionResult
    fun sendTrackWebViewImpression(url: String, viewingId: String)
    fun sendDurationUpdateTracking(token: String, viewingId: String, duration: String)
    fun sendWebTrafficTimeSpentWithData(url: String, data: JSONObject)
    fun sendPixelTrackingEvents(imageTagsToFire: String)
}
