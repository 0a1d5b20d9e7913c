/*
 * Shows a loading overlay with an animated image whose cancelability comes from its arguments.
 * newInstance stores the text and the flag, and onCreate reads them back, keeping true when
 * arguments are missing. onViewCreated starts the animation, applies isCancelable, and lets a tap
 * on the root view dismiss the dialog while the flag is set.
 */
package app.dialog

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LoadingDialogBinding
import ui.BaseDialogFragment

class LoadingDialog : BaseDialogFragment() {

    /**
     * Defaults to true, so a dialog created without newInstance stays dismissible.
     */
    private var cannelEnable = true
    private var loadingTxt: String? = null

    companion object {
        fun newInstance(txt: String, cannelEnable: Boolean): LoadingDialog {
            val loadingDialog = LoadingDialog()
            val bundle = Bundle()
            bundle.putString("KEY_LOADING_TXT", txt)
            bundle.putBoolean("KEY_CANNEL_ENABLE", cannelEnable)
            loadingDialog.arguments = bundle
            return loadingDialog
        }
    }

    private lateinit var binding: LoadingDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            cannelEnable = it.getBoolean("KEY_CANNEL_ENABLE", true)
            loadingTxt = it.getString("KEY_LOADING_TXT")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LoadingDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The as? cast means a drawable that is not an AnimationDrawable leaves animation null,
        // and the start call is skipped.
        val animation = binding.loadingImage.drawable as? AnimationDrawable
        animation?.start()
        applyCancelable(loadingTxt, cannelEnable)
        view.setOnClickListener {
            onOverlayClick(it)
        }
    }

    /**
     * isCancelable controls back presses and outside touches. Root-view taps in onOverlayClick
     * check the cannelEnable field instead, so a later call here does not change tap behavior.
     */
    fun applyCancelable(pattern: String?, cannelable: Boolean) {

        isCancelable = cannelable
    }

    private fun onOverlayClick(view: View) {
        if (cannelEnable) {
            dismissAllowingStateLoss()
        }
    }
}
