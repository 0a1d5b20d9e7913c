/*
 * Downloads a picture from a URI, decodes it into a Bitmap and passes it to an ImageSaver,
 * reporting the outcome as a Result with an error code. storePicture runs entirely on the IO
 * dispatcher. It validates the URI, fetches it through the NetworkController, checks the decoded
 * size, then saves it under a file name guessed from the URI and the Content-Disposition header.
 * The class also exposes the same saver's methods through interface delegation.
 */
package app.imagecache

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.URLUtil
import app.vast.support.PageWebViewClient.PageEventListener.WebViewHelper
import com.hyprmx.android.sdk.network.NetworkController
import com.hyprmx.android.sdk.network.NetworkResponse
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PictureStoreImpl(
    private val networkController: NetworkController,
    private val saveImage: ImageSaver
) : PictureManager, ImageSaver by saveImage {

    override suspend fun storePicture(uri: String): Result<String> =
        withContext(Dispatchers.IO) {
            // verify we can process this URI
            if (!WebViewHelper.isValidUrl(uri) && !URLUtil.isFileUrl(uri)) {
                HyprMXLog.e("Picture URI is invalid")
                return@withContext Result.Failure(
                    "Picture URI is invalid",
                    PictureManager.ErrorType.INVALID_URI.code,
                    null
                )
            }

            // attempt to download the picture
            try {
                // The stream is decoded inside use, so it is closed even if decoding throws.
                val result =
                    networkController.makeRequest<Bitmap>(
                        uri = uri
                    ) { stream -> stream.use { BitmapFactory.decodeStream(it) } }

                // if we got a result back, store it, otherwise return stating we couldn't store it
                if (result is NetworkResponse.Success && (result.value.width > 0 || result.value.height > 0)) {
                    // Only the first Content-Disposition value is used; without one the file name
                    // is guessed from the URI alone.
                    val contentDisposition = result.headers["Content-Disposition"]?.get(0)
                    val diskUri = uri.let { uri ->
                        saveImage.saveImage(
                            URLUtil.guessFileName(
                                uri,
                                contentDisposition,
                                null
                            ),
                            result.value
                        )
                    }
                    // A null from the saver means the write failed, which maps to
                    // FAILED_TO_STORE_TO_DISK.
                    diskUri?.let {
                        return@withContext Result.Success(it)
                    }

                    return@withContext Result.Failure(
                        "Picture failed to store to disk",
                        PictureManager.ErrorType.FAILED_TO_STORE_TO_DISK.code,
                        null
                    )
                }
                // Reached only for a successful response whose bitmap has no size. Non-success
                // responses fall through to the download failure below.
                if (result is NetworkResponse.Success)
                    return@withContext Result.Failure(
                        "Picture failed to decode",
                        PictureManager.ErrorType.FAILED_TO_DECODE.code,
                        null
                    )
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException from the request is logged here and then reported as
                // a download failure.
                HyprMXLog.e("Error making request to image url: ${e.message}")
            }
            return@withContext Result.Failure(
                "Picture failed to download",
                PictureManager.ErrorType.FAILED_TO_STORE_TO_DOWNLOAD.code,
                null
            )
        }
}
