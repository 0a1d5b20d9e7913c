/*
 * Compare a reward with the minimums in the current config. Both methods return false while no
 * config is loaded, and a reward equal to the minimum passes.
 */
package app.home

import app.store.AppData as ModelBoxes
import com.symero.spi.model.ConfModel

interface ThresholdGate {
    fun isCashViewAllowed(reward: Long): Boolean {
        val conf = ModelBoxes.confBox.value ?: return false
        return reward >= conf.cashViewMin
    }

    fun isTokenViewAllowed(reward: Long): Boolean {
        val conf = ModelBoxes.confBox.value ?: return false
        return reward >= conf.tokenViewMin
    }
}
