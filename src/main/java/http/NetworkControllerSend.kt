package http

import com.hyprmx.android.sdk.network.NetworkController
import com.hyprmx.android.sdk.network.NetworkResponse

/**
 * Gets [url] and drops the answer's body.
 */
suspend fun NetworkController.send(url: String): NetworkResponse<Unit> = fetchNetworkResponse(url) {}
