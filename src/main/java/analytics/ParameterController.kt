/*
 * The parameter getters return nothing and take the callback's name as a string; only
 * getIsLowPowerEnabled hands back its answer directly.
 */
package analytics

/**
 * Answers the core script's requests for parameters.
 */
interface ParameterController {
    fun getTrackingParams(placement: String, trackingURL: String, callback: String)
    fun getErrorParams(errorAsString: String, callback: String)
    fun getCatalogFrameParams(placementName: String, callback: String)
    fun getCacheParams(context: String, vastData: String?, callback: String)
    fun getIsLowPowerEnabled(): Boolean
}
