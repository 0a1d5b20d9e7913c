package app.imagecache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.network.fetch
import com.hyprmx.android.sdk.network.NetworkController
import com.hyprmx.android.sdk.network.NetworkResponse
import com.hyprmx.android.sdk.utility.HyprMXLog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Manager for loading and storing images.
 */
class ImageCacheManager(
    private val context: Context,
    private val networkController: NetworkController,
    private val memoryCache: MutableMap<String, SoftReference<Bitmap>> = ConcurrentHashMap(),
    private val retryCount: Int = 3
) : ImageCache {

    private val downloadsInProgress: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    /**
     * Stores a [Bitmap] in caches for the given [url] key.
     *
     * @param bitmap Image [Bitmap]
     * @param url image URL
     */
    private suspend fun putBitmapToCaches(bitmap: Bitmap, url: String) = withContext(Dispatchers.IO) {
        // The memory entry is set before the disk write, so isMapped reports true even if the
        // write fails.
        memoryCache[url] = SoftReference(bitmap)
        try {
            // The file name must match openImageFileByUrl: the decimal url.hashCode(), which can
            // be negative (e.g. "-1520").
            val file = File(context.cacheDir, url.hashCode().toString())
            BufferedOutputStream(FileOutputStream(file), 65535).use { stream ->
                // PNG is lossless, so the quality argument of 0 is ignored and the full image is
                // written.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
                stream.flush()
            }
        } catch (e: IOException) {
            HyprMXLog.e("Exception storing the image $url to disk", e)
        }
    }

    private suspend fun downloadAndCacheBitmap(url: String): Result<Bitmap> = withContext(Dispatchers.IO) {
        downloadsInProgress.add(url)
        val bitmap = fetchBitmap(url)?.also { bitmap ->
            // Save newly downloaded bitmap
            putBitmapToCaches(bitmap, url)
        }
        // Removed once fetching ends, whether or not a bitmap was obtained.
        downloadsInProgress.remove(url)
        bitmap?.let { Result.Success(it) } ?: Result.Failure("Failed to download and cache image", 0, null)
    }

    /**
     * Downloads and caches image if it hasn't been cached yet.
     *
     * @param url URL for the desired image.
     */
    override suspend fun downloadAndCacheImage(url: String) = withContext(Dispatchers.IO) {
        when {
            // A second request for the same url returns at once without waiting for the first.
            !downloadsInProgress.add(url) -> {
                HyprMXLog.d("Image $url download already in progress")
            }
            !isMapped(url) -> {
                downloadAndCacheBitmap(url)
            }
            else -> {
                downloadsInProgress.remove(url)
                HyprMXLog.d("Image $url already cached")
            }
        }
        Unit
    }

    /**
     * Downloads the image at the provided url, trying up to [retryCount] times.
     *
     * @param url image URL
     * @return [Bitmap] instance with given [url], if successful, null otherwise
     */
    private suspend fun fetchBitmap(url: String): Bitmap? = withContext(Dispatchers.IO) {
        var bitmap: Bitmap? = null
        HyprMXLog.d("---fetchBitmap($url)")
        // The do-while always makes at least one attempt, even when retryCount is 0 or less; with
        // 3 it makes up to 3.
        var attempts = retryCount
        do {
            // A Success whose decoded value is null leaves bitmap null, so the loop tries again.
            val result = networkController.fetch(url) { it.use(BitmapFactory::decodeStream) }
            if (result is NetworkResponse.Success && result.isResponseCodeSuccessful) {
                bitmap = result.value
            } else {
                HyprMXLog.e("error fetching bitmap $url")
            }
            attempts--
        } while (attempts > 0 && bitmap == null)
        bitmap
    }

    /**
     * Fetches bitmap from cache, if it exists
     *
     * @return a non-null instance of [Bitmap] if it exists for the given [url] in cache, or null otherwise
     */
    private suspend fun getBitmapFromCache(url: String): Bitmap? = withContext(Dispatchers.IO) {
        // A cleared SoftReference yields null here, so the disk copy is read instead.
        memoryCache[url]?.get()?.let { return@withContext it }
        return@withContext getBitmapFromFileCache(url)
    }

    /**
     * Fetches bitmap file from cache.
     *
     * @return a non-null instance of [Bitmap] if it's cached for the given [url], null otherwise
     */
    private suspend fun getBitmapFromFileCache(url: String): Bitmap? = withContext(Dispatchers.IO) {
        val file = openImageFileByUrl(url)
        BitmapFactory.decodeFile(file.absolutePath)
    }

    /**
     * Returns true if the image URL has been cached, or false otherwise.
     *
     * @param url image URL
     */
    override suspend fun isMapped(url: String): Boolean = withContext(Dispatchers.IO) {
        // containsKey stays true after the soft reference is cleared; retrieveBitmap then falls
        // back to the file.
        memoryCache.containsKey(url) || openImageFileByUrl(url).exists()
    }

    /**
     * Gets a file instance that maps to the requested [url]
     *
     * @return a [File] instance for requested [url]
     */
    private suspend fun openImageFileByUrl(url: String): File = withContext(Dispatchers.IO) {
        File(context.cacheDir, url.hashCode().toString())
    }

    /**
     * This function returns a bitmap from the cache for [url] or fetches it from the network if not found.
     *
     * @param url image URL
     * @return a [Result.Success] with bitmap load, if able to obtain a bitmap,
     * [Result.Error] with an error message, otherwise
     */
    override suspend fun retrieveBitmap(url: String): Result<Bitmap> = withContext(Dispatchers.IO) {
        HyprMXLog.d("fetching [$url]")
        if (!isMapped(url)) {
            return@withContext downloadAndCacheBitmap(url)
        } else {
            getBitmapFromCache(url)?.let {
                return@withContext Result.Success(it)
            }
        }

        // Reached only when the url is mapped but neither cache yields a bitmap; no download is
        // attempted here.
        Result.Failure("Failed to retrieve image from cache", 0, null)
    }
}
