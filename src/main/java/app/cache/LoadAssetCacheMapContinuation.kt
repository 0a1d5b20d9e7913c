/*
 * Loads the asset cache map from the asset serializer's journal, with the same check as the ad map
 * loader: if nothing was recovered while the disk still holds data, everything is cleared and the
 * map starts empty.
 */
package app.cache

import app.imagecache.InternalStorageCacheSerializer
import com.hyprmx.android.sdk.api.data.AssetCacheEntity
import com.hyprmx.android.sdk.utility.HyprMXLog

internal suspend fun CacheController.`loadAssetCacheMap`(): Map<String, AssetCacheEntity> {
  HyprMXLog.d("loadAssetCacheMap")
  val assetList =
      (assetCacheSerializer as InternalStorageCacheSerializer).loadJournal(appContext)
  val assetCacheMap = populateAssetCacheJournal(assetList).toMutableMap()
  val cacheSize = (diskLruCacheHelper as DiskLruCacheHelperImpl).diskLruCache?.size() ?: 0L
  // A non-empty disk cache with an empty journal means the journal is unusable
  if (cacheSize > 0 && assetCacheMap.isEmpty()) {
    HyprMXLog.e("Error loading asset cache state from disk. Clearing cache.")
    // clearAllCache runs on the same helper the ad map loader checks, so the reset reaches beyond
    // this map.
    diskLruCacheHelper.clearAllCache()
    assetCacheMap.clear()
  }
  return assetCacheMap
}
