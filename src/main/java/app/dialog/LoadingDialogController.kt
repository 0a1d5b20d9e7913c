/*
 * Contract for showing a loading dialog with optional text and cancelability.
 */
package app.dialog

import androidx.lifecycle.LifecycleOwner

interface LoadingDialogController {
    fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String = "", cancelable: Boolean = false)
}
