package ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * The app's dialogs. A dialog reports to its parent fragment, else to its activity.
 */
open class BaseDialogFragment : DialogFragment() {

    fun hostActivity(): FragmentActivity? = activity

    fun feedbackListener(): FeedbackDialogListener? =
        parentFragment as? FeedbackDialogListener ?: activity as? FeedbackDialogListener

    /**
     * What a dialog reports back; each host takes only the answers it asked for.
     */
    interface FeedbackDialogListener {
        fun onLogOutConfirm() {}

        fun onLogOutCancel() {}

        fun requestPermission() {}

        fun openLocationSettings() {}
    }
}
