// Stand-in for the ad SDK's client error reporting interface (com.hyprmx.android.sdk.analytics).
package com.hyprmx.android.sdk.analytics

import app.imagecache.ClientErrorType

interface ClientErrorControllerIf {
    fun sendClientError(hyprMXErrorType: ClientErrorType, errorMessage: String, severity: Int)

    /** The side the core script calls. */
    interface b_2 {
        fun setErrorConfiguration(errorReportingEndpoint: String, severityThreshold: Int)

        fun sendClientErrorCapture(validationErrorCollection: String, errorType: String, errorMessage: String, severity: Int)
    }
}
