// Stand-in for the ad SDK's power-save listener (com.hyprmx.android.sdk.powersavemode): it asks
// the PowerManager.
package com.hyprmx.android.sdk.powersavemode

import android.content.Context
import android.os.PowerManager
import kotlinx.coroutines.CoroutineScope
import powersave.NavigationHandler

class DefaultPowerSaveModeListener(
    private val context: Context,
    private val powerManager: PowerManager,
    private val scope: CoroutineScope
) : NavigationHandler {
    override val isLowPowerEnabled: Boolean
        get() = powerManager.isPowerSaveMode

    override fun reset() {}
}
