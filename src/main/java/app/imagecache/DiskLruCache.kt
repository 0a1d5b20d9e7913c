/*
 * Wraps the library cache behind its own Editor and Snapshot types. open builds it, and edit and
 * get go through the wrapped cache. A Snapshot records each value's length at the moment it is
 * taken.
 */
package app.imagecache

import java.io.Closeable
import java.io.File
import java.io.OutputStream

/**
 * A bounded cache of files on disk, over com.jakewharton:disklrucache; a maxSize of 0 means no bound.
 */
class DiskLruCache private constructor(
    private val cache: com.jakewharton.disklrucache.DiskLruCache,
    private val valueCount: Int
) : Closeable {
    val directory: File
        get() = cache.directory

    val isClosed: Boolean
        get() = cache.isClosed

    fun edit(key: String): Editor? = cache.edit(key)?.let { Editor(key, it) }

    /**
     * Reads the lengths of all valueCount entries at once, while the library snapshot is open.
     */
    operator fun get(key: String): Snapshot? =
        cache.get(key)?.let { snapshot -> Snapshot(snapshot, LongArray(valueCount) { snapshot.getLength(it) }) }

    fun remove(key: String): Boolean = cache.remove(key)

    fun flush() = cache.flush()

    override fun close() = cache.close()

    fun size(): Long = cache.size()

    inner class Editor(private val key: String, private val editor: com.jakewharton.disklrucache.DiskLruCache.Editor) {
        /** True when the last commit failed and the entry was dropped. */
        var hasErrors = false
            private set

        fun newOutputStream(index: Int): OutputStream = editor.newOutputStream(index)

        fun commit() {
            editor.commit()
            // Checks that the entry exists after the commit by reading it back and closing that
            // snapshot at once; a missing entry sets hasErrors.
            hasErrors = cache.get(key)?.also { it.close() } == null
        }

        fun abort() = editor.abort()
    }

    class Snapshot(private val snapshot: com.jakewharton.disklrucache.DiskLruCache.Snapshot, val lengths: LongArray) : Closeable {
        override fun close() = snapshot.close()
    }

    companion object {
        /**
         * open is the only way in, because the constructor is private; valueCount is kept so that
         * get knows how many lengths to read.
         */
        @JvmStatic
        fun open(directory: File, appVersion: Int, valueCount: Int, maxSize: Long): DiskLruCache = DiskLruCache(
            com.jakewharton.disklrucache.DiskLruCache.open(directory, appVersion, valueCount, if (maxSize == 0L) Long.MAX_VALUE else maxSize),
            valueCount
        )
    }
}
