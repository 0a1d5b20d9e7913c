// Stand-in for the ad SDK's cached-asset record (com.hyprmx.android.sdk.api.data): one video, the
// ads that want it and how its caching went, kept as JSON in the asset cache journal.
package com.hyprmx.android.sdk.api.data

import app.cache.CacheController
import org.json.JSONArray
import org.json.JSONObject

class AssetCacheEntity(val assetUrl: String) {
    val adsToPreloadIdSet: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())
    var cacheComplete = false
    var assetCachingFailures = 0
    var length = 0L
    var lastCacheDate: String? = null

    fun removeAdId(adId: String) {
        adsToPreloadIdSet.remove(adId)
    }

    /** Takes the fields present in [json]; the others stay. */
    fun updateFromJson(json: String) {
        val jsonObject = JSONObject(json)
        jsonObject.optJSONArray("ads")?.let { ads -> for (i in 0 until ads.length()) adsToPreloadIdSet.add(ads.getString(i)) }
        if (jsonObject.has("cache_complete")) cacheComplete = jsonObject.getBoolean("cache_complete")
        if (jsonObject.has("failures")) assetCachingFailures = jsonObject.getInt("failures")
        if (jsonObject.has("length")) length = jsonObject.getLong("length")
        if (jsonObject.has("last_cache_date")) lastCacheDate = jsonObject.getString("last_cache_date")
    }

    companion object {
        @JvmStatic
        fun serialize(entity: AssetCacheEntity): String = JSONObject()
            .put("url", entity.assetUrl)
            .put("ads", JSONArray(entity.adsToPreloadIdSet.toList()))
            .put("cache_complete", entity.cacheComplete)
            .put("failures", entity.assetCachingFailures)
            .put("length", entity.length)
            .put("last_cache_date", entity.lastCacheDate)
            .toString()

        @JvmStatic
        fun deserialize(json: String, cacheController: CacheController): AssetCacheEntity =
            AssetCacheEntity(JSONObject(json).getString("url")).apply { updateFromJson(json) }
    }
}
