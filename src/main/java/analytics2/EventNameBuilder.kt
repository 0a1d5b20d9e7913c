/*
 * Builds analytics event names by appending a caller-given suffix to a fixed prefix, so
 * buildClickDoubleEvent("coin") yields "click_double_coin"; the suffix is neither checked nor
 * escaped.
 */
package analytics2

object EventNameBuilder {
    /**
     * Returns the object itself, so instance.x and x are the same call.
     */
    val instance get() = this
    fun buildBannerAdsRequestSuccessEvent(platform: String) = "banner_ads_request_success_$platform"
    fun buildAdsRequestSuccessEvent(platform: String) = "ads_request_success_$platform"
    fun buildClickActivityEvent(type: String) = "click_activity_$type"
    fun buildClickActivitySuccessEvent(type: String) = "click_activity_success_$type"
    fun buildClickDoubleEvent(type: String) = "click_double_$type"
    fun buildClickDoubleSkipEvent(type: String) = "click_double_skip_$type"
    fun buildClickNotMissoutEvent(type: String) = "click_not_missout_$type"
    fun buildClickNotMissoutSkipEvent(type: String) = "click_not_missout_skip_$type"
    fun buildClickNotMissoutPageShowEvent(type: String) = "click_not_missout_page_show_$type"
    fun buildClickDoublePageShowEvent(type: String) = "click_double_page_show_$type"
}
