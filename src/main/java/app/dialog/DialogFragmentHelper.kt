/*
 * Keeps a TakePhotoFragment in the owner's fragment manager under a fixed tag and forwards picture
 * requests to it. attachDialog has to run first, because showDialogIfAttached only looks the
 * fragment up. If the fragment is missing, or the owner has no fragment manager, the request is
 * dropped silently.
 */
package app.dialog

import androidx.lifecycle.LifecycleOwner
import app.util.getFragmentManager
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions

class DialogFragmentHelper : PhotoPickerController {

    override fun selectPictureByGallery(
        activityOrFragment: LifecycleOwner,
        config: CompressConfig?,
        isCameraNeeded: Boolean,
        cropOptions: CropOptions?
    ) {
        // Gallery requests always pass fromCamera as false.
        showDialogIfAttached(false, activityOrFragment, config, isCameraNeeded, cropOptions)
    }

    /**
     * Adds a new fragment when none carries the tag, re-adds a found one that is not added, and
     * otherwise does nothing. executePendingTransactions applies the add at once, so the next
     * lookup finds the fragment.
     */
    fun attachDialog(activityOrFragment: LifecycleOwner) {
        activityOrFragment.getFragmentManager()?.also { fragmentManager ->
            val takePhotoFragment = fragmentManager.findFragmentByTag("javaClass") as? TakePhotoFragment
            if (takePhotoFragment == null) {
                fragmentManager.beginTransaction()
                    .add(TakePhotoFragment.newInstance(), "javaClass")
                    .commit()
                fragmentManager.executePendingTransactions()
            } else if (!takePhotoFragment.isAdded) {
                fragmentManager.beginTransaction().add(takePhotoFragment, "javaClass").commit()
                fragmentManager.executePendingTransactions()
            }
        }
    }

    fun showDialogIfAttached(fromCamera: Boolean, owner: LifecycleOwner, config: CompressConfig?, isCameraNeeded: Boolean, cropOptions: CropOptions?) {
        owner.getFragmentManager()?.also { fragmentManager ->
            val takePhotoFragment = fragmentManager.findFragmentByTag("javaClass") as? TakePhotoFragment
            takePhotoFragment?.let {
                // Options are set before picking so that the pick uses them.
                it.setOptions(config, isCameraNeeded, cropOptions)
                if (fromCamera) it.pickFromCamera() else it.pickFromGallery()
            }
        }
    }

}
