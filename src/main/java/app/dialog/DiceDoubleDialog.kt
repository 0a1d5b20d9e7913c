/*
 * Offers the player a rewarded video that spins a picker for an extra reward added to the income.
 * newInstance packs the rewards, income and request code into the arguments; onCreate reads them
 * back, and onViewCreated fills the binding, fades in the decline text and builds a five-slot
 * picker. Tapping the root layout plays an IronSource rewarded video and registers the dialog with
 * EventNotifier. When update() then fires, it draws a random reward, writes its title into slot 2
 * and scrolls the picker there. The picker's selection callback shows income plus reward, waits
 * 1.5 s, reports to the listener and dismisses; declining reports onRewardClaimed instead.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ads.EventNotifier
import app.velsabex.FlyAnimator
import app.store.AppData as ModelBoxes
import app.ui.binding.PrizePickerBinding
import app.util.showToast
import com.ironsource.mediationsdk.IronSource
import com.symero.SymeRoApplication
import com.symero.spi.model.ExtraReward
import com.symero.spi.model.NodelInfo
import com.symero.ui.widget.BlendScrollPicker
import com.symero.ui.widget.ScrollPickerView
import games.money.free.scatcher.lucky.star.R
import ui.BaseDialogFragment
import java.util.Observable
import java.util.Observer
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Lets the player watch a rewarded video to spin a picker for an extra reward
 * that is added on top of the income.
 */
class DiceDoubleDialog : BaseDialogFragment(), Observer, View.OnClickListener {

    companion object {
        private const val KEY_REWARD_LIST = "key_reward_list"
        private const val KEY_REQUEST_CODE = "key_request_code"
        private const val KEY_INCOME = "key_income"

        /**
         * Keeps the inputs in the arguments so onCreate can read them back after recreation; the
         * list must not be empty, because pickRandomReward calls nextInt on its size.
         */
        fun newInstance(
            list: ArrayList<ExtraReward>,
            income: NodelInfo,
            requestCode: Int = 0,
        ): DiceDoubleDialog {
            val dialog = DiceDoubleDialog()
            val args = Bundle()
            args.putParcelableArrayList(KEY_REWARD_LIST, list)
            args.putInt(KEY_REQUEST_CODE, requestCode)
            args.putParcelable(KEY_INCOME, income)
            dialog.arguments = args

            return dialog
        }
    }

    interface DiceDoubleDialogListener {
        /** The player watched the rewarded video and got the extra reward. */
        fun onRewardDoubled(income: NodelInfo, reward: ExtraReward, requestCode: Int)

        /** The player declined the double up. */
        fun onRewardClaimed(income: NodelInfo, requestCode: Int)

        /** The dialog's view has been created. */
        fun onDialogShown(requestCode: Int)
    }

    private lateinit var binding: PrizePickerBinding

    /**
     * Candidate extra rewards; one is drawn at random after the video event arrives.
     */
    private lateinit var rewardList: ArrayList<ExtraReward>

    private lateinit var income: NodelInfo

    /**
     * Passed back in all three listener callbacks so the host can tell which dialog answered.
     */
    private var requestCode = 0

    /** Index in the reward list of the reward picked for the spin. */
    private var rewardIndex = 0

    // The parent fragment if it listens, else the hosting activity
    private val listener: DiceDoubleDialogListener?
        get() = parentFragment as? DiceDoubleDialogListener
            ?: (activity as? DiceDoubleDialogListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With cancel off, back press and outside taps do nothing, so the dialog closes only
        // through decline or the end of the spin.
        isCancelable = false

        // The !! makes a missing list or income fail at creation instead of later during the spin.
        rewardList = requireArguments().getParcelableArrayList(KEY_REWARD_LIST)!!
        requestCode = requireArguments().getInt(KEY_REQUEST_CODE, 0)
        income = requireArguments().getParcelable(KEY_INCOME)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_dice_double, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host hears about the dialog before any click handlers or animations are set up.
        listener?.onDialogShown(requestCode)

        binding.subtitleText.setOnClickListener(this)
        binding.leftIcon.setOnClickListener(this)
        binding.rootLayout.setOnClickListener(this)

        binding.apply {
            label = SymeRoApplication.instance.getString(R.string.double_watch_prompt)
            prize = income
            // Starts at 0; update() switches it to 1 once the notifier event arrives.
            selectedIndex = 0
        }

        showNoThanksButtonDelayed()
        setupScrollPicker()
    }

    override fun onDestroy() {
        // Unregisters so the notifier stops calling back into a destroyed dialog.
        EventNotifier.deleteObserver(this)
        super.onDestroy()
    }

    override fun update(observable: Observable?, data: Any?) {
        // Callbacks that arrive after the fragment is detached are ignored before binding is
        // touched.
        if (!isAdded) return

        // The dialog registers with EventNotifier only after it starts a video, so this branch
        // runs only after a video was shown.
        if (observable == EventNotifier) {
            binding.setSelectedIndex(1)
            pickRandomReward()
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.subtitleText || v == binding.leftIcon) {
            // Decline the double up.
            listener?.onRewardClaimed(income, requestCode)

            dismissAllowingStateLoss()
        } else if (v == binding.rootLayout) {
            // Watch the rewarded video to double up.
            showRewardedVideoOrPrompt()
        }
    }

    private fun onRewardSelected(picker: ScrollPickerView, index: Int) {
        // For example, income.number 100 and a drawn reward number 50 display 150; the picker's
        // index is not used, and the reward comes from rewardIndex set in pickRandomReward.
        val nodelInfo = income.copy(number = rewardList[rewardIndex].number + income.number)
        binding.setPrize(nodelInfo)

        // The 1500 ms pause lets the player see the total before the result is sent and the dialog
        // closes.
        binding.root.postDelayed(
            {
                notifyResultAndDismiss()
            },
            1500
        )
    }

    /**
     * Sends the stored income and the drawn reward, looking for the parent fragment first and then
     * the activity, as the listener property does.
     */
    private fun notifyResultAndDismiss() {
        (parentFragment as? DiceDoubleDialogListener)
            ?.onRewardDoubled(income, rewardList[rewardIndex], requestCode)
            ?: (activity as? DiceDoubleDialogListener)
            ?.onRewardDoubled(income, rewardList[rewardIndex], requestCode)

        // Allowing state loss lets this posted call dismiss even if the host has already saved its
        // state.
        dismissAllowingStateLoss()
    }

    private fun showRewardedVideoOrPrompt() {
        // Throttle repeated taps
        if (FlyAnimator.isClickTooSoon(3000)) return

        // Registration happens only when a video can play, so update() responds to the notifier's
        // next event; otherwise a toast is shown and nothing else changes.
        val ironSrcReady = IronSource.isRewardedVideoAvailable()
        if (ironSrcReady) {
            val notifier = EventNotifier
            notifier.deleteObservers()
            notifier.addObserver(this)

            IronSource.showRewardedVideo()
        } else showToast(getString(R.string.video_loaded_prompt), 1)
    }

    private fun setupScrollPicker() {
        // Fixed order of five slots: index 2 is the placeholder whose title pickRandomReward
        // overwrites, so moving items changes which slot the spin lands on.
        val items = CopyOnWriteArrayList<BlendScrollPicker.Item>().apply {
            add(
                BlendScrollPicker.Item(
                    "x1",
                    BitmapFactory.decodeResource(resources, R.drawable.slot_double_yellow)
                )
            )
            add(
                BlendScrollPicker.Item(
                    "x1.5",
                    BitmapFactory.decodeResource(resources, R.drawable.slot_double_green)
                )
            )
            add(
                BlendScrollPicker.Item(
                    "x?",
                    BitmapFactory.decodeResource(resources, R.drawable.slot_double_blue)
                )
            )
            add(
                BlendScrollPicker.Item(
                    "x3",
                    BitmapFactory.decodeResource(resources, R.drawable.slot_double_red)
                )
            )
            add(
                BlendScrollPicker.Item(
                    "x5",
                    BitmapFactory.decodeResource(resources, R.drawable.slot_double_pink)
                )
            )
        }

        binding.picker.apply {
            setData(items)
            // With touch disabled, the picker moves only through scrollToIndex.
            setDisallowTouch(true)
            setOnSelectedListener { picker, index ->
                this@DiceDoubleDialog.onRewardSelected(picker, index)
            }
        }
    }

    private fun showNoThanksButtonDelayed() {
        // A positive config value wins; a missing config or a value of 0 or less falls back to
        // 2000 ms. For example, 500 gives a 500 ms wait followed by a 1000 ms fade.
        val delay = ModelBoxes.confBox.get()?.noThanksDelayMilliseconds ?: 0L
        val delayMs = if (delay > 0) delay else 2000L

        val animSet = AnimatorSet()
        val animator = ObjectAnimator.ofFloat(binding.subtitleText, "alpha", 0f, 1f).apply {
            startDelay = delayMs
            duration = 1000
        }
        animSet.apply {
            play(animator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.setChecked(true)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                // Hides the text and clears checked when the animation starts; checked turns true
                // only after the fade ends.
                override fun onAnimationStart(animation: Animator) {
                    binding.subtitleText.alpha = 0f
                    binding.setChecked(false)
                }
            })
            start()
        }
    }

    private fun pickRandomReward() {
        val data = binding.picker.data

        val rand = Random()
        // A uniform draw from 0 up to size minus one, so with three rewards the index is 0, 1 or
        // 2.
        rewardIndex = rand.nextInt(rewardList.size)

        val chosen = rewardList[rewardIndex]
        // Slot 2 always shows the drawn reward's title, and the picker always scrolls to slot 2
        // over 2000 ms, so the spin stops there whichever reward was drawn.
        data[2].title = chosen.title

        binding.picker.apply {
            setData(data)
            scrollToIndex(2, 2000L)
        }
    }

}
