/*
 * Returns an asset's cached file path, keyed by the MD5 of its URL. It returns null when the asset
 * is not cached or when the lookup throws.
 */
package app.cache

import android.content.Context
import app.imagecache.CommonUtils

internal suspend fun CacheController.`retrieveAssetFilePath`(assetUrl: String, context: Context): String? {
        val assetKey = CommonUtils.md5(assetUrl)
        return try {
            if (diskLruCacheHelper.containsKeyDiskCache(assetKey)) {
                diskLruCacheHelper.getFilePathDiskCache(assetKey, context)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
