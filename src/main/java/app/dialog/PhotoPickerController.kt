/*
 * Contract for picking a gallery picture, where compression and crop options are optional and
 * cropping defaults off.
 */
package app.dialog

import androidx.lifecycle.LifecycleOwner
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions

interface PhotoPickerController {
    fun selectPictureByGallery(activityOrFragment: LifecycleOwner, compressConfig: CompressConfig? = null, crop: Boolean = false, cropOptions: CropOptions? = null)
}
