/*
 * Shows a two-button yes/no dialog for logging out. Each button reports its choice to the listener
 * from feedbackListener() and then dismisses, so the dialog closes even when no listener is
 * available.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DialogLogoutBinding
import ui.BaseDialogFragment

class ChoiceDialog : BaseDialogFragment() {

    private lateinit var binding: DialogLogoutBinding

    /**
     * The safe call skips the callback when feedbackListener() returns null, but the dismissal
     * still happens.
     */
    private fun onNoClick(view: View) {
        feedbackListener()?.onLogOutCancel()
        dismissAllowingStateLoss()
    }

    private fun onYesClick(view: View) {
        feedbackListener()?.onLogOutConfirm()
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLogoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.noButton.setOnClickListener(::onNoClick)
        binding.yesButton.setOnClickListener(::onYesClick)
    }
}
