/*
 * Rebuilds the ad cache map from the ad serializer's saved journal. When files sit on disk but no
 * entries were recovered, it wipes the disk cache and returns an empty map.
 */
package app.cache

import app.imagecache.InternalStorageCacheSerializer
import com.hyprmx.android.sdk.api.data.AdCacheEntity
import com.hyprmx.android.sdk.utility.HyprMXLog

internal suspend fun CacheController.`loadAdCacheMap`(): Map<String, AdCacheEntity> {
  val assetList =
      (adCacheSerializer as InternalStorageCacheSerializer).loadJournal(appContext)
  val adCacheMap = populateAdCacheJournal(assetList).toMutableMap()
  // A missing disk cache counts as size 0, so the reset below is skipped.
  val cacheSize = (diskLruCacheHelper as DiskLruCacheHelperImpl).diskLruCache?.size() ?: 0L
  // A non-empty disk cache with an empty journal means the journal is unusable
  if (cacheSize > 0 && adCacheMap.isEmpty()) {
    HyprMXLog.e("Error loading ad cache state from disk. Clearing cache.")
    diskLruCacheHelper.clearAllCache()
    adCacheMap.clear()
  }
  return adCacheMap
}
