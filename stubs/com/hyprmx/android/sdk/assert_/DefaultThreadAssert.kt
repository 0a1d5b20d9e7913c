// Stand-in for the ad SDK's default thread assertions (com.hyprmx.android.sdk.assert_): a call on
// the wrong thread is logged and reported as a client error, never thrown.
package com.hyprmx.android.sdk.assert_

import android.os.Looper
import app.imagecache.ClientErrorType
import app.vast.support.PageWebViewClient.PageEventListener.WebViewHelper
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.utility.HyprMXLog

class DefaultThreadAssert : ThreadAssert {
    private var clientErrorController: ClientErrorControllerIf? = null

    override fun runningOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) shouldNeverBeCalled(WebViewHelper.wrongThreadMessage("Main"))
    }

    override fun runningOnBackgroundThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) shouldNeverBeCalled(WebViewHelper.wrongThreadMessage("Background"))
    }

    override fun shouldNeverBeCalled(message: String?) {
        HyprMXLog.e(message)
        clientErrorController?.sendClientError(ClientErrorType.HYPRErrorTypeSDKInternalError, message.toString(), 4)
    }

    override fun setClientErrorController(clientErrorController: ClientErrorControllerIf) {
        this.clientErrorController = clientErrorController
    }
}
