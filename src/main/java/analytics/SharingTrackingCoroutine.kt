/*
 * Posts the JSON payload as a string to the controller's sharing endpoint through its network
 * controller; send must run in a coroutine.
 */
package analytics

import org.json.JSONObject

class SharingTrackingCoroutine(
    private val controller: DefaultEventController,
    private val json: JSONObject
) {
    suspend fun send() {
        val networkController = controller.networkController
        val endpoint = controller.sharingEndpoint
        val jsonString = json.toString()

        networkController.postRequest(
            endpoint,
            jsonString
        )
    }
}
