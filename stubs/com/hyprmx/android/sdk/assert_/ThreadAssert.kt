// Stand-in for the ad SDK's thread assertions (com.hyprmx.android.sdk.assert_).
package com.hyprmx.android.sdk.assert_

import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf

interface ThreadAssert {
    fun runningOnMainThread()
    fun runningOnBackgroundThread()
    fun shouldNeverBeCalled(message: String?)
    fun setClientErrorController(clientErrorController: ClientErrorControllerIf)
}
