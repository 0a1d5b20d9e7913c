// Stand-in for the TakePhoto library (com.jph.takephoto, not served by any registry here): only
// the members the app calls, written from its callers. It picks a picture from the gallery or the
// camera, crops it in-process to the asked aspect ratio, scales and compresses it to a JPEG file in
// the cache folder and hands that file to the result listener.
package com.jph.takephoto.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions
import com.jph.takephoto.model.TImage
import com.jph.takephoto.model.TResult
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Starts the camera or gallery, then in onActivityResult centre-crops, scales and JPEG-compresses
 * the picture into the cache folder and reports success, cancel or failure to the listener;
 * without onEnableCompress the default config applies.
 */
interface TakePhoto {
    fun onEnableCompress(config: CompressConfig, showCompressDialog: Boolean)
    fun onPickFromCapture(outPutUri: Uri)
    fun onPickFromCaptureWithCrop(outPutUri: Uri, options: CropOptions)
    fun onPickFromGallery()
    fun onPickFromGalleryWithCrop(outPutUri: Uri, options: CropOptions)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onSaveInstanceState(outState: Bundle)

    interface TakeResultListener {
        fun takeSuccess(result: TResult)
        fun takeFail(result: TResult?, msg: String?)
        fun takeCancel()
    }
}

class TakePhotoImpl(private val fragment: Fragment, private val listener: TakePhoto.TakeResultListener?) : TakePhoto {
    private var compressConfig: CompressConfig? = null
    private var cropOptions: CropOptions? = null
    private var outPutUri: Uri? = null

    /**
     * showCompressDialog is ignored here, so no progress dialog appears, unlike the TakePhoto
     * library, which shows one while compressing when it is true.
     */
    override fun onEnableCompress(config: CompressConfig, showCompressDialog: Boolean) {
        compressConfig = config
    }

    override fun onPickFromCapture(outPutUri: Uri) = capture(outPutUri, null)

    override fun onPickFromCaptureWithCrop(outPutUri: Uri, options: CropOptions) = capture(outPutUri, options)

    override fun onPickFromGallery() = pick(null, null)

    override fun onPickFromGalleryWithCrop(outPutUri: Uri, options: CropOptions) = pick(outPutUri, options)

    private fun capture(uri: Uri, options: CropOptions?) {
        outPutUri = uri
        cropOptions = options
        fragment.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), REQUEST_CAPTURE)
    }

    private fun pick(uri: Uri?, options: CropOptions?) {
        outPutUri = uri
        cropOptions = options
        fragment.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) return
        if (resultCode != Activity.RESULT_OK) {
            listener?.takeCancel()
            return
        }
        val source = (if (requestCode == REQUEST_GALLERY) data?.data else outPutUri)
            ?: return listener?.takeFail(null, "No picture") ?: Unit
        try {
            val context = fragment.requireContext()
            val picture = context.contentResolver.openInputStream(source).use { BitmapFactory.decodeStream(it) }
                ?: return listener?.takeFail(null, "Not a picture") ?: Unit
            val file = File(context.cacheDir, "takephoto_${System.currentTimeMillis()}.jpg")
            file.writeBytes(compress(crop(picture)))
            listener?.takeSuccess(TResult(TImage(source.toString(), file.path)))
        } catch (e: Exception) {
            listener?.takeFail(null, e.message)
        }
    }

    /** The largest centred part of the picture with the asked aspect ratio. */
    private fun crop(picture: Bitmap): Bitmap {
        // withOwnCrop is ignored and the crop runs silently, unlike the TakePhoto library, which
        // opens a crop screen for the user.
        val options = cropOptions ?: return picture
        val width = minOf(picture.width, picture.height * options.aspectX / options.aspectY)
        val height = minOf(picture.height, picture.width * options.aspectY / options.aspectX)
        return Bitmap.createBitmap(picture, (picture.width - width) / 2, (picture.height - height) / 2, width, height)
    }

    /** Scaled to maxPixel on the longer side, then JPEG quality lowered until it fits maxSize. */
    private fun compress(picture: Bitmap): ByteArray {
        val config = compressConfig ?: CompressConfig.ofDefaultConfig()
        val longer = maxOf(picture.width, picture.height)
        val scaled = if (longer <= config.maxPixel) picture else Bitmap.createScaledBitmap(
            picture, picture.width * config.maxPixel / longer, picture.height * config.maxPixel / longer, true
        )
        var quality = 90
        while (true) {
            val out = ByteArrayOutputStream()
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out)
            if (out.size() <= config.maxSize || quality <= 10) return out.toByteArray()
            quality -= 10
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("takephoto_out_uri", outPutUri)
        outState.putSerializable("takephoto_crop", cropOptions)
        outState.putSerializable("takephoto_compress", compressConfig)
    }

    private companion object {
        const val REQUEST_CAPTURE = 1001
        const val REQUEST_GALLERY = 1002
    }
}
