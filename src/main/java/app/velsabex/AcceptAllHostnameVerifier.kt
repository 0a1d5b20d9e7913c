/*
 * Implements HostnameVerifier by handing every hostname and session to the platform's default
 * HttpsURLConnection verifier and returning its verdict.
 */
package app.velsabex

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

object AcceptAllHostnameVerifier : HostnameVerifier {

    // 使用系统默认的主机名验证
    override fun verify(hostname: String, session: SSLSession): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
