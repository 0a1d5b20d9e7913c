/*
 * Extends WebViewClient with a check on SSL errors against certificates bundled as raw resources.
 * At construction, each resource in certificateRawIds is parsed as X.509 and kept as an
 * SslCertificate. When WebView reports an SSL error, the server certificate is compared with that
 * list, and the load is either allowed or cancelled.
 */
package com.symero.activity.base

import android.net.http.SslCertificate
import android.net.http.SslError
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.Keep
import app.game.KarmaLog
import com.symero.SymeRoApplication
import games.money.free.scatcher.lucky.star.R
import java.io.BufferedInputStream
import java.io.IOException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.Arrays

open class KarmaWebViewClient : WebViewClient() {

    /**
     * Filled by init. A resource that fails to parse or is not X.509 is logged and skipped, so the
     * list can be shorter than certificateRawIds.
     */
    var certificates: MutableList<SslCertificate> = ArrayList()

    init {
        loadCertificates()
    }

    fun loadCertificates() {
        try {
            val certificateFactory = CertificateFactory.getInstance("X.509")
            for (rawId in certificateRawIds) {
                // Reads through the application's resources, so SymeRoApplication.instance must
                // exist before any client is built.
                val inSource = SymeRoApplication.instance.resources.openRawResource(rawId)
                val bInputStream = BufferedInputStream(inSource)
                try {
                    val certificate = certificateFactory.generateCertificate(bInputStream)
                    if (certificate is X509Certificate) {
                        certificates.add(SslCertificate(certificate))
                    } else {
                        KarmaLog.logError("Wrong Certificate format: $rawId", "WebViewClient")
                    }
                } catch (e: CertificateException) {
                    KarmaLog.logError("Cannot read certificate: $rawId", "WebViewClient")
                } finally {
                    // Runs whether or not parsing succeeded, so every opened resource stream gets
                    // closed.
                    try {
                        bInputStream.close()
                        inSource.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: CertificateException) {
            e.printStackTrace()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    // Proceeds only when the server certificate matches one of the bundled certificates
    @Keep
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
        if (e == null) {
            return
        }
        val certificate = e.certificate
        val certificateState = SslCertificate.saveState(certificate)
        var isTrust = false
        for (certCompare in certificates) {
            // The toString() comparison is a quick prefilter; a match is then confirmed field by
            // field on the saveState bundles.
            if (TextUtils.equals(certificate.toString(), certCompare.toString())) {
                val certCompareState = SslCertificate.saveState(certCompare)
                isTrust = true
                for (key in certCompareState.keySet()) {
                    val value1 = certificateState[key]
                    val value2 = certCompareState[key]
                    // Byte arrays are compared by content, because == on arrays compares
                    // references. For any other value, a key missing from the server's state
                    // counts as equal, so only fields present on both sides must agree.
                    isTrust = if (value1 is ByteArray && value2 is ByteArray) {
                        Arrays.equals(value1, value2)
                    } else {
                        value1 == null || value1 == value2
                    }
                    if (!isTrust) {
                        break
                    }
                }
                if (isTrust) {
                    break
                }
            }
        }
        // With no match, or an empty certificate list, the load is cancelled and the primary error
        // code is logged.
        if (isTrust) {
            handler?.proceed()
        } else {
            handler?.cancel()
            KarmaLog.logError(
                message = "SSL Error " + e.primaryError,
                tag = "WebViewClient"
            )
        }
    }

    companion object {
        private val certificateRawIds = arrayOf(
            R.raw.luckyeverystar_com
        )
    }
}
