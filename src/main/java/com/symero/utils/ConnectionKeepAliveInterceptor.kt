/*
 * OkHttp interceptor that sets Connection: Keep-Alive on every request, replacing any existing
 * value, then proceeds down the chain.
 */
package com.symero.utils

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ConnectionKeepAliveInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val request = original.newBuilder().header("Connection", "Keep-Alive").build()
        return chain.proceed(request)
    }
}
