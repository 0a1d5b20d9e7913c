// Stand-in for the ad SDK's HTTP network controller (com.hyprmx.android.sdk.network), over
// HttpURLConnection.
package com.hyprmx.android.sdk.network

import android.content.Context
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HttpNetworkController(private val context: Context) : NetworkController {
    override suspend fun <T> fetchNetworkResponse(
        url: String,
        method: String,
        body: String?,
        onSuccess: suspend (InputStream) -> T
    ): NetworkResponse<T> = withContext(Dispatchers.IO) {
        val connection = try {
            URL(url).openConnection() as HttpURLConnection
        } catch (e: IOException) {
            return@withContext NetworkResponse.Failure(0, e.message.toString())
        }
        try {
            connection.requestMethod = method
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            val code = connection.responseCode
            if (code !in 200..299) {
                NetworkResponse.Failure(code, connection.responseMessage.toString())
            } else {
                val value = connection.inputStream.use { onSuccess(it) }
                NetworkResponse.Success(code, value, connection.headerFields.filterKeys { it != null }, connection.contentLengthLong)
            }
        } catch (e: IOException) {
            NetworkResponse.Failure(0, e.message.toString())
        } finally {
            connection.disconnect()
        }
    }
}
