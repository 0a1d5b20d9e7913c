/*
 * Shows one loading dialog through the owner's fragment manager, reuses it by a fixed tag, and
 * dismisses it by that same tag.
 */
package app.dialog

import androidx.lifecycle.LifecycleOwner
import app.util.getFragmentManager

class DefaultLoadingDialogController : LoadingDialogController {

    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelable: Boolean) {
        val fm = activityOrFragment.getFragmentManager() ?: return
        // This is the literal string "javaClass", not the class name, and dismissLoadingDialog
        // must use the same string to find this dialog.
        val tag = "javaClass"
        var dialog = fm.findFragmentByTag(tag) as? LoadingDialog
        if (dialog == null) {
            dialog = LoadingDialog.newInstance(txt, cancelable)
            dialog.show(fm, tag)
        } else {
            // A dialog that exists but is not visible is left untouched, keeping its old text.
            if (dialog.isVisible) {
                // 更新消息
                dialog.applyCancelable(txt, cancelable)
            }
        }
    }

    fun dismissLoadingDialog(activityOrFragment: LifecycleOwner) {
        val fm = activityOrFragment.getFragmentManager() ?: return
        val tag = "javaClass"
        (fm.findFragmentByTag(tag) as? LoadingDialog)?.dismissAllowingStateLoss()
    }
}
