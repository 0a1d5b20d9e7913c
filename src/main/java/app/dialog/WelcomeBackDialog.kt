/*
 * Welcome-back dialog that shows a WelcomeInfo from its arguments and, when its view is created,
 * stores today's date as the last day the welcome was shown. Its play button notifies the parent
 * fragment or the host activity, whichever implements the listener, and then closes the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.store.AppData as ModelBoxes
import app.ui.binding.WelcomeBindingBase
import com.symero.spi.model.WelcomeBackModel
import com.symero.spi.model.WelcomeInfo
import games.money.free.scatcher.lucky.star.R
import ui.BaseDialogFragment

/**
 * 欢迎语 对话框
 */
class WelcomeBackDialog : BaseDialogFragment() {

    interface OnWelcomeDialogListener {
        fun onWelcomeBackConfirmed()
    }

    private lateinit var mBinding: WelcomeBindingBase
    private lateinit var mWelcomeInfo: WelcomeInfo

    override fun onCreate(saveInstancestate: Bundle?) {
        super.onCreate(saveInstancestate)
        // requireArguments throws if no arguments were set, and the !! throws if newInstance was
        // bypassed and the key is missing.
        mWelcomeInfo = requireArguments().getParcelable("key_welcome_info")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, saveInstancestate: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_welcome_back, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, saveInstancestate: Bundle?) {
        super.onViewCreated(view, saveInstancestate)
        val today = ModelBoxes.todayBox.get()?.today
        // Throws if todayBox holds no record or its today is null. The put runs on every view
        // creation, not only the first.
        ModelBoxes.welcomeBackBox.put(WelcomeBackModel(showWelcomeLastDay = today!!))
        mBinding.welcomeInfo = mWelcomeInfo
        mBinding.playButton.setOnClickListener { this.onCloseClick(it) }
    }

    private fun onCloseClick(v: View) {
        val listener = parentFragment as? OnWelcomeDialogListener ?: hostActivity() as? OnWelcomeDialogListener
        // If no listener is found, the dialog still closes.
        listener?.onWelcomeBackConfirmed()
        dismissAllowingStateLoss()
    }


    companion object {
        fun newInstance(welcomeInfo: WelcomeInfo): WelcomeBackDialog {
            val dialog = WelcomeBackDialog()
            val args = Bundle()
            args.putParcelable("key_welcome_info", welcomeInfo)
            dialog.arguments = args
            return dialog
        }
    }
}
