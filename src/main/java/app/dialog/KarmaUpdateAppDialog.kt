/*
 * Shows an update prompt that the user cannot dismiss and that is bound to the stored
 * configuration. onCreate turns off cancelation, so back presses and outside taps leave it open.
 * onViewCreated reads the config once, gives it to the data-bound layout, and has the throttled
 * update button pass that same object to the listener before dismissing.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.store.AppData as ModelBoxes
import app.ui.binding.UpdateDialogBinding
import app.util.setThrottledClickListener
import com.symero.spi.model.ConfModel
import games.money.free.scatcher.lucky.star.R
import ui.BaseDialogFragment

class KarmaUpdateAppDialog : BaseDialogFragment() {

    private lateinit var binding: UpdateDialogBinding

    interface OnUpdateAppDialogListener {
        fun onUpdateClick(confModel: ConfModel?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_update_app, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = ModelBoxes.confBox.get()
        binding.setConfig(config)

        val updateButton = binding.updateButton
        updateButton.setThrottledClickListener {
            // The parent fragment is tried before the host activity. If neither implements the
            // listener, the click only dismisses the dialog.
            val listener = (parentFragment as? OnUpdateAppDialogListener) ?: (hostActivity() as? OnUpdateAppDialogListener)
            listener?.onUpdateClick(config)
            dismissAllowingStateLoss()
        }
    }

}
