/*
 * Downloads a video into the disk cache, keyed by the MD5 of its URL, and reports the outcome as a
 * DownloadTask. downloadVideo first drops any old entry and lets the network controller's success
 * callback write the body to the cache. It then checks free storage, playability and on-disk
 * length, in that order. A storage shortfall or an unplayable file is also sent to the client
 * error controller.
 */
package app.imagecache

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import app.cache.CacheStorage
import app.cache.DiskLruCacheHelperImpl
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.network.NetworkController
import com.hyprmx.android.sdk.network.NetworkResponse
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class VideoCacheManager(
    val context: Context,
    val clientErrorController: ClientErrorControllerIf,
    val networkRequestController: NetworkController,
    val diskLruCacheHelper: CacheStorage,
    val scope: CoroutineScope,
) : CoroutineScope by scope {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    fun getAvailableStorage(): Long = CommonUtils.getAvailableStorageBytes()

    suspend fun downloadVideo(url: String): DownloadTask = withContext(Dispatchers.IO) {

        HyprMXLog.d("Starting video download.")

        try {
            // The cast below requires the CacheStorage to be a DiskLruCacheHelperImpl. If it is
            // not, the ClassCastException reaches the catch and a plain Failure is returned.
            // Removing the entry first means getLength later measures only this download.
            val assetKey = CommonUtils.md5(url)

            (diskLruCacheHelper as DiskLruCacheHelperImpl).removeFromDiskCache(assetKey)

            val resp = networkRequestController.fetchNetworkResponse(
                url,
                onSuccess = {
                    diskLruCacheHelper.putToDiskCache(assetKey, it)
                })

            // A failed request or a non-success status code skips every check and ends in the
            // plain Failure at the bottom.
            if (resp is NetworkResponse.Success && resp.isResponseCodeSuccessful) {

                // resp.value holds what putToDiskCache returned inside the success callback.
                if (!resp.value) {
                    HyprMXLog.e("Download not put to disk.")
                    return@withContext DownloadTask.Failure(shouldRetry = true)
                }

                // The video is already on disk, so its size is added back to the free space.
                val availStorage = getAvailableStorage() + diskLruCacheHelper.getLength(assetKey)
                // Example: 1,000 bytes free plus a 200-byte cached file gives 1,200, so a
                // 1,200-byte response fails and a 1,199-byte response passes.
                if (resp.length >= availStorage) {
                    val errorMessage =
                        "Failed to cache vast video. Insufficient storage. \n                  Free space left: $availStorage, \n                  video length: ${resp.length}, \n                  video url: $url"
                        .trimMargin()
                    clientErrorController.sendClientError(
                        ClientErrorType.HYPRErrorTypeVastCachingAssetError, errorMessage, 4
                    )

                    return@withContext DownloadTask.Failure() // no retry
                }

                val diskLength: Long = diskLruCacheHelper.getLength(assetKey)
                // Playability is checked before the length test, so an incomplete file may already
                // have raised an unplayable client error.
                val isPlayable: Boolean = isVideoPlayable(assetKey)

                if (diskLength != resp.length) {
                    val errorMessage =
                        "Incomplete Download. \n                |Downloaded: $diskLength. Expected: ${resp.length}."
                        .trimMargin()
                    HyprMXLog.e(errorMessage)
                    return@withContext DownloadTask.Failure(shouldRetry = true)
                }

                return@withContext DownloadTask.Success(isPlayable, resp.length)
            }

        } catch (e: Exception) {
            // isActive separates a cancelled coroutine from a real error, so a cancellation is
            // only logged at debug level.
            if (this@withContext.isActive) {
                HyprMXLog.e("Exception downloading video", e)
            } else {
                HyprMXLog.d("Download cancelled for $url")
            }
        }

        return@withContext DownloadTask.Failure()
    }

    fun isPlayableFile(mediaFilePath: String) = CommonUtils.isPlayable(mediaFilePath)

    suspend fun isVideoPlayable(assetKey: String) = withContext(Dispatchers.IO){
        // This uses the same DiskLruCacheHelperImpl cast as downloadVideo, and an unplayable file
        // is reported with its asset key.
        val path = (diskLruCacheHelper as DiskLruCacheHelperImpl).getFilePathDiskCache(assetKey, context)
        if (isPlayableFile(path)) {
            true
        } else {
            val errMsg = "Video NOT playable with asset key: $assetKey"
            HyprMXLog.e(errMsg)
            clientErrorController.sendClientError(
                ClientErrorType.HYPRErrorTypeVastCachingAssetError, errMsg, 4
            )
            false
        }
    }
}
