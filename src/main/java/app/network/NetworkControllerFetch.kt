package app.network

import com.hyprmx.android.sdk.network.NetworkController
import com.hyprmx.android.sdk.network.NetworkResponse
import java.io.InputStream

/**
 * Gets [url] and reads the answer with [read].
 */
suspend fun <T> NetworkController.fetch(url: String, read: suspend (InputStream) -> T): NetworkResponse<T> =
    fetchNetworkResponse(url, onSuccess = read)
