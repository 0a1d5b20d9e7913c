/*
 * Wraps a DiskLruCache kept in a fixed folder under the app's files directory and offers suspend
 * calls to write, check, measure, remove and clear entries. Every entry call takes the shared
 * mutex first and then moves to Dispatchers.IO, so these calls run one at a time. initialize must
 * succeed before the other calls do any work. Until then, or after close, they return false or 0.
 */
package app.cache

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.imagecache.DiskLruCache
import app.imagecache.Util
import com.hyprmx.android.sdk.utility.HyprMXLog
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DiskLruCacheHelperImpl(
    private val context: Context
) : CacheStorage {

    /**
     * Null until initialize succeeds, and set back to null when opening throws.
     */
    internal var diskLruCache: DiskLruCache? = null
    private val mutex: Mutex = Mutex()

    override fun close() {
        diskLruCache?.close()
    }

    /**
     * Appends ".0" because putToDiskCache writes value index 0. It builds the path from the given
     * context and never checks that the file exists.
     */
    override suspend fun getFilePathDiskCache(key: String, context: Context): String =
        mutex.withLock {
            withContext(Dispatchers.IO) {
                getCacheDir(context).toString() + File.separator + key + ".0"
            }
        }

    override suspend fun putToDiskCache(key: String, content: InputStream): Boolean =
        mutex.withLock {
            withContext(Dispatchers.IO) {
                // The caller's stream is closed here too, so it is not leaked when nothing is
                // written.
                if (!isInitialized()) {
                    content.close()
                    return@withContext false
                }
                @Suppress("TooGenericExceptionCaught")
                content.use { inputStream ->
                    var editor: DiskLruCache.Editor? = null
                    var written = false
                    try {
                        // A null editor returns false. The finally block still runs, with nothing
                        // to commit or abort.
                        editor = diskLruCache?.edit(key) ?: return@withContext false

                        BufferedOutputStream(editor.newOutputStream(0)).use {
                            val buf = ByteArray(8192)
                            var len: Int
                            // Copying stops as soon as the coroutine is no longer active
                            while (inputStream.read(buf).also { bytesRead ->
                                    len = bytesRead
                                } >= 0 &&
                                isActive
                            ) {
                                it.write(buf, 0, len)
                            }

                            // The block's result says whether the copy ended at end of stream
                            // while the coroutine was still active. If the coroutine is cancelled
                            // mid-copy, this is false, and the edit is aborted below.
                            isActive
                        }.also { written = it }
                    } catch (e: Exception) {
                        HyprMXLog.e("Unable to finish writing to DiskLruCache with exception: ${e.message}")
                        // The finally block still runs after this, and it aborts because written
                        // stays false.
                        false
                    } finally {
                        try {
                            // The edit is committed only after a complete copy and aborted after an
                            // early stop or an exception. A write error or failed commit makes the
                            // result false.
                            if (written) editor?.commit() else editor?.abort()
                            // Checked after commit or abort, so a write error found there
                            // overrides a true result.
                            if (editor != null && editor.hasErrors) {
                                HyprMXLog.e("There was an error during writing to the disk. key: $key")
                                return@withContext false
                            }
                        } catch (e: Exception) {
                            HyprMXLog.e("Unable to put to DiskLruCache with exception: ${e.message}")
                            try {
                                // One more abort attempt, with its IOException ignored, so a
                                // half-written entry is not left open.
                                editor?.abort()
                            } catch (ignored: IOException) {
                            }
                            return@withContext false
                        }
                    }
                }
            }
        }

    override suspend fun containsKeyDiskCache(key: String): Boolean =
        mutex.withLock {
            withContext(Dispatchers.IO) {
                if (!isInitialized()) return@withContext false

                try {
                    val snapshot: DiskLruCache.Snapshot? = diskLruCache?.get(key)

                    // Only whether a snapshot exists matters, so it is closed at once.
                    snapshot?.close()

                    snapshot != null
                } catch (e: Exception) {
                    HyprMXLog.e("Failed to get from DiskLruCache: ${e.message}")
                    false
                }
            }
        }

    /**
     * Gives the same path as the companion version, but uses the context passed in.
     */
    @VisibleForTesting
    fun getCacheDir(context: Context) = File("${context.filesDir.path}${File.separator}$CacheDirName")

    override suspend fun clearAllCache(): Boolean =
        mutex.withLock {
            withContext(Dispatchers.IO) {
                if (!isInitialized()) {
                    // When the cache is not open, it is opened and false is returned without
                    // deleting anything.
                    initialize()
                    return@withContext false
                }

                return@withContext try {
                    // The cache is flushed and closed before its directory is emptied. initialize
                    // then reopens an empty cache, and it also runs after an IOException so the
                    // helper stays usable.
                    diskLruCache?.flush()
                    diskLruCache?.close()
                    diskLruCache?.run { Util.deleteContents(directory) }
                    diskLruCache?.close()
                    HyprMXLog.d("DiskLRUCache cleared")
                    initialize()

                    true
                } catch (e: IOException) {
                    HyprMXLog.e("Exception clearing DiskLruCache", e)
                    initialize()
                    false
                }
            }
        }

    override suspend fun getLength(key: String): Long =
        mutex.withLock {
            withContext(Dispatchers.IO) {
                if (!isInitialized()) return@withContext 0L
                val snapshot = try {
                    diskLruCache?.get(key)
                } catch (e: Exception) {
                    HyprMXLog.e("Failed to get key, $key, from DiskLruCache", e)
                    null
                }

                snapshot?.use {
                    // The length of value 0, the only value per entry. A missing key, an
                    // uninitialized cache or a failed lookup all give 0.
                    it.lengths[0]
                } ?: 0L
            }
        }

    /**
     * Does not take the mutex, because clearAllCache calls it while already holding the
     * non-reentrant lock. It opens the cache with one value per entry.
     */
    override suspend fun initialize() {
        withContext(Dispatchers.IO) {
            val cacheDir = Companion.getCacheDir(context)
            diskLruCache = try {
                DiskLruCache.open(cacheDir, 1, 1, 0L)
            } catch (e: IOException) {
                HyprMXLog.e("Unable to create DiskLruCache", e)
                null
            }

            if (diskLruCache != null) {
                HyprMXLog.d("DiskLRUCache created successfully")
            }
        }
    }

    override suspend fun removeFromDiskCache(key: String): Boolean =
        mutex.withLock {
            withContext(Dispatchers.IO) {
                if (!isInitialized()) return@withContext false

                try {
                    // Returns false when the cache field is null.
                    diskLruCache?.remove(key) ?: false
                } catch (e: IOException) {
                    HyprMXLog.e("Exception removing $key from disk cache", e)
                    false
                }
            }
        }

    /**
     * Does not take the mutex, because the locked methods call it from inside the lock.
     */
    override suspend fun isInitialized(): Boolean = withContext(Dispatchers.IO) {
        diskLruCache != null && !diskLruCache!!.isClosed
    }

    companion object {
        private const val CacheDirName = "hyprmx_cache"

        /**
         * Used by initialize. It is the same path rule as the instance getCacheDir, built from the
         * stored context.
         */
        fun getCacheDir(context: Context) = File("${context.filesDir.path}${File.separator}$CacheDirName")
    }
}
