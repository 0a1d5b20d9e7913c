package app.cache

import android.content.Context
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.api.data.AdCacheEntity
import com.hyprmx.android.sdk.api.data.AssetCacheEntity
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.network.NetworkController
import com.hyprmx.android.sdk.utility.HyprMXLog
import app.imagecache.CacheJournalSerializer
import app.imagecache.ClientErrorType
import app.imagecache.CommonUtils
import app.imagecache.InternalStorageCacheSerializer
import app.imagecache.VideoCacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

/**
 * Runs its work in a child context of the given [scope] with a [SupervisorJob],
 * so that cancellation of a job doesn't affect other jobs.
 */
class CacheController(
    private val clientErrorController: ClientErrorControllerIf,
    internal val appContext: Context,
    private val networkController: NetworkController,
    internal val diskLruCacheHelper: CacheStorage = DiskLruCacheHelperImpl(appContext),
    internal val adCacheSerializer: CacheJournalSerializer = InternalStorageCacheSerializer("hyprmx_cache_journal_internal_vast", clientErrorController),
    internal val assetCacheSerializer: CacheJournalSerializer = InternalStorageCacheSerializer("hyprmx_cache_journal_internal_asset", clientErrorController),
    private val scope: CoroutineScope,
    private val assert: ThreadAssert,
    private val supervisorJob: Job = SupervisorJob()
) : ViewController, CoroutineScope by scope + scope.newCoroutineContext(supervisorJob + Dispatchers.IO) {

    private val assetDownloader = VideoCacheManager(appContext, clientErrorController, networkController, diskLruCacheHelper, scope)

    private val journalMutex = Mutex()

    private val activeDownloadJobs: ConcurrentMap<String, Job> = ConcurrentHashMap<String, Job>()

    private val internalAdCacheMap: ConcurrentMap<String, AdCacheEntity> = ConcurrentHashMap<String, AdCacheEntity>()

    private val internalAssetCacheMap: ConcurrentMap<String, AssetCacheEntity> = ConcurrentHashMap<String, AssetCacheEntity>()

    override suspend fun initialize() {
        diskLruCacheHelper.initialize()
        val loadedAdCacheMap = withContext(this@CacheController.coroutineContext) { loadAdCacheMap() }
        val loadedAssetCacheMap = withContext(this@CacheController.coroutineContext) { loadAssetCacheMap() }
        // Called after withContext returns to the caller's context, and setCacheStateToMemory
        // asserts the main thread, so initialize must be called from the main thread.
        setCacheStateToMemory(loadedAdCacheMap, loadedAssetCacheMap)
        // Runs after loading so assets that no ad references are removed from disk and from the
        // journal.
        cleanupUnreferencedAssets()
    }

    suspend fun cleanupUnreferencedAssets() =
        withContext(Dispatchers.IO) {
            // Collects first so removal doesn't run over the map it shrinks.
            val unreferencedAssets = mutableListOf<AssetCacheEntity>()
            internalAssetCacheMap.values.forEach {
                if (it.adsToPreloadIdSet.isEmpty()) {
                    unreferencedAssets.add(it)
                }
            }

            unreferencedAssets.forEach { removeAssetFromDiskAndCache(it) }
        }

    override fun close() = diskLruCacheHelper.close()

    /**
     * Sets the cache journal to given data
     *
     * @param adCache the new state of the ad cache journal
     * @param assetCache the new state of the asset cache journal
     */
    override fun setCacheStateToMemory(adCache: Map<String, AdCacheEntity>, assetCache: Map<String, AssetCacheEntity>) {
        assert.runningOnMainThread()
        HyprMXLog.d("setCacheStateToMemory")
        // Replaces rather than merges: entries missing from the given maps are dropped.
        internalAdCacheMap.clear()
        internalAdCacheMap.putAll(adCache)

        internalAssetCacheMap.clear()
        internalAssetCacheMap.putAll(assetCache)
    }

    override fun getAdCacheSnapshot(): Map<String, AdCacheEntity> {
        assert.runningOnMainThread()
        // A live read-only view: later changes to the map show through it.
        return Collections.unmodifiableMap(internalAdCacheMap)
    }

    /**
     * Returns the cached entity for the given ad id, or a new one if none is cached.
     */
    override fun getAdCacheEntity(adId: String): AdCacheEntity {
        // A new entity isn't stored; it is persisted only through addAdToCache.
        return internalAdCacheMap[adId] ?: AdCacheEntity(adId, this)
    }

    /**
     * Returns the cached entity for the given asset url, or a new one if none is cached.
     *
     * @param url - asset url
     */
    override suspend fun getAssetCacheEntity(url: String): AssetCacheEntity {
        // Stored under the MD5 key of the url; a new entity isn't stored.
        return internalAssetCacheMap[toCacheKey(url)] ?: AssetCacheEntity(url)
    }

    /**
     * commit information for this ad to the journal
     */
    override suspend fun addAdToCache(adId: String, cacheEntity: AdCacheEntity) {
        assert.runningOnMainThread()
        internalAdCacheMap[adId] = cacheEntity
        writeAdsToDisk()
    }

    /**
     * commit information for this asset to the journal
     *
     * @param assetUrl
     * @param cacheEntity
     */
    override suspend fun commitAsset(assetUrl: String, cacheEntity: AssetCacheEntity) {
        withContext(Dispatchers.IO) {
            internalAssetCacheMap[toCacheKey(assetUrl)] = cacheEntity
            writeAssetsToDisk()
        }
    }

    /**
     * Writes all ads in the cache journal to disk.
     */
    override suspend fun writeAdsToDisk() =
        withContext(this@CacheController.coroutineContext) {
            val json = JSONObject()
            for ((adId, adCacheEntry) in internalAdCacheMap) {
                // Each value is stored as a JSON string, not as a nested object, so loading reads
                // it back with getString.
                json.put(adId, adCacheEntry.toJSONString())
            }
            val cacheInfoValue = json.toString()
            // Checked after the switch into this controller's IO context.
            assert.runningOnBackgroundThread()
            if (adCacheSerializer.writeJournal(appContext, cacheInfoValue)) {
                HyprMXLog.d("Cache Journal saved to file")
            } else {
                val errorMessage = "There was an error saving the Ad cache journal"
                HyprMXLog.e(errorMessage)
                // Failure is logged and reported but not thrown, so callers aren't told.
                clientErrorController.sendClientError(ClientErrorType.HYPRErrorTypeCacheJournal, errorMessage, 4)
            }
        }

    /**
     * Serializes the Asset cache journal and writes it to disk .
     */
    override suspend fun writeAssetsToDisk() =
        withContext(this@CacheController.coroutineContext) {
            val cacheInoJsonObject = JSONObject()

            internalAssetCacheMap.forEach {
                cacheInoJsonObject.put(it.key, AssetCacheEntity.serialize(it.value))
            }

            // Indented two spaces, both for the log and in the stored journal.
            val assetCacheString = cacheInoJsonObject.toString(2)
            HyprMXLog.d("""writing the following to asset cache
        |$assetCacheString
      """.trimMargin())

            if (assetCacheSerializer.writeJournal(appContext, assetCacheString)) {
                HyprMXLog.d("Cache Journal saved to file")
            } else {
                val errorMessage = "There was an error saving the Asset cache journal"
                HyprMXLog.e(errorMessage)
                clientErrorController.sendClientError(ClientErrorType.HYPRErrorTypeCacheJournal, errorMessage, 4)
            }
        }

    /**
     * removes asset from disk, then from the cache, and saves the asset journal
     */
    suspend fun removeAssetFromDiskAndCache(assetCacheEntity: AssetCacheEntity) =
        withContext(this@CacheController.coroutineContext) {
            // The map entry and journal are updated even when the disk removal fails, because that
            // failure is only logged and reported.
            removeAssetFromDisk(assetCacheEntity.assetUrl)
            internalAssetCacheMap.remove(toCacheKey(assetCacheEntity.assetUrl))
            writeAssetsToDisk()
        }

    override suspend fun removeAssetFromDisk(assetUrl: String) =
        withContext(this@CacheController.coroutineContext) {
            val assetKey = toCacheKey(assetUrl)
            removeAssetFromDiskByAssetKey(assetKey)
        }

    suspend fun removeAssetFromDiskByAssetKey(assetKey: String) =
        withContext(this@CacheController.coroutineContext) {
            HyprMXLog.d("Removing asset from disk with key: $assetKey")
            // A failed removal is only logged and reported.
            val wasRemoved = diskLruCacheHelper.removeFromDiskCache(assetKey)
            if (!wasRemoved) {
                val errorMessage = "There was an error removing the asset with assetKey: $assetKey"
                HyprMXLog.e(errorMessage)
                clientErrorController.sendClientError(ClientErrorType.HYPRErrorTypeCacheJournal, errorMessage, 4)
            }
        }

    override suspend fun setAssetIncomplete(assetUrl: String) {
        // An unknown url changes nothing and writes no journal.
        internalAssetCacheMap[toCacheKey(assetUrl)]?.let {
            it.cacheComplete = false
            writeAssetsToDisk()
        }
    }

    /**
     * Remove a specific ad from the journal and disk
     *
     * @param adId - id passed into remove ad
     */
    override suspend fun removeAd(adId: String) =
        withContext(Dispatchers.IO) {
            HyprMXLog.d("remove ad with id $adId")
            internalAdCacheMap.remove(adId)
            withContext(this@CacheController.coroutineContext) {
                // removes the ad from every asset and drops assets that no ad references any more
                for ((key, assetCacheEntry) in internalAssetCacheMap) {
                    assetCacheEntry.removeAdId(adId)
                    if (assetCacheEntry.adsToPreloadIdSet.isEmpty()) {
                        removeAssetFromDiskAndCache(assetCacheEntry)
                    }
                }
            }
            // The asset journal is written again even if no asset was dropped.
            writeAssetsToDisk()
            writeAdsToDisk()
        }

    /**
     * Returns the first asset that is preloaded for the given ad id.
     */
    override fun findAssetByAdId(adId: String): AssetCacheEntity? {
        // Returns the first match in hash order, so when several assets reference the ad, which
        // one comes back is not fixed.
        internalAssetCacheMap.forEach {
            if (it.value.adsToPreloadIdSet.contains(adId)) {
                return it.value
            }
        }
        return null
    }

    // returns true if operation was successful
    override suspend fun clearCache(): Boolean {
        return withContext(Dispatchers.IO) {
            HyprMXLog.d("clearCache")
            // Cancelled first so downloads under supervisorJob stop before the maps are emptied
            // and cannot commit entries into them afterwards.
            cancelDownloads()
            internalAdCacheMap.clear()
            internalAssetCacheMap.clear()
            // Empty journals are written before being deleted, so a failed deletion still leaves
            // empty journals.
            writeAdsToDisk()
            writeAssetsToDisk()
            val diskCacheCleared = diskLruCacheHelper.clearAllCache()
            if (!adCacheSerializer.deleteJournal(appContext)) {
                HyprMXLog.e("Error deleting file in internal storage")
            }

            if (!assetCacheSerializer.deleteJournal(appContext)) {
                HyprMXLog.e("Error deleting file in internal storage")
            }
            // Reflects only the disk cache; failed journal deletions are logged but don't change
            // the result.
            diskCacheCleared
        }
    }

    /**
     * Pre-fetches the given video url
     */
    suspend fun startVideoDownload(assetCacheEntity: AssetCacheEntity) =
        withContext(this@CacheController.coroutineContext) {
            // An already complete asset is not downloaded again.
            if (assetCacheEntity.cacheComplete) {
                return@withContext
            }
            val downloadJob = coroutineContext[Job]
            if (downloadJob != null) activeDownloadJobs[assetCacheEntity.assetUrl] = downloadJob
            try {
                val downloadTask = assetDownloader.downloadVideo(assetCacheEntity.assetUrl)
                // stores the download result for the asset
                processVideoDownloadResult(downloadTask, assetCacheEntity)
            } finally {
                if (downloadJob != null) activeDownloadJobs.remove(assetCacheEntity.assetUrl, downloadJob)
            }
        }

    /**
     * Adds the ad id to AssetCacheEntity.adsToPreloadIdSet of the asset with the given url
     * and starts downloading the asset.
     *
     * @param assetUrl
     * @param adId - Ad Id
     */
    override suspend fun startVideoCacheJob(assetUrl: String, adId: String) =
        coroutineScope {
            // The lock is held for the whole call, including the download inside
            // startVideoDownload, so cache jobs run one at a time.
            journalMutex.withLock {
                withContext(Dispatchers.IO) {
                    val assetKey = toCacheKey(assetUrl)

                    val assetCacheEntity =
                        internalAssetCacheMap[assetKey] ?: AssetCacheEntity(assetUrl).let {
                            // putIfAbsent returns the entity another caller stored first, so both
                            // callers share it and neither ad id is lost.
                            internalAssetCacheMap.putIfAbsent(assetKey, it) ?: it
                        }

                    assetCacheEntity.adsToPreloadIdSet.add(adId)

                    startVideoDownload(assetCacheEntity)
                }
            }
        }

    /**
     * Cancel current downloads. If assetUrl is not null, then cancel download for asset with assetUrl.
     * If assetUrl is null, cancel all current downloads.
     *
     * @param assetUrl the asset to cancel downloads for
     */
    override suspend fun cancelDownloads(assetUrl: String?) {
        if (assetUrl == null) {
            HyprMXLog.d("cancelDownloads()")
            HyprMXLog.d("Jobs being cancelled:")
            supervisorJob.children.forEach { HyprMXLog.d(it.toString()) }
            // Cancels every child of supervisorJob, not only downloads: journal writes and
            // removals running in this controller's context are cancelled too.
            supervisorJob.cancelChildren()
        } else {
            // Looked up by the raw url, not by its cache key.
            val activeJob = activeDownloadJobs[assetUrl]
            activeJob?.cancel()
        }
    }

    /**
     * Builds the ad cache map from the given journal object.
     *
     * @param jsonObject
     * @return the ad cache entries by ad id
     */
    override fun populateAdCacheJournal(jsonObject: JSONObject): Map<String, AdCacheEntity> {
        HyprMXLog.d("populateAdCacheJournal: $jsonObject")
        val cacheEntries = mutableMapOf<String, AdCacheEntity>()

        val cacheSnapshot = jsonObject.keys()
        for (adId in cacheSnapshot) {
            // getString throws JSONException if an entry isn't a string.
            val entry = jsonObject.getString(adId)
            cacheEntries[adId] = AdCacheEntity.deserialize(entry, this)
        }
        return cacheEntries
    }

    /**
     * Builds the asset cache map from the given journal object.
     *
     * @param jsonObject
     * @return the asset cache entries by asset key
     */
    override fun populateAssetCacheJournal(jsonObject: JSONObject): Map<String, AssetCacheEntity> {
        HyprMXLog.d("populateAssetCacheJournal: $jsonObject")
        val assetCacheEntity = mutableMapOf<String, AssetCacheEntity>()

        val assetsKeys = jsonObject.keys()
        for (key in assetsKeys) {
            // Journal keys are already cache keys and are kept as they are.
            val entry = jsonObject.getString(key)
            assetCacheEntity[key] = AssetCacheEntity.deserialize(entry, this@CacheController)
        }

        return assetCacheEntity
    }

    companion object {
        /**
         * The same url always gives the same key; the asset map and the disk cache are both keyed
         * by it.
         */
        fun toCacheKey(url: String): String = CommonUtils.md5(url)
    }
}
