/*
 * Shows a non-cancelable dialog built from a NodelInfo, a message and an enable flag, and reports
 * the outcome to a host. newInstance packs the three values into the arguments Bundle, and
 * onViewCreated reads them back under the same keys and binds them into the layout. It also wires
 * a tap on the container to cancel and a tap on hintText to confirm. Events go to the parent
 * fragment if it implements OnDoubleDialogListener, otherwise to the activity, and both taps then
 * dismiss the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.store.AppData as ModelBoxes
import app.ui.binding.NodelInfoBinding
import com.symero.spi.model.ConfModel
import com.symero.spi.model.NodelInfo
import games.money.free.scatcher.lucky.star.R
import ui.BaseDialogFragment

class DoubleDialog : BaseDialogFragment() {

    /**
     * The shown callback fires on each view creation, so a recreated view reports it again.
     */
    interface OnDoubleDialogListener {
        fun onDoubleDialogShown()
        fun onDoubleConfirmed()
        fun onDoubleCancelled()
    }

    private lateinit var binding: NodelInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not dismiss, so only the two taps wired below end
        // the dialog.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_double, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent fragment takes priority over the activity; if neither implements the
        // interface, no callback fires.
        val listener = parentFragment as? DoubleDialog.OnDoubleDialogListener ?: activity as? DoubleDialog.OnDoubleDialogListener
        listener?.onDoubleDialogShown()

        val confModel: ConfModel? = ModelBoxes.confBox.get()
        // Missing arguments give false, a null NodelInfo and a null message instead of failing.
        val isDoubleEnable: Boolean = arguments?.getBoolean("KEY_DOUBLE_ENABLE", false) ?: false
        val nodelInfo: NodelInfo? = arguments?.getParcelable<NodelInfo>("KEY_NODE_INFO")
        val message = arguments?.getString("key_message")
        // A null config yields 0, which takes the immediate branch; for example, 1500 makes
        // hintText visible 1.5 s after the view is created.
        val delayButton = confModel?.doubleOkDelayMillionSeconds ?: 0L

        binding.container.setOnClickListener {
            onDoubleCancelClicked(it)
        }
        binding.hintText.setOnClickListener {
            onDoubleConfirmClicked(it)
        }

        binding.setMessage(message)
        binding.setNodelInfo(nodelInfo)
        binding.setVisible(isDoubleEnable)

        // The confirm button only appears after the configured delay
        if (delayButton > 0) {
            view.postDelayed({
                showButtonDelayed()
            }, delayButton)
        } else {
            view.post {
                showButton()
            }
        }
    }

    private fun onDoubleCancelClicked(view: View) {
        val listener = parentFragment as? DoubleDialog.OnDoubleDialogListener ?: activity as? DoubleDialog.OnDoubleDialogListener
        listener?.onDoubleCancelled()
        // Dismisses even when no listener was found, and even after the host's state has been
        // saved.
        dismissAllowingStateLoss()
    }

    private fun onDoubleConfirmClicked(view: View) {
        val listener = parentFragment as? DoubleDialog.OnDoubleDialogListener ?: activity as? DoubleDialog.OnDoubleDialogListener
        listener?.onDoubleConfirmed()
        dismissAllowingStateLoss()
    }

    private fun showButtonDelayed() {
        binding.hintText?.run {
            visibility = View.VISIBLE
        }
    }

    private fun showButton() {
        binding.hintText?.visibility = View.VISIBLE
    }

    companion object {
        fun newInstance(
            isDoubleEnable: Boolean,
            income: NodelInfo,
            message: String
        ) = DoubleDialog().apply {
            // These keys must match the ones read in onViewCreated.
            arguments = Bundle().apply {
                putBoolean("KEY_DOUBLE_ENABLE", isDoubleEnable)
                putParcelable("KEY_NODE_INFO", income)
                putString("key_message", message)
            }
        }

    }
}
