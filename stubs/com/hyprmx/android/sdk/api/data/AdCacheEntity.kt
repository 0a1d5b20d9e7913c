// Stand-in for the ad SDK's cached-ad record (com.hyprmx.android.sdk.api.data): the ad's tag URL
// and the state the core script commits, kept as JSON in the ad cache journal.
package com.hyprmx.android.sdk.api.data

import app.cache.CacheController
import org.json.JSONObject

class AdCacheEntity(val adId: String, private val cacheController: CacheController) {
    var url: String? = null
    private var state = JSONObject()

    /** Takes the state the core script sent for this ad. */
    fun updateFromJson(adState: String) {
        state = JSONObject(adState)
    }

    fun getMediaAssetURL(): String? = state.optString("media_asset_url").ifEmpty { null }

    fun toJSONString(): String = JSONObject().put("ad_id", adId).put("url", url).put("state", state).toString()

    companion object {
        @JvmStatic
        fun deserialize(json: String, cacheController: CacheController): AdCacheEntity {
            val jsonObject = JSONObject(json)
            return AdCacheEntity(jsonObject.getString("ad_id"), cacheController).apply {
                url = jsonObject.optString("url").ifEmpty { null }
                state = jsonObject.optJSONObject("state") ?: JSONObject()
            }
        }
    }
}
