/*
 * Stores and finds assets by string key. Nearly every operation suspends, so callers need a
 * coroutine, and isInitialized lets them check the state first.
 */
package app.cache

import android.content.Context
import java.io.InputStream

/**
 * The disk cache of downloaded assets; [DiskLruCacheHelperImpl] is the one kept.
 */
interface CacheStorage {
    fun close()
    /**
     * Returns a path string to read from, not the content itself.
     */
    suspend fun getFilePathDiskCache(key: String, context: Context): String
    suspend fun putToDiskCache(key: String, content: InputStream): Boolean
    suspend fun containsKeyDiskCache(key: String): Boolean
    suspend fun clearAllCache(): Boolean
    suspend fun getLength(key: String): Long
    suspend fun initialize()
    suspend fun removeFromDiskCache(key: String): Boolean
    suspend fun isInitialized(): Boolean
}
