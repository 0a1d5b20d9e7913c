package app.imagecache

import android.graphics.Bitmap

/**
 * Downloads images and keeps them in memory and on disk.
 */
interface ImageCache {
    suspend fun downloadAndCacheImage(url: String)
    suspend fun isMapped(url: String): Boolean
    suspend fun retrieveBitmap(url: String): Result<Bitmap>
}
