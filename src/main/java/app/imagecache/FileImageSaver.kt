/*
 * Writes a bitmap under the given name and returns its absolute path, or null on an I/O error.
 */
package app.imagecache

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.IOException

/**
 * Stores pictures as PNG files in the app's pictures folder.
 */
class FileImageSaver(private val context: Context) : ImageSaver {
    override fun saveImage(name: String, bitmap: Bitmap): String? = try {
        // Falls back to the internal filesDir when getExternalFilesDir returns null, for example
        // when external storage is unavailable.
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file.absolutePath
    } catch (e: IOException) {
        null
    }
}
