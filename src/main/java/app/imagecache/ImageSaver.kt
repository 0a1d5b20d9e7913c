package app.imagecache

import android.graphics.Bitmap

/**
 * Stores a picture and tells where.
 */
interface ImageSaver {
    fun saveImage(name: String, bitmap: Bitmap): String?
}
