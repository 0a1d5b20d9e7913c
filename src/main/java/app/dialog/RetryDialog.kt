/*
 * Shows a retry prompt whose title, message and code come through the arguments, defaulting to the
 * connection-error strings and -1. newInstance stores the values, onCreate copies them into fields
 * and onViewCreated puts them on screen. Tapping retry hands the code to the parent fragment or,
 * failing that, the activity, then dismisses.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RetryDialogBinding
import com.symero.SymeRoApplication
import games.money.free.scatcher.lucky.star.R
import ui.BaseDialogFragment

class RetryDialog : BaseDialogFragment() {

    companion object {
        private const val KEY_TITLE_TXT = "KEY_TITLE_TXT"
        private const val KEY_MSG_TXT = "KEY_MSG_TXT"
        private const val KEY_CODE = "KEY_CODE"

        /**
         * The default strings are read through the application instance each time newInstance is
         * called without them.
         */
        fun newInstance(
            title: String = SymeRoApplication.instance.getString(R.string.connection_error),
            msg: String = SymeRoApplication.instance.getString(R.string.connection_error_prompt),
            code: Int = -1
        ): RetryDialog {
            val dialog = RetryDialog()
            val args = Bundle()
            args.apply {
                putString(KEY_TITLE_TXT, title)
                putString(KEY_MSG_TXT, msg)
                putInt(KEY_CODE, code)
            }

            dialog.arguments = args

            return dialog
        }
    }

    interface OnRetryDialogListener {
        fun onRetry(code: Int)
    }

    /**
     * Filled in onCreate and copied to the views once, so changing them after onViewCreated does
     * not update the screen.
     */
    var title: String = ""
    var message: String = ""
    var code: Int = 0
    private lateinit var binding: RetryDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // These fallbacks match the newInstance defaults and apply when a key is missing from
            // the arguments.
            title = getString(KEY_TITLE_TXT, this@RetryDialog.getString(R.string.connection_error))
            message = getString(
                KEY_MSG_TXT,
                this@RetryDialog.getString(R.string.connection_error_prompt)
            )
            code = getInt(KEY_CODE, -1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RetryDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.retryTitleTv.text = title
        binding.retryDesTv.text = message

        binding.retryBtn.setOnClickListener(this::onRetryClicked)
    }

    private fun onRetryClicked(retryBtn: View) {
        // If neither the parent fragment nor the activity implements the listener, nothing is
        // notified, but the dialog still dismisses.
        val retryListener = parentFragment as? OnRetryDialogListener
            ?: (activity as? OnRetryDialogListener)

        retryListener?.onRetry(code)

        dismissAllowingStateLoss()
    }

}
