/*
 * Reports the ad IDs in the cache controller's snapshot whose asset has finished caching, under
 * "cached_vast_ads". fetch adds the given VAST data as "vast_data".
 */
package parameters

import app.cache.ViewController
import org.json.JSONArray
import org.json.JSONObject

/**
 * Tells the server which ads have their video cached.
 */
class VastCache(private val cacheController: ViewController) : PreloadedVastCache {
    override suspend fun getParameters(): JSONObject {
        val cached = JSONArray()
        for (adId in cacheController.getAdCacheSnapshot().keys) {
            // An ID whose asset lookup gives null, or that is still caching, is skipped.
            if (cacheController.findAssetByAdId(adId)?.cacheComplete == true) cached.put(adId)
        }
        return JSONObject().put("cached_vast_ads", cached)
    }

    override suspend fun fetch(vastData: String): JSONObject = getParameters().put("vast_data", vastData)
}
