// Stand-in for the ad SDK's properties (com.hyprmx.android.sdk.utility): the SDK's server is not
// to be had, so its address is a setting (system property "adsdk.baseUrl") that points at this machine.
package com.hyprmx.android.sdk.utility

object HyprMXProperties {
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("adsdk.baseUrl", "http://localhost:8080")
}
