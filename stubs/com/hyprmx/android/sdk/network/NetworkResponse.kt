// Stand-in for the ad SDK's network result (com.hyprmx.android.sdk.network).
package com.hyprmx.android.sdk.network

sealed class NetworkResponse<out T> {
    abstract val code: Int

    /** True for a 2xx answer. */
    val isResponseCodeSuccessful: Boolean
        get() = code in 200..299

    class Success<T>(
        override val code: Int,
        val value: T,
        val headers: Map<String, List<String>>,
        val length: Long
    ) : NetworkResponse<T>()

    class Failure(override val code: Int, val errorMessage: String) : NetworkResponse<Nothing>()
}
