/*
 * Shows a non-cancelable prompt whose single button asks the host to log in again and then closes
 * the dialog. The host is found at click time: the parent fragment if it implements
 * OnReloginDialogListener, otherwise the activity from toKarmaActivity() if that does.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ReloginDialogBinding
import app.util.toKarmaActivity
import ui.BaseDialogFragment

class ReloginDialog : BaseDialogFragment() {

    interface OnReloginDialogListener {
        fun onRelogin()
    }

    private lateinit var binding: ReloginDialogBinding

    private fun onConfirmClick(view: View) {
        // When neither host implements the interface, the dialog still dismisses but no callback
        // runs.
        val listener: OnReloginDialogListener? = when {
            parentFragment is OnReloginDialogListener -> parentFragment as OnReloginDialogListener
            toKarmaActivity() is OnReloginDialogListener -> toKarmaActivity() as OnReloginDialogListener
            else -> null
        }
        listener?.onRelogin()
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches are ignored, so the button is the only way to close the
        // dialog.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReloginDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.reloginBtn.setOnClickListener(::onConfirmClick)
    }
}
