/*
 * Runs a prize-wheel screen: it shows free and token spin counts, spins the wheel to a result
 * published by the view model, then animates the prize into the cash, token or diamond counter. A
 * token spin calls the view model directly. A free spin first plays a rewarded video, and the
 * EventNotifier callback then requests the result. When the wheel stops, onSpinResult may offer a
 * dice-double dialog before playRewardAnimation credits the prize. That animation's callbacks
 * update the shared LiveData, which drives chest, check-in, rating and interstitial dialogs. The
 * fragment, its view model, rewardPending and mGameItemWheelModel carry state between these steps.
 */
package activity.gamewheel

import kotlinx.coroutines.cancel
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ads.ConfigNotifier
import app.ads.EventNotifier
import app.checkin.CheckInManager
import app.checkin.NumberFormatter
import app.dialog.CheckInDialog
import app.dialog.DiceDoubleDialog
import app.dialog.RatingDialog
import app.dialog.RewardDialog as StagingDialog
import app.dialog.WatchAdFirstPromptDialog
import app.velsabex.DiamondChestPopup
import app.velsabex.DimenConverter
import app.velsabex.FlyAnimator
import app.velsabex.NetworkUtils
import app.home.ThresholdGate
import app.store.AppData as ModelBoxes
import app.util.setThrottledClickListener
import app.util.showToast
import app.util.showToast as toast
import app.values.LoginInfoChangedEvent
import analytics2.EventNameBuilder
import analytics2.EventReporter
import com.ironsource.mediationsdk.IronSource
import com.symero.SymeRoApplication
import com.symero.activity.home.LuckyHomeActivity
import com.symero.activity.reward.RewardCashActivity
import com.symero.activity.reward.RewardTokenActivity
import com.symero.business.eventmanager.ReportEvent
import com.symero.spi.model.AbsGameItem
import com.symero.spi.model.ConfModel
import com.symero.spi.model.DiamondMilesModel
import com.symero.spi.model.DiamondStageModel
import com.symero.spi.model.ExtraReward
import com.symero.spi.model.GameItemWheelModel
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.ui.widget.LuckWheelView3
import android.os.CountDownTimer
import app.home2.ScratchItemViewModel
import games.money.free.scatcher.lucky.star.R
import app.ui.binding.FragmentGameLuckWheelBinding
import java.util.ArrayList
import java.util.Observable
import java.util.Observer
import errors.ErrorException
import errors.ErrorMessageException
import errors.InsufficientFundsException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import share.PreferenceStore
import app.game.KarmaCountdownLiveData
import ui.BackPressFragment
import wheel.WheelSector

/**
 * Acts as the listener for the wheel view and its dialogs, and as a java.util.Observer of
 * EventNotifier (rewarded video finished) and ConfigNotifier (interstitial shown).
 */
class LuckyWheelFragment : BackPressFragment(), CheckInDialog.CheckInDialogListener, Observer, View.OnClickListener, ThresholdGate,
    LuckWheelView3.LuckWheelListener, StagingDialog.RewardListener, WatchAdFirstPromptDialog.WatchAdPromptDialogListener, DiceDoubleDialog.DiceDoubleDialogListener {

    /**
     * Scoped to this fragment; first created when observeViewModel runs in onViewCreated.
     */
    private val viewModel: GameLuckWheelViewModel by lazy {
        ViewModelProvider(this).get(GameLuckWheelViewModel::class.java)
    }
    /**
     * Assigned in onCreateView; every view access below assumes it is set.
     */
    private lateinit var mBinding: FragmentGameLuckWheelBinding
    /**
     * Empty when there are no arguments; update() compares it with "from_ad_reward" to choose the
     * request flag.
     */
    private lateinit var mFrom: String
    /**
     * Supplies the action type, timestamps and name copied into every UpdateGameValueInfo built
     * for a reward.
     */
    private lateinit var mGameItemWheelModel: GameItemWheelModel

    /**
     * Rebuilt each time wheel info arrives and cancelled before replacement and in onDestroyView.
     */
    private var countDownTimer: WheelCountdownTimer? = null
    /**
     * Set when a diamond animation ends. The diamondMiles observer consumes it to open
     * showRewardDialog once no chest is due, and onRewardClaimed clears it.
     */
    private var rewardPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, not the view lifetime, and paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
        val model = ViewModelProvider(requireActivity()).get(ScratchItemViewModel::class.java)
        // The bundle is built from ModelBoxes.todayBox and wheelInfoBox instead of read from the
        // fragment's arguments. Both boxes must hold values, or the !! in createArguments throws.
        mGameItemWheelModel = getWheelModel(createArguments())
        mFrom = arguments?.getString("key_from", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_game_luck_wheel, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        // The spin and balance buttons use a throttled listener, while the chest icons below use a
        // plain one.
        mBinding.tvPlayFree.setThrottledClickListener(this)
        mBinding.tvPlayTokens.setThrottledClickListener(this)
        mBinding.containerCashMainTv.setThrottledClickListener(this)
        mBinding.containerTokenMainTv.setThrottledClickListener(this)
        mBinding.ivChest1.setOnClickListener(this)
        mBinding.ivChest2.setOnClickListener(this)
        mBinding.ivChest3.setOnClickListener(this)
        // Observers are attached before applyModel and loadDiamondMiles publish the first values.
        observeViewModel()
        // Makes the wheel view report its stop back to onSpinResult.
        mBinding.luckWheelView.setOnLuckWheelListener(this)
        viewModel.applyModel(mGameItemWheelModel)
        viewModel.loadDiamondMiles()

        // The flag is cleared here, so this interstitial check runs on view creation only while
        // the flag is still true; later checks come from onHiddenChanged.
        if (isCreated) {
            isCreated = false
            showInterstitialIfReady()
        }
    }

    private fun observeViewModel() {
        viewModel.wheelInfo.observe(viewLifecycleOwner) { wheel ->
            mBinding.luckWheelView.setLuckyWheelFans(wheel)
            mBinding.tvFreeAdNumber.text = getString(R.string.free_ad_number, wheel.freeTimesLeft, wheel.freeTimes)
            // cost must be non-null, or the !! throws inside the observer.
            mBinding.tvTokenCost.text = getString(R.string.number_tokens, wheel.cost!!.number.toString())
            // Any running countdown is stopped first, so two timers never write to tvCountdown.
            countDownTimer?.cancel()
            // nextFreeMillis is compared with elapsedRealtime, so it is read on the since-boot
            // clock. For example, 500000 minus 440000 gives a 60000 ms countdown that ticks every
            // second.
            val timestampDiff = wheel.nextFreeMillis - SystemClock.elapsedRealtime()
            // The free button stays enabled when spins remain or the wait has passed.
            // onFreeSpinClick still checks hasFreeTimes itself.
            if (wheel.freeTimesLeft == 0 && timestampDiff > 0) {
                countDownTimer = WheelCountdownTimer(timestampDiff, 1_000L)
                mBinding.setFreeEnabled(false)
                countDownTimer?.start()
            } else {
                mBinding.setFreeEnabled(true)
            }
        }
        // An ErrorMessageException leaves the screen. Any other error stops the wheel, arms the
        // next spin and shows a toast.
        viewModel.errorChannel.observe(viewLifecycleOwner) { exception ->
            if (exception is ErrorMessageException) {
                // Leaves this screen instead of showing a toast.
                findNavController().navigateUp()
            } else {
                // Stopping the wheel first keeps it from resting on a target that no result will
                // credit.
                mBinding.luckWheelView.stopSpin()
                viewModel.showLoading()
                when (exception) {
                    is InsufficientFundsException -> {
                        showToast("Not enough tokens")
                    }
                    else -> {
                        // An exception without a message yields an empty toast.
                        showToast(exception.message ?: "")
                    }
                }
            }
        }
        viewModel.loginInfo.observe(viewLifecycleOwner) { info ->
            mBinding.tvCash.text = NumberFormatter.formatCash(info.cash)
            mBinding.tvToken.text = NumberFormatter.formatToken(info.token)
        }
        viewModel.spinResult.observe(viewLifecycleOwner) { result ->
            mBinding.luckWheelView.setTarget(result.index, result.reward)
            mBinding.luckWheelView.startSpin()
            // The loading value sets the token button's enabled state, as the observer below
            // shows.
            viewModel.hideLoading()
        }
        // busy drives only the free button and loading only the token button.
        viewModel.busy.observe(viewLifecycleOwner) { value ->
            mBinding.tvPlayFree.isEnabled = value
        }
        viewModel.loading.observe(viewLifecycleOwner) { value ->
            mBinding.tvPlayTokens.isEnabled = value
        }
        viewModel.diamondMiles.observe(viewLifecycleOwner, { value ->
            mBinding.setDiamondMiles(value)
            updateDiamondBar(value)
            val rewards = value.rewards
            if (!rewards.isNullOrEmpty()) {
                // Index of the first unclaimed chest, -1 when every chest is claimed
                val nextIndex = rewards.indexOfFirst { !it.received }
                // With rewards received as [true, true, false], nextIndex is 2 and the label shows
                // 2 of 3. With all three received, nextIndex is -1 and the count becomes
                // rewards.size.
                val completedRewardTimes = if (nextIndex == -1) rewards.size else nextIndex
                mBinding.tvChestRate.text = getString(R.string.chest_rate, completedRewardTimes, rewards.size)

                // Each chest is offset along a bar of this pixel width in proportion to its
                // diamond threshold.
                val widthPixels = SymeRoApplication.getInstance().resources.getDimensionPixelSize(R.dimen.chest_progress_bar_width)
                rewards.forEachIndexed { index, diamondMileStoneModel ->
                    when(index) {
                        0 -> {
                            mBinding.ivChest1.apply {
                                val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
                                // The margin is diamond × width / maxDiamond in integer math; for
                                // example, 50 × 300 / 200 = 75 px. maxDiamond must be non-zero.
                                layoutParams.marginStart = diamondMileStoneModel.diamond * widthPixels / value.maxDiamond
                                this.layoutParams = layoutParams
                            }
                        }
                        1 -> {
                            mBinding.ivChest2.apply {
                                val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
                                layoutParams.marginStart = diamondMileStoneModel.diamond * widthPixels / value.maxDiamond
                                this.layoutParams = layoutParams
                            }
                        }
                        2 -> {
                            mBinding.ivChest3.apply {
                                val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
                                layoutParams.marginStart = diamondMileStoneModel.diamond * widthPixels / value.maxDiamond
                                this.layoutParams = layoutParams
                            }
                        }
                    }
                }

                // A chest whose threshold is reached opens the chest dialog first, and
                // rewardPending stays set. Its claim path calls showRewardDialog itself.
                if (nextIndex > -1 && value.currentDiamond >= rewards[nextIndex].diamond) {
                    StagingDialog.newInstance(value, nextIndex).show(childFragmentManager, StagingDialog::class.java.name)
                } else if (rewardPending) {
                    // Cleared before the call, so the next emission does not open the dialog
                    // again.
                    rewardPending = false
                    showRewardDialog()
                }
            } else {
                // With no rewards, the chest icons keep their current margins.
                mBinding.tvChestRate.text = getString(R.string.chest_rate, 0, 0)
            }
        })
    }

    override fun onDestroyView() {
        // Stops the countdown and the wheel so neither calls back into a binding whose view is
        // gone.
        countDownTimer?.cancel()
        mBinding.luckWheelView.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Both notifiers are detached here, because onFreeSpinClick and showInterstitialIfReady
        // may have attached this fragment.
        EventBus.getDefault().unregister(this)
        EventNotifier.instance.deleteObserver(this)
        ConfigNotifier.instance.deleteObserver(this)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the wheel view is hidden. Returning to view runs the interstitial check again.
        mBinding.luckWheelView.setVisibility(if (hidden) View.GONE else View.VISIBLE)
        if (!hidden) {
            showInterstitialIfReady()
        }
    }

    /**
     * Delivered on the main thread. It only asks the view model to reload, so it needs no view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginInfoChangedEvent(event: LoginInfoChangedEvent) {
        viewModel.loadLoginInfo()
    }

    override fun onClick(v: View) {
        // Branches compare view identity against the binding's views.
        when {
            v == mBinding.containerCashMainTv -> {
                onCashClick(v)
            }
            v == mBinding.containerTokenMainTv -> {
                onTokenClick(v)
            }
            v == mBinding.tvPlayFree -> {
                // Shares FlyAnimator's click-spacing check, so a spin tap soon after another is
                // dropped.
                if (FlyAnimator.instance.isClickTooSoon()) return
                // The watch-ad prompt appears only while the first-click flag is unset and a video
                // is ready. Confirming it sets the flag and continues in onWatchAdConfirmed.
                if (PreferenceStore.getBoolean("key_roulette_free_first_clicked", false) || !isAdAvailable) {
                    onFreeSpinClick()
                } else {
                    val dialog = WatchAdFirstPromptDialog.create(1)
                    dialog.show(childFragmentManager, WatchAdFirstPromptDialog::class.java.name)
                }
            }
            v == mBinding.tvPlayTokens -> {
                if (FlyAnimator.instance.isClickTooSoon()) return
                onPlayTokensClick(v)
            }
            v == mBinding.ivChest1 || v == mBinding.ivChest2 || v == mBinding.ivChest3 -> {
                // A chest without a DiamondStageModel tag is ignored.
                val model = v.tag as? DiamondStageModel ?: return
                DiamondChestPopup.instance.showChestPrompt(requireActivity(), v, model)
            }
        }
    }

    private fun onCashClick(v: View?) {
        // The cash screen opens only while the wheel is idle and the ThresholdGate check passes. A
        // balance of 0 is used before login info loads.
        if (mBinding.luckWheelView.isIdle() && isCashViewAllowed(viewModel.loginInfo.value?.cash ?: 0L)) {
            val intent = Intent(v?.context, RewardCashActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Checks run in this order: wheel idle, network, free spins left, then video ready. Each
     * failure returns with a toast or error and starts no spin.
     */
    private fun onFreeSpinClick() {
        if (mBinding.luckWheelView.isIdle()) {
            if (!NetworkUtils.instance.isNetworkAvailable(SymeRoApplication.getInstance())) {
                ErrorException.instance.showNoNetworkError()
                return
            }
            if (!viewModel.hasFreeTimes()) {
                toast(getString(R.string.dis_free_chance), Toast.LENGTH_LONG)
                EventReporter.instance.dispatchEvent(
                    ReportEvent(eventName = "roulette_free_nochance")
                )
                return
            }
            EventReporter.logEvent("click_activity_roulette_free")
            // Called before the video check, so it also runs when no video is ready.
            viewModel.showLoading()
            if (IronSource.isRewardedVideoAvailable()) {
                // deleteObservers removes every other observer, so only this fragment receives the
                // video-completed update that requests the spin result.
                EventNotifier.instance.apply {
                    deleteObservers()
                    addObserver(this@LuckyWheelFragment)
                }
                IronSource.showRewardedVideo()
            } else {
                toast(getString(R.string.video_loaded_prompt), Toast.LENGTH_LONG)
                EventReporter.instance.dispatchEvent(
                    ReportEvent(eventName = "roulette_free_ad_disaviable")
                )
            }
        }
    }

    private fun onTokenClick(v: View?) {
        if (mBinding.luckWheelView.isIdle() && isTokenViewAllowed(viewModel.loginInfo.value?.token ?: 0L)) {
            val intent = Intent(v?.context, RewardTokenActivity::class.java)
            startActivity(intent)
        }
    }

    private fun onPlayTokensClick(v: View?) {
        if (mBinding.luckWheelView.isIdle()) {
            // The view model publishes the outcome through spinResult or errorChannel.
            viewModel.spin()
            EventReporter.logEvent("click_activity_roulette_tokens")
        }
    }

    /**
     * Read fresh from IronSource on every access.
     */
    private val isAdAvailable: Boolean
        get() = IronSource.isRewardedVideoAvailable()

    /**
     * Called after a diamond reward settles or a chest is claimed. It shows the daily check-in
     * dialog when one is due, otherwise it calls onCheckinFinished directly.
     */
    private fun showRewardDialog() {
        viewModel.refresh()
        // Without a dialog, the next spin is armed directly; the game is counted for the day.
        if (CheckInManager.canCheckInToday()) {
            val checkInDialog = CheckInDialog()
            checkInDialog.show(childFragmentManager, checkInDialog.javaClass.name)
        } else {
            onCheckinFinished()
        }
        // The play count is updated whether or not a dialog was shown.
        CheckInManager.updatePlayCount()

        // With no stored wheel info, the free-times refresh is skipped.
        val wheelInfo = ModelBoxes.wheelInfoBox.get() ?: return
        if (wheelInfo.freeTimesLeft == 0) viewModel.refreshFreeTimesInfoAsync()
    }

    /**
     * Runs after a cash or token animation ends. It repeats the check-in steps of
     * showRewardDialog, then reports the income and cost and checks for a rating prompt.
     */
    private fun handleGameValueUpdate(info: UpdateGameValueInfo) {
        viewModel.refresh()
        if (CheckInManager.canCheckInToday()) {
            val checkInDialog = CheckInDialog()
            checkInDialog.show(childFragmentManager, checkInDialog.javaClass.name)
        } else {
            onCheckinFinished()
        }
        CheckInManager.updatePlayCount()

        val successEvent = EventNameBuilder.instance.buildClickActivitySuccessEvent("roulette")
        EventReporter.instance.dispatchEvent(
            ReportEvent(
                eventName = successEvent,
                cashGot = info.income.number,
                targetCash = info.income.unit,
                cashConsumed = info.cost.number,
                consumeCashTarget = info.cost.unit
            )
        )

        val wheelInfo = ModelBoxes.wheelInfoBox.get()
        if (wheelInfo != null && wheelInfo.freeTimesLeft == 0) viewModel.refreshFreeTimesInfoAsync()
        // Only the income amount, not the cost, is tested against the rating thresholds.
        maybeShowRating(info.income)
    }

    private fun updateDiamondBar(milesModel: DiamondMilesModel) {
        // Posted to the progress bar's queue, so max and progress are applied after the current
        // observer call returns.
        mBinding.progressDiamond.post {
            mBinding.progressDiamond.max = milesModel.maxDiamond
            mBinding.progressDiamond.progress = milesModel.currentDiamond
        }
    }

    private fun playRewardAnimation(costInfo: NodelInfo, inComeInfo: NodelInfo, double: Boolean = false, diceExtra: ExtraReward? = null) {
        // A double takes precedence over a dice extra. An income of 10 becomes 20 when doubled, or
        // 15 with a dice extra of 5.
        val doubleInfo = when {
            double -> inComeInfo.copy(number = inComeInfo.number * 2)
            diceExtra != null -> inComeInfo.copy(number = inComeInfo.number + diceExtra.number)
            else -> inComeInfo
        }
        // The reported income is the adjusted amount, and the double flag is carried along.
        val updateInfo = UpdateGameValueInfo(
            mGameItemWheelModel.gameAddActionType,
            costInfo,
            doubleInfo,
            mGameItemWheelModel.gameAddActiontTimestampFromHomeData,
            mGameItemWheelModel.gameAddActiontTodayFromHomeData,
            System.currentTimeMillis(),
            mGameItemWheelModel.gameAddActionName,
            double
        )

        // The prize type picks one of three animations: diamond, cash, or otherwise token.
        if (doubleInfo.isDiamond) {
            val initialRect = RectF(
                mBinding.containerDiamond.x, mBinding.containerDiamond.y,
                mBinding.containerDiamond.x + mBinding.ivDiamond.width,
                mBinding.containerDiamond.y + mBinding.ivDiamond.height
            )
            FlyAnimator.instance.launchFly(
                mBinding.containerAnim,
                mBinding.viewAnchor,
                mBinding.tvAppendDiamond,
                initialRect,
                updateInfo.income.number,
                3,
                R.drawable.icon_diamond
            ) {
                // At the end, the diamond count is raised and rewardPending is set. Republishing
                // the same object re-runs the observer, which opens a chest or the reward dialog.
                // If no miles model is loaded, nothing is credited or reported.
                viewModel.diamondMiles.value?.let { obj ->
                    obj.currentDiamond += doubleInfo.number.toInt()
                    rewardPending = true
                    viewModel.diamondMiles.value = obj
                    viewModel.reportReward(updateInfo)
                }
            }
        } else if (doubleInfo.isCahsh) {
            // The balance is captured before the animation, so the final value is this plus the
            // income, regardless of the display changes in between.
            val preBalance = viewModel.loginInfo.value?.cash ?: 0L
            val initialRect = RectF(
                mBinding.containerCashMainTv.x, mBinding.containerCashMainTv.y,
                mBinding.containerCashMainTv.x + mBinding.containerCashMainTv.width,
                mBinding.containerCashMainTv.y + DimenConverter.dpToPx(24f)
            )
            FlyAnimator.instance.launchFlyDelayed(
                mBinding.containerAnim,
                mBinding.viewAnchor,
                mBinding.tvAppendDollar,
                initialRect,
                updateInfo.income.number,
                R.drawable.animation_dollar,
                true,
                30
            ) {
                viewModel.loginInfo.value?.let {
                    it.cash = preBalance + updateInfo.income.number
                }
                // The object was changed in place, so it is reassigned to make LiveData notify
                // observers.
                viewModel.loginInfo.value = viewModel.loginInfo.value
                viewModel.reportReward(updateInfo)
                handleGameValueUpdate(updateInfo)
            }
        } else {
            // Tokens count up during the flight through midCallback. The final callback only
            // reports and runs the post-game steps.
            val preBalance = viewModel.loginInfo.value?.token ?: 0L
            val initialRect = RectF(
                mBinding.containerTokenMainTv.x, mBinding.containerTokenMainTv.y,
                mBinding.containerTokenMainTv.x + mBinding.containerTokenMainTv.width,
                mBinding.containerTokenMainTv.y + DimenConverter.dpToPx(24f)
            )
            FlyAnimator.instance.launchFlyWithMid(
                mBinding.containerAnim,
                mBinding.viewAnchor,
                mBinding.tvAppendCoin,
                initialRect,
                updateInfo.income.number,
                R.drawable.animation_coin,
                true,
                30,
                callback = {
                    viewModel.reportReward(updateInfo)
                    handleGameValueUpdate(updateInfo)
                },
                midCallback = { delta: Long ->
                    viewModel.loginInfo.value?.let {
                        // With preBalance 100 and delta 30, the shown balance is 130.
                        it.token = preBalance + delta
                    }
                    viewModel.loginInfo.value = viewModel.loginInfo.value
                }
            )
        }
    }

    /**
     * All four conditions must hold: today's flag, a configured interval, enough time since the
     * last show, and a loaded interstitial. For example, with a 600000 ms interval, a show 500000
     * ms ago skips it.
     */
    private fun showInterstitialIfReady() {
        val todayShowTable = ModelBoxes.todayBox.get()?.isShowTablePlaque
        val minIntervalLimit = ModelBoxes.confBox.get()?.tablePlaqueIntervalMillis
        val lastShowTimestamp = PreferenceStore.getLong("key_last_time_show_tab_plaque_millis")
        if (todayShowTable == true && minIntervalLimit != null
            && System.currentTimeMillis() - lastShowTimestamp >= minIntervalLimit
            && IronSource.isInterstitialReady()
        ) {
            // Only this fragment stays observing, and update() records the show time that the
            // interval check reads.
            ConfigNotifier.instance.apply {
                deleteObservers()
                addObserver(this@LuckyWheelFragment)
            }
            IronSource.showInterstitial()
        }
    }

    private fun maybeShowRating(info: NodelInfo) {
        val confModel = ModelBoxes.confBox.get() ?: return
        val minIntervalLimit = confModel.starShowMinIntervalMillionSeconds
        val lastShowTimestamp = PreferenceStore.getLong("key_last_show_rating_dialog_millis")
        // The prompt is rate-limited by the configured interval since the last stored show.
        if (System.currentTimeMillis() - lastShowTimestamp < minIntervalLimit) return
        if (!hasTodayRecord()) return
        if (!isStarThresholdReached(info, confModel)) return
        // The timestamp is written right after showing, which starts the next interval.
        RatingDialog.newInstance().show(childFragmentManager, "javaClass")
        PreferenceStore.putLong("key_last_show_rating_dialog_millis", System.currentTimeMillis())
    }

    private fun hasTodayRecord(): Boolean {
        val today = ModelBoxes.todayBox.get() ?: return false
        return today.isShowFiveStars
    }

    private fun isStarThresholdReached(info: NodelInfo, confModel: ConfModel): Boolean {
        // Any non-cash income, including diamonds, is compared with the token threshold.
        return (info.isCahsh && info.number >= confModel.cashStarThreshold)
                || (!info.isCahsh && info.number >= confModel.tokenStarThreshold)
    }

    override fun onSpinResult(
        angle: Float,
        sector: WheelSector,
        before: NodelInfo?,
        after: NodelInfo?,
    ) {
        // If the network drops during the spin, the wheel stops, the next spin is armed and no
        // reward animation plays.
        val isNetworkAvailable = NetworkUtils.instance.isNetworkAvailable(SymeRoApplication.getInstance())
        if (!isNetworkAvailable) {
            mBinding.luckWheelView.stopSpin()
            viewModel.showLoading()
            ErrorException.instance.showNoNetworkError()
            return
        }

        // The double offer appears only when the result is marked double, the host is
        // LuckyHomeActivity, a video is ready and at least three extra rewards exist. The dialog
        // then calls back through onRewardClaimed or onRewardDoubled.
        val isResultDouble = viewModel.isResultDouble
        if (isResultDouble && hostActivity() is LuckyHomeActivity) {
            val dices = viewModel.extraRewards
            if (IronSource.isRewardedVideoAvailable() && dices != null && dices.size >= 3) {
                // after must be non-null here, or the !! throws.
                val dialog = DiceDoubleDialog.newInstance(ArrayList(dices), after!!)
                dialog.show(childFragmentManager, DiceDoubleDialog::class.java.name)
                return
            }
        }
        // Both before and after must be non-null for the direct reward path.
        playRewardAnimation(before!!, after!!, false)
    }

    /**
     * Runs when the chest dialog's reward is claimed. The stage is matched by diamond threshold in
     * the live model, because the dialog's model may be a different instance; with duplicate
     * thresholds only the first is marked.
     */
    override fun onRewardClaimed(milesModel: DiamondMilesModel, index: Int) {
        val stageModel = milesModel.rewards!![index]
        val milesValue = viewModel.diamondMiles.value ?: return

        var targetStage: DiamondStageModel? = milesValue.rewards!!.firstOrNull {
            it.diamond == stageModel.diamond
        }
        targetStage?.received = true
        // Cleared before republishing, so the observer does not also open the reward dialog; it is
        // opened once below.
        rewardPending = false
        viewModel.diamondMiles.value = milesValue

        viewModel.reportStage(stageModel)

        showRewardDialog()
    }

    /**
     * Also called directly when no check-in is due, so each finished game passes through here.
     */
    override fun onCheckinFinished() {
        viewModel.showLoading()
    }

    fun onClosed() {}

    override fun onWatchAdConfirmed(gameId: Int) {
        // Only id 1 is handled, the id the free-spin prompt is created with.
        if (gameId == 1) {
            PreferenceStore.putBoolean("key_roulette_free_first_clicked", true)
            onFreeSpinClick()
        }
    }

    override fun onWatchAdCancelled(gameId: Int) {}

    override fun onPromptShown(gameId: Int) {}

    override fun onDialogShown(gameId: Int) {
        EventReporter.logEvent(EventNameBuilder.instance.buildClickDoublePageShowEvent("roulette"))
    }

    /**
     * Skipping the double credits the wheel view's stored cost and income, not the passed
     * costInfo. Any failure, including a missing value, leaves the screen.
     */
    override fun onRewardClaimed(costInfo: NodelInfo, gameId: Int) {
        EventReporter.logEvent(EventNameBuilder.instance.buildClickDoubleSkipEvent("roulette"))
        try {
            playRewardAnimation(mBinding.luckWheelView.costInfo!!, mBinding.luckWheelView.inComeInfo!!)
        } catch (e: Exception) {
            findNavController().navigateUp()
        }
    }

    /**
     * The dice extra is added to the wheel view's income before the animation.
     */
    override fun onRewardDoubled(costInfo: NodelInfo, diceExtra: ExtraReward, gameId: Int) {
        EventReporter.logEvent(EventNameBuilder.instance.buildClickDoubleEvent("roulette"))
        try {
            playRewardAnimation(mBinding.luckWheelView.costInfo!!, mBinding.luckWheelView.inComeInfo!!, diceExtra = diceExtra)
        } catch (e: Exception) {
            findNavController().navigateUp()
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        // Notifications that arrive while the fragment is detached are dropped.
        if (!isAdded) {
            return
        }
        when {
            o == EventNotifier.instance -> {
                // The result request sends an empty NodelInfo and a flag that is true only when
                // the screen was opened with "from_ad_reward".
                viewModel.requestResultTargetInfo(NodelInfo(), mFrom == "from_ad_reward")
                EventReporter.instance.dispatchEvent(
                    ReportEvent(eventName = "roulette_free_ad_rewarded_completed")
                )
            }
            o == ConfigNotifier.instance -> {
                // Stores the interstitial show time checked by showInterstitialIfReady.
                PreferenceStore.putLong("key_last_time_show_tab_plaque_millis", System.currentTimeMillis())
            }
        }
    }

    /**
     * Counts down to the next free spin. When it ends, it asks the view model for fresh free-times
     * info, which re-runs the wheelInfo observer.
     */
    inner class WheelCountdownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            viewModel.refreshFreeTimesInfoAsync()
        }

        override fun onTick(millisUntilFinished: Long) {
            mBinding.tvCountdown.text = KarmaCountdownLiveData.formatMillis(millisUntilFinished)
        }
    }

    companion object {
        /**
         * The bundle key shared by createArguments and getWheelModel.
         */
        private const val KEY_INFO = "KEY_WHEEL_INFO"

        /**
         * Throws if the key is missing or holds another Parcelable type.
         */
        fun getWheelModel(bd: Bundle): GameItemWheelModel = bd.getParcelable<Parcelable>(KEY_INFO)!! as GameItemWheelModel

        /**
         * When no model is given, one is built from the stored today and wheel-info boxes, and
         * both must be present.
         */
        fun createArguments(model: GameItemWheelModel? = null) = Bundle().apply {
            putParcelable(KEY_INFO, model ?: let {
                val todayBox = ModelBoxes.todayBox.get()!!
                GameItemWheelModel(
                    AbsGameItem(todayBox.timestamp, todayBox.today),
                    ModelBoxes.wheelInfoBox.get()!!
                )
            })
        }
    }
}
