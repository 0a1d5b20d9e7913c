package parameters

import com.hyprmx.android.sdk.model.ParameterCollectorIf
import org.json.JSONObject

/**
 * The parameters of the VAST ads whose videos are cached.
 */
interface PreloadedVastCache : ParameterCollectorIf {
    suspend fun fetch(vastData: String): JSONObject
}
