// Stand-in for the ad SDK's network controller interface (com.hyprmx.android.sdk.network): one
// request call that the others go through.
package com.hyprmx.android.sdk.network

import java.io.InputStream

interface NetworkController {
    /** Sends [body] (if any) with [method] to [url] and reads a successful answer with [onSuccess]. */
    suspend fun <T> fetchNetworkResponse(
        url: String,
        method: String = "GET",
        body: String? = null,
        onSuccess: suspend (InputStream) -> T
    ): NetworkResponse<T>

    suspend fun post(url: String, body: String): NetworkResponse<String> =
        fetchNetworkResponse(url, "POST", body) { it.bufferedReader().readText() }

    suspend fun put(url: String, body: String): NetworkResponse<String> =
        fetchNetworkResponse(url, "PUT", body) { it.bufferedReader().readText() }

    suspend fun postRequest(url: String, body: String): NetworkResponse<String> = post(url, body)

    suspend fun sendRequest(endpoint: String, body: String): NetworkResponse<String> = post(endpoint, body)

    suspend fun <T> makeRequest(uri: String, onSuccess: suspend (InputStream) -> T): NetworkResponse<T> =
        fetchNetworkResponse(uri, onSuccess = onSuccess)
}
