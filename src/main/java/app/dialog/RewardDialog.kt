/*
 * Plays a short reward sequence for one stage of a DiamondMilesModel passed in the arguments. The
 * dialog opens with a spinning center icon and the current stage's reward. A tap anywhere on the
 * root layout sets the binding's stage index to 1 and schedules three steps one second apart: show
 * the reward image, swap it for the subtitle text, then report the claim to the host and dismiss.
 * The host is the parent fragment or, failing that, the activity, whichever implements
 * RewardListener.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.databinding.DataBindingUtil
import com.symero.spi.model.DiamondMilesModel
import app.ui.binding.DiamondStageBindingBase
import games.money.free.scatcher.lucky.star.R
import app.util.toKarmaActivity
import ui.BaseDialogFragment

class RewardDialog : BaseDialogFragment() {

    interface RewardListener {
        fun onRewardClaimed(model: DiamondMilesModel, stage: Int)
    }

    companion object Factory {
        fun newInstance(model: DiamondMilesModel, milesIndex: Int): RewardDialog {
            return RewardDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("key_diamond_miles_model", model)
                    putInt("key_diamond_miles_stage", milesIndex)
                }
            }
        }
    }

    private lateinit var model: DiamondMilesModel
    private var stage: Int = 0
    private lateinit var binding: DiamondStageBindingBase

    /**
     * Turns the icon one full circle every 2000 ms about its own center, repeating until
     * onDestroyView clears it.
     */
    private val spinAnimation: RotateAnimation =
        RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 2000
            fillAfter = true
            interpolator = LinearInterpolator()
            repeatMode = Animation.RESTART
            repeatCount = Animation.INFINITE
        }

    private fun onClaimClick(view: View) {
        // Removing the listener first stops a second tap from scheduling the sequence twice.
        view.setOnClickListener(null)
        binding.setStageIndex(1)
        scheduleSteps()
    }

    private fun showRewardImage() {
        // stage must be a valid index into rewards. A null list or an out-of-range stage throws.
        val rewards = model.rewards!!
        binding.leftIcon.setImageDrawable(rewards[stage].getDrawable(stage, false))
    }

    private fun showRewardMessage() {
        binding.leftIcon.visibility = View.GONE
        binding.subtitleText.visibility = View.VISIBLE
    }

    private fun finishReward() {
        val listener: RewardListener? = when {
            parentFragment is RewardListener -> parentFragment as RewardListener
            toKarmaActivity() is RewardListener -> toKarmaActivity() as RewardListener
            else -> null
        }
        listener?.onRewardClaimed(model, stage)
        dismissAllowingStateLoss()
    }

    /**
     * The delays are measured from the tap, so the image appears at 1 s, the message at 2 s and
     * the callback at 3 s.
     */
    private fun scheduleSteps() {
        binding.root.postDelayed(::showRewardImage, 1000)
        binding.root.postDelayed(::showRewardMessage, 2000)
        binding.root.postDelayed(::finishReward, 3000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)

        // The model argument is required and the !! throws if it is absent, while a missing stage
        // falls back to 0.
        model = requireArguments().getParcelable("key_diamond_miles_model")!!
        stage = requireArguments().getInt("key_diamond_miles_stage")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_diamond_reward, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding.centerIcon.clearAnimation()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.centerIcon.startAnimation(spinAnimation)
        binding.rootLayout.setOnClickListener(::onClaimClick)

        val rewards = model.rewards!!
        binding.setStage(rewards[stage])
        binding.setProgress(stage)
    }
}
