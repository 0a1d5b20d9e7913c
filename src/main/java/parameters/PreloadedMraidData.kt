package parameters

import app.cache.PreloadCache
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import org.json.JSONArray
import org.json.JSONObject

/**
 * Tells the server which placements have an MRAID offer preloaded.
 */
class PreloadedMraidData(private val preloadCache: PreloadCache) : ParameterCollectorIf {
    override suspend fun getParameters(): JSONObject =
        JSONObject().put("preloaded_mraid_placements", JSONArray(preloadCache.offers.keys.toList()))
}
