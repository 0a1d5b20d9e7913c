/*
 * Records a video download's outcome on its asset entity and returns whether another attempt
 * should follow. A playable success marks the entry complete and commits it. An unplayable success
 * deletes the file and counts a failure. Both of these return false.
 */
package app.cache

import app.imagecache.CommonUtils
import app.imagecache.DownloadTask
import com.hyprmx.android.sdk.api.data.AssetCacheEntity
import com.hyprmx.android.sdk.utility.HyprMXLog

internal suspend fun CacheController.`processVideoDownloadResult`(
    downloadResult: DownloadTask?,
    assetCacheEntity: AssetCacheEntity
): Boolean {
  return try {
    when (downloadResult) {
      is DownloadTask.Failure -> {
        HyprMXLog.w("Error caching video for url: ${assetCacheEntity.assetUrl}")
        // The counter rises before the check at the end, so a count of 0 becomes 1 and the method
        // returns true. A count of 2 becomes 3, which saves the journal and returns false.
        assetCacheEntity.assetCachingFailures += 1
        if (downloadResult.shouldRetry) {
          removeAssetFromDisk(assetCacheEntity.assetUrl)
          writeAssetsToDisk()
        }
      }

      is DownloadTask.Success -> {
        if (downloadResult.isSuccessful) {
          HyprMXLog.d("Video successfully cached for url: ${assetCacheEntity.assetUrl}")
          assetCacheEntity.length = downloadResult.length
          assetCacheEntity.lastCacheDate = CommonUtils.getGmtTimestamp()
          assetCacheEntity.assetCachingFailures = 0
          assetCacheEntity.cacheComplete = true
          commitAsset(assetCacheEntity.assetUrl, assetCacheEntity)
          // Returning here skips the failure-count check, which then applies only to Failure
          // results.
          return false
        } else {
          HyprMXLog.d("Video is not playable for url: ${assetCacheEntity.assetUrl}")
          removeAssetFromDisk(assetCacheEntity.assetUrl)
          assetCacheEntity.assetCachingFailures += 1
          commitAsset(assetCacheEntity.assetUrl, assetCacheEntity)
          return false
        }
      }

      else -> return false
    }
    if (assetCacheEntity.assetCachingFailures <= 2) {
      return true
    }
    writeAssetsToDisk()
    false
  } catch (e: IllegalStateException) {
    HyprMXLog.e("Exception while putting video to disk", e)
    false
  }
}
