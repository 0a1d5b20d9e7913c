// Stand-in for the ad SDK's initialization states (com.hyprmx.android.sdk.core).
package com.hyprmx.android.sdk.core

enum class HyprMXState {
    NOT_INITIALIZED,
    INITIALIZING,
    INITIALIZATION_FAILED,
    INITIALIZATION_COMPLETE
}
