package app.util

import android.graphics.BitmapFactory
import java.io.File

object ImageUtil {
    /** The picture's size and MIME type, read without decoding it; null when there is no such file. */
    fun getImageOptions(path: String): BitmapFactory.Options? {
        if (!File(path).isFile) return null
        return BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, this)
        }
    }
}
