package analytics

import com.hyprmx.android.sdk.analytics.AdClosedAction
import com.hyprmx.android.sdk.analytics.AdProgressState

/**
 * Tells the core script how an ad's viewing goes.
 */
interface AdProgressTracking {
    suspend fun updateAdClosedAction(action: AdClosedAction)
    suspend fun updateAdProgressState(state: AdProgressState)
    suspend fun startAdProgressTracking(viewingId: String)
}
