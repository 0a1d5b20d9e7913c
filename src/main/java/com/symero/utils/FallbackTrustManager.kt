/*
 * Validates server certificate chains against the platform's default trust store and, if that
 * check fails, retries with an optional delegate. The init block looks up the default manager
 * once, at construction, through the companion's search. If no default manager is found, every
 * server check goes straight to the delegate, or throws when there is none.
 */
package com.symero.utils

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class FallbackTrustManager(
    private val delegate: X509TrustManager? = null
) : X509TrustManager {
    private var defaultTrustManager: X509TrustManager? = null

    init {
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        this.defaultTrustManager =
            TrustManagerFinder.findX509TrustManager(trustManagerFactory.trustManagers)
    }

    // Checks against the platform's default trust store first, then falls back to the delegate.
    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        try {
            val trustManager = defaultTrustManager
                ?: throw CertificateException("No default X509TrustManager available")
            trustManager.checkServerTrusted(chain, authType)
        } catch (e: CertificateException) {
            if (delegate == null) {
                // Without a delegate, the exception from the default check is rethrown unchanged.
                throw e
            }
            delegate.checkServerTrusted(chain, authType)
        }
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return emptyArray()
    }

    companion object TrustManagerFinder {
        /**
         * Returns the first X509TrustManager in array order, or null when the array is null,
         * empty, or has no match.
         */
        fun findX509TrustManager(managers: Array<TrustManager>?): X509TrustManager? {
            if (managers == null || managers.isEmpty()) {
                return null
            }
            for (trustManager in managers) {
                if (trustManager is X509TrustManager) {
                    return trustManager as X509TrustManager?
                }
            }
            return null
        }
    }
}
