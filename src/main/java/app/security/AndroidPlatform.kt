/*
 * An OkHttp Platform for Android 10 (API 29) and later. The Suppress annotation gives this file
 * access to OkHttp's internal platform classes. At construction it keeps only the socket adapters
 * that report support, then sends TLS extension setup and negotiated-protocol lookup for each
 * socket to the first adapter that matches it. Certificate chain cleaning prefers Android's
 * cleaner and otherwise uses the base one, and cleartext checks go to NetworkSecurityPolicy. The
 * companion builds an instance only on Android at API 29 or higher.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.security

import android.annotation.SuppressLint
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.Platform.Companion.isAndroid
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.StandardAndroidSocketAdapter
import okhttp3.internal.tls.CertificateChainCleaner

class AndroidPlatform : Platform() {
    // Socket adapters that are available and supported on this device
    private val providers = listOfNotNull(
        Android10SocketAdapter.buildIfSupported(),
        DeferredSocketAdapter(ConscryptSocketAdapter.factory),
        DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
        StandardAndroidSocketAdapter.buildIfSupported(),
    )
        .filter { it.isSupported() }

    /**
     * AndroidCertificateChainCleaner.buildIfSupported returns null when unavailable, which selects
     * the base Platform cleaner.
     */
    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        return AndroidCertificateChainCleaner.buildIfSupported(trustManager)
            ?: super.buildCertificateChainCleaner(trustManager)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // The first matching adapter wins, so list order matters and Android10SocketAdapter is
        // tried first. If none matches, no TLS extensions are set.
        providers.find { it.matchesSocket(sslSocket) }
            ?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    /**
     * Uses the same first-match order as configureTlsExtensions and yields null when no adapter
     * matches.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return providers.find { it.matchesSocket(sslSocket) }
            ?.getSelectedProtocol(sslSocket)
    }

    /**
     * The per-host NetworkSecurityPolicy call needs a newer API than the minimum, and the
     * companion only builds instances on API 29 or higher.
     */
    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    companion object {
        /**
         * Evaluated once when the companion loads. For example, a plain JVM run gives false
         * because isAndroid is false, and Android 9 (API 28) also gives false.
         */
        private val supported =
            isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        /**
         * Returns null instead of throwing, leaving the caller to choose another Platform.
         */
        fun buildIfSupported(): Platform? {
            return if (isSupported()) {
                AndroidPlatform()
            } else {
                null
            }
        }

        fun isSupported(): Boolean {
            return supported
        }
    }
}
