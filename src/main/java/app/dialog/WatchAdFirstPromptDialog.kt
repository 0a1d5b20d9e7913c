/*
 * Shows a non-cancelable yes/no prompt about watching an ad and echoes a caller-chosen request
 * code back to the host. create stores the code and text in the arguments, and onCreate reads
 * them, falling back to 0 and the default string. onViewCreated shows the text, reports the prompt
 * as shown and wires the yes and no buttons. Callbacks go to the parent fragment when it
 * implements WatchAdPromptDialogListener, otherwise to the activity, and each button then
 * dismisses the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.WatchAdFirstPromptDialogBinding
import com.symero.SymeRoApplication
import games.money.free.scatcher.lucky.star.R
import ui.BaseDialogFragment

class WatchAdFirstPromptDialog : BaseDialogFragment() {

    interface WatchAdPromptDialogListener {
        fun onWatchAdConfirmed(requestCode: Int)
        fun onPromptShown(requestCode: Int)
        fun onWatchAdCancelled(requestCode: Int)
    }

    /**
     * Passed back with every callback so that a host showing several prompts can tell them apart.
     */
    private var requestCode = 0
    private lateinit var content: String
    private lateinit var binding: WatchAdFirstPromptDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        requestCode = arguments?.getInt("key_request_code") ?: 0
        // Read in onCreate, which runs before onCreateView, so content is set by the time
        // onViewCreated uses it.
        content = arguments?.getString("key_content") ?: defaultWatchAdContent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WatchAdFirstPromptDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogDesc.text = content
        val listener = parentFragment as? WatchAdPromptDialogListener ?: activity as? WatchAdPromptDialogListener
        listener?.onPromptShown(requestCode)
        binding.tvYes.setOnClickListener { onConfirmClicked(it) }
        binding.tvNo.setOnClickListener { onCancelClicked(it) }
    }

    private fun onConfirmClicked(view: View) {
        val listener = parentFragment as? WatchAdPromptDialogListener ?: activity as? WatchAdPromptDialogListener
        listener?.onWatchAdConfirmed(requestCode)
        dismissAllowingStateLoss()
    }

    private fun onCancelClicked(view: View) {
        val listener = parentFragment as? WatchAdPromptDialogListener ?: activity as? WatchAdPromptDialogListener
        listener?.onWatchAdCancelled(requestCode)
        // Both buttons dismiss even when no listener is found.
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Resolved once from the application's resources, when the companion object is first
         * initialized.
         */
        val defaultWatchAdContent = SymeRoApplication.getInstance().resources.getString(
            R.string.watch_ad_first_prompt
        )

        fun create(
            requestCode: Int = 0,
            content: String = defaultWatchAdContent
        ): WatchAdFirstPromptDialog {
            return WatchAdFirstPromptDialog().also { dialog ->
                dialog.arguments = Bundle().also {
                    it.putInt("key_request_code", requestCode)
                    it.putString("key_content", content)
                }
            }
        }
    }
}
