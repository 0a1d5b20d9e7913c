// Stand-in for the ad SDK's enum of the ways an ad closes (com.hyprmx.android.sdk.analytics).
package com.hyprmx.android.sdk.analytics

enum class AdClosedAction(val value: String) {
    ERROR_DIALOG_OK("error_dialog_ok"),
    NATIVE_CLOSE_BUTTON("native_close_button"),
    UNKNOWN("unknown")
}
