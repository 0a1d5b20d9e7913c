package app.util

import android.graphics.BitmapFactory
import java.io.File

object ImageUtil {
    /** The picture's size and MIME type, read without decoding it; null when there is no such file. */
    fun getImageOptions(path: String): BitmapFactory.Options? {
        val file = File(path)
        if (!file.isFile) return null
        return BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            file.inputStream().use { BitmapFactory.decodeStream(it, null, this) }
        }
    }
}
