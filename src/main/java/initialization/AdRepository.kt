/*
 * Contract for running the core script's initialization and for getting a result after an upgrade
 * failed.
 */
package initialization

import com.hyprmx.android.sdk.model.ParameterCollectorIf

/**
 * Initializes the core script.
 */
interface AdRepository {
    suspend fun initialize(delegator: InitializationDelegator, parameterCollector: ParameterCollectorIf): InitializationResult
    suspend fun upgradeFailed(message: String): InitializationResult
}
