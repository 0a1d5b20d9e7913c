// Stand-in for the ad SDK's public placement interface (com.hyprmx.android.sdk.placement).
package com.hyprmx.android.sdk.placement

interface Placement
