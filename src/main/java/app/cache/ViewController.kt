package app.cache

import com.hyprmx.android.sdk.api.data.AdCacheEntity
import com.hyprmx.android.sdk.api.data.AssetCacheEntity
import org.json.JSONObject

/**
 * The cache of VAST ads and their video assets; [CacheController] is the one kept.
 */
interface ViewController {
    suspend fun initialize()
    fun close()
    fun setCacheStateToMemory(adCache: Map<String, AdCacheEntity>, assetCache: Map<String, AssetCacheEntity>)
    fun getAdCacheSnapshot(): Map<String, AdCacheEntity>
    fun getAdCacheEntity(adId: String): AdCacheEntity
    suspend fun getAssetCacheEntity(url: String): AssetCacheEntity
    suspend fun addAdToCache(adId: String, cacheEntity: AdCacheEntity)
    suspend fun commitAsset(assetUrl: String, cacheEntity: AssetCacheEntity)
    suspend fun writeAdsToDisk()
    suspend fun writeAssetsToDisk()
    suspend fun removeAssetFromDisk(assetUrl: String)
    suspend fun setAssetIncomplete(assetUrl: String)
    suspend fun removeAd(adId: String)
    fun findAssetByAdId(adId: String): AssetCacheEntity?
    suspend fun clearCache(): Boolean
    suspend fun startVideoCacheJob(assetUrl: String, adId: String)

    /** Cancels the download of [assetUrl], or every download when it is null. */
    suspend fun cancelDownloads(assetUrl: String? = null)
    fun populateAdCacheJournal(jsonObject: JSONObject): Map<String, AdCacheEntity>
    fun populateAssetCacheJournal(jsonObject: JSONObject): Map<String, AssetCacheEntity>

    /** Ends the work of the ad sessions: their downloads. */
    suspend fun endAllSessions() = cancelDownloads()
}
