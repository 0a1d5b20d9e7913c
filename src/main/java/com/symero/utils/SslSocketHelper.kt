/*
 * Builds one SSLSocketFactory and one OkHttpClient and caches both in the object's fields, so
 * after the first successful call, later calls return the cached instances. createSocketFactory
 * trusts either a single CA certificate read from the given stream or, without a stream, a
 * FallbackTrustManager. buildClient puts the default factory into a client with a keep-alive
 * network interceptor and the ApiClient default interceptor.
 */
package com.symero.utils

import api.ApiClient
import okhttp3.OkHttpClient
import java.io.InputStream
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory

object SslSocketHelper {

    private var client: OkHttpClient? = null
    private var socketFactory: SSLSocketFactory? = null

    /**
     * Returns null instead of throwing, because createSocketFactory can still throw exception
     * types it does not catch.
     */
    fun getDefaultSocketFactory() = try {
        createSocketFactory(null)
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }

    fun createSocketFactory(inputStream: InputStream?): SSLSocketFactory? {
        // Once a factory is cached, later calls return it and ignore their inputStream, so a
        // certificate passed after the first success is never used.
        if (socketFactory == null) {
            try {
                var x509TrustManagers: Array<out TrustManager?>? = null
                if (inputStream != null) {
                    val certificateFactory = CertificateFactory.getInstance("X.509")
                    val certificate = certificateFactory.generateCertificate(inputStream)
                    val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                    // Loading with null creates an empty in-memory key store, so the certificate
                    // from the stream becomes its only entry.
                    keyStore.load(null, null)
                    keyStore.setCertificateEntry("ca", certificate)
                    val trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    trustManagerFactory.init(keyStore)
                    x509TrustManagers = trustManagerFactory.trustManagers
                }
                // With no stream, the trust managers fall back to a single FallbackTrustManager
                // with no delegate.
                x509TrustManagers = x509TrustManagers
                    ?: arrayOf(FallbackTrustManager())
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, x509TrustManagers, SecureRandom())
                // If one of the caught exceptions occurs, the field stays null, so the next call
                // tries again.
                socketFactory = sslContext.socketFactory
            } catch (e: CertificateException) {
                e.printStackTrace()
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            }
        }
        return socketFactory
    }


    fun buildClient(): OkHttpClient? {
        if (client == null) {
            try {
                // defaultFactory is null when creation failed; the !! below then throws, the catch
                // prints it, and client stays null so the next call can retry.
                val defaultFactory = getDefaultSocketFactory()

                // The FallbackTrustManager passed here is a separate instance from the one inside
                // the factory's SSLContext.
                client = ApiClient.newClientBuilder()
                    .sslSocketFactory(defaultFactory!!, FallbackTrustManager())
                    .addNetworkInterceptor(ConnectionKeepAliveInterceptor())
                    .addInterceptor(ApiClient.defaultInterceptor())
                    .build()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return client
    }
}
