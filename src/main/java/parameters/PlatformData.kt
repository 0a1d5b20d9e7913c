/*
 * Builds the JSON parameters sent with server requests: the IDs given at construction, the app's
 * package name, OS and device facts from Build, and the current initVersion. The advertising ID
 * starts out unavailable. initialize, a suspending call, asks the gaid provider for it, and until
 * that returns an available result the gaid fields are left out.
 */
package parameters

import android.content.Context
import android.os.Build
import app.imagecache.GaidFetcher
import app.imagecache.GaidProvider
import app.imagecache.GaidResult
import com.hyprmx.android.sdk.assert_.DefaultThreadAssert
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import org.json.JSONObject

/**
 * The device, app and user parameters every request to the server carries.
 */
class PlatformData(
    private val context: Context,
    private val distributorId: String,
    private val userId: String,
    private val threadAssert: ThreadAssert = DefaultThreadAssert(),
    private val gaidProvider: GaidProvider = GaidFetcher
) : ParameterCollectorIf {
    /** The core's version, once its initialization succeeded. */
    var initVersion = 0
    private var gaid: GaidResult = GaidResult.Unavailable

    suspend fun initialize(context: Context) {
        gaid = gaidProvider.retrieveGaid(context)
    }

    override suspend fun getParameters(): JSONObject = JSONObject().apply {
        put("distributorid", distributorId)
        put("uid", userId)
        put("bundle_id", context.packageName)
        put("device_os", "android")
        put("device_os_version", Build.VERSION.RELEASE)
        put("device_model", Build.MODEL)
        // Read on each call, so a value set later shows up in the next collection.
        put("init_version", initVersion)
        (gaid as? GaidResult.Available)?.let {
            put("gaid", it.id)
            put("limit_ad_tracking", it.limitAdTracking)
        }
    }
}
