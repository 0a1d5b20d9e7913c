/*
 * Detaches an ad from its asset and deletes the asset once no ads remain; unknown ad ids change
 * nothing.
 */
package app.cache

internal suspend fun CacheController.`removeAdFromAsset`(adId: String) {
  findAssetByAdId(adId)?.run {
    adsToPreloadIdSet.remove(adId)
    if (adsToPreloadIdSet.isEmpty()) {
      removeAssetFromDiskAndCache(this)
    }
  }
}
