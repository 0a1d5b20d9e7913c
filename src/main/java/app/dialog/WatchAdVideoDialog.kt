/*
 * Non-cancelable prompt asking whether to watch an ad video for a game item. newInstance packs a
 * request code and the item into the arguments, and onCreate reads them back. Each button reports
 * both to the listener before dismissing. The listener is the parent fragment if it implements the
 * interface, otherwise the host activity.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.WatchAdVideoDialogBinding
import com.symero.spi.model.GameItemScratcheModel
import ui.BaseDialogFragment

/**
 * 观看广告 对话框
 */
class WatchAdVideoDialog : BaseDialogFragment() {

    interface WatchAdVideoDialogListenner {
        fun onWatchAdShown()
        fun onWatchAdConfirmed(requestCode: Int, game: GameItemScratcheModel)
        fun onWatchAdCanceled(requestCode: Int, game: GameItemScratcheModel)
    }

    private lateinit var mBinding: WatchAdVideoDialogBinding
    private var requestCode: Int = 0
    private lateinit var mGameItemScratcheModel: GameItemScratcheModel

    override fun onCreate(saveInstancestate: Bundle?) {
        super.onCreate(saveInstancestate)
        isCancelable = false
        // Read in onCreate so that both buttons can use it, and throws if the dialog was not
        // created via newInstance.
        mGameItemScratcheModel = arguments?.getParcelable("KEY_WATCH_AD_MODEL")!!
        // Falls back to 0 when the arguments are null, and getInt also returns 0 for a missing
        // key.
        requestCode = arguments?.getInt("KEY_WATCH_AD_REQUEST_CODE") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, saveInstancestate: Bundle?): View {
        mBinding = WatchAdVideoDialogBinding.inflate(inflater, container, false)
        return mBinding.root

    }

    override fun onViewCreated(view: View, saveInstancestate: Bundle?) {
        super.onViewCreated(view, saveInstancestate)

        // Runs on every view creation, so a recreated view reports onWatchAdShown again.
        val listener = parentFragment as? WatchAdVideoDialogListenner ?: hostActivity() as? WatchAdVideoDialogListenner
        listener?.onWatchAdShown()
        mBinding.btnContinue.setOnClickListener { this.onConfirmClick(it) }
        mBinding.btnNotNow.setOnClickListener { this.onCancelClick(it) }
    }

    private fun onConfirmClick(v: View) {
        val listener = parentFragment as? WatchAdVideoDialogListenner ?: hostActivity() as? WatchAdVideoDialogListenner
        // Echoes back the request code and item that were given to newInstance.
        listener?.onWatchAdConfirmed(requestCode, mGameItemScratcheModel)
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(v: View) {
        val listener = parentFragment as? WatchAdVideoDialogListenner ?: hostActivity() as? WatchAdVideoDialogListenner
        // Cancel passes the same code and item, then dismisses the same way confirm does.
        listener?.onWatchAdCanceled(requestCode, mGameItemScratcheModel)
        dismissAllowingStateLoss()
    }


    companion object {
        fun newInstance(requestCode: Int, model: GameItemScratcheModel): WatchAdVideoDialog {
            val dialog = WatchAdVideoDialog()
            val args = Bundle()
            args.putInt("KEY_WATCH_AD_REQUEST_CODE", requestCode)
            args.putParcelable("KEY_WATCH_AD_MODEL", model)
            dialog.arguments = args
            return dialog
        }
    }
}
