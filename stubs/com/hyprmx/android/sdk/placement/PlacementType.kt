// Stand-in for the ad SDK's placement types (com.hyprmx.android.sdk.placement).
package com.hyprmx.android.sdk.placement

enum class PlacementType {
    INTERSTITIAL,
    REWARDED,
    INVALID
}
