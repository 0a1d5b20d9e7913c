// Stand-in for the ad SDK's enum of an ad's progress states (com.hyprmx.android.sdk.analytics);
// the core script is told its value.
package com.hyprmx.android.sdk.analytics

enum class AdProgressState(val value: String)
