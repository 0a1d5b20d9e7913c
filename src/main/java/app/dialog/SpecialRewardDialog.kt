/*
 * Shows a reward confirmation dialog that cannot be dismissed with back or an outside tap.
 * `newInstance` puts the reward and three strings into the arguments. `onViewCreated` logs an
 * event and binds two of the strings. On confirm, the dialog looks for a `SpecialRewardListener`
 * in its parent fragment, then in its activity. It passes that listener the reward and action
 * type, then dismisses itself.
 */
package app.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics2.EventReporter
import app.ui.binding.BaseDialogBinding
import com.symero.SymeRoApplication
import com.symero.spi.model.NodelInfo
import games.money.free.scatcher.lucky.star.R
import ui.BaseDialogFragment

class SpecialRewardDialog : BaseDialogFragment() {
    private lateinit var binding: BaseDialogBinding
    private lateinit var reward: NodelInfo

    companion object SpecialRewardDialogFactory {
        /**
         * When a caller leaves out the strings, the defaults come from application resources, and
         * the action type falls back to "specialReward".
         */
        fun newInstance(
            reward: NodelInfo,
            actionType: String = "specialReward",
            title: String = SymeRoApplication.instance.getString(R.string.congratulations),
            msg: String = SymeRoApplication.instance.getString(R.string.get_reward_by_ending_all_games)
        ): SpecialRewardDialog {
            val ret = SpecialRewardDialog()
            ret.arguments = Bundle().apply {
                putParcelable("KEY_SPECIAL_REWARD_INFO", reward)
                putString("key_title", title)
                putString("key_msg", msg)
                putString("key_type", actionType)
            }
            return ret
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `isCancelable = false` makes the OK button the only shown way to close the dialog.
        isCancelable = false
        reward = requireArguments().getParcelable<Parcelable>("KEY_SPECIAL_REWARD_INFO") as NodelInfo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_special_reward, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event is logged each time the view is created, so it fires again if the view is
        // recreated.
        EventReporter.logEvent("finish_all_game")
        binding.run {
            setButtonLabel(arguments?.getString("key_title"))
            setTitle(arguments?.getString("key_msg"))
            okButton.setOnClickListener {
                onConfirmClicked(it)
            }
        }
    }

    private fun onConfirmClicked(v: View) {
        // The parent fragment is checked first, so it wins when both the parent fragment and the
        // activity implement the listener.
        val listener: SpecialRewardListener? = when {
            parentFragment is SpecialRewardListener -> {
                parentFragment as SpecialRewardListener
            }
            activity is SpecialRewardListener -> {
                activity as SpecialRewardListener
            }
            else -> {
                null
            }
        }

        listener?.run {
            // The `!!` relies on "key_type" being present. `newInstance` always writes it, either
            // from the caller or as the default.
            onSpecialRewardConfirmed(reward, requireArguments().getString("key_type")!!)
        }

        // The dialog is dismissed even when no listener was found, so the reward is then dropped
        // silently.
        dismissAllowingStateLoss()
    }

    /**
     * Implemented by the host fragment or activity that should receive the confirmed reward.
     */
    interface SpecialRewardListener {
        fun onSpecialRewardConfirmed(info: NodelInfo, actionType: String)
    }
}
