/*
 * Runs one scratch-card round. It reads a scratch item and an optional mask bitmap from the
 * fragment arguments, gives the item to GameScratchViewModel, binds the view, and waits for
 * LuckScratchView to report completion. Completion starts a chain of dialogs shown on
 * childFragmentManager: optionally DiceDoubleDialog, then GameFinishedDialog, then a rewarded
 * video or CheckInDialog, and possibly a rating dialog. Each dialog reports back through a
 * listener method here. The successful paths end in submitAndClose. While a video is shown, the
 * fragment is the only EventNotifier observer, and update() continues the flow when notified.
 */
package com.symero.activity.gamescratch

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ads.EventNotifier
import app.checkin.CheckInManager
import app.dialog.CheckInDialog
import app.dialog.DiceDoubleDialog
import app.dialog.GameFinishedDialog
import app.dialog.RatingDialog
import app.velsabex.BannerHelper
import app.velsabex.NetworkUtils
import app.game.KarmaLog
import app.home2.ScratchItemViewModel
import app.store.AppData as ModelBoxes
import app.ui.binding.LuckScratchBindingBase
import app.util.showToast
import cells.ScratchCell
import analytics2.EventNameBuilder
import analytics2.EventReporter
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.symero.activity.home.LuckyHomeActivity
import com.symero.business.eventmanager.ReportEvent
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.ConfModel
import com.symero.spi.model.ExtraReward
import com.symero.spi.model.GameItemScratcheModel
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.ScratcheModel
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.ui.widget.LuckScratchView
import games.money.free.scatcher.lucky.star.R
import errors.ApiErrorException
import errors.ErrorException
import scratch.GameScratchViewModel
import share.PreferenceStore
import ui.BackPressFragment
import ui.BaseDialogFragment
import java.util.Observable
import java.util.Observer

/**
 * Implements the dialog listener interfaces and Observer, so every dialog in the flow and
 * EventNotifier call back into this fragment rather than into each other.
 */
class GameScratchFragment : BackPressFragment(), GameFinishedDialog.OnGameFinishedDialogListener,
    CheckInDialog.CheckInDialogListener, Observer,
    DiceDoubleDialog.DiceDoubleDialogListener {
    /**
     * Assigned in onCreateView, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LuckScratchBindingBase
    /**
     * Stays null unless setupBannerAd created a banner. Before DiceDoubleDialog opens, the banner
     * is detached from the container and destroyed.
     */
    var bannerLayout: IronSourceBannerLayout? = null
    /**
     * Scoped to the activity, so the finished item posted by submitAndClose outlives this
     * fragment.
     */
    lateinit var activityViewModel: ScratchItemViewModel
    /**
     * Created on first use and scoped to this fragment, so it keeps its LiveData across view
     * recreation.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(GameScratchViewModel::class.java) }

    companion object {
        private const val ARG_GROUP_MODEL = "KEY_GROUP_MODEL"
        private const val ARG_MASK = "key_mask"

        /**
         * The mask entry is added only when non-null. Without it, onViewCreated falls back to
         * R.drawable.scratch_mask.
         */
        fun newArgs(scratchGroup: GameItemScratcheModel, mask: Bitmap? = null): Bundle =
            Bundle().apply {
                putParcelable(ARG_GROUP_MODEL, scratchGroup)
                if (mask != null) putParcelable(
                    ARG_MASK,
                    mask
                )
            }

        /**
         * These companion extensions are declared inside the class, so they can read the private
         * binding and viewModel.
         */
        private fun GameScratchFragment.getBinding() = binding
        private fun GameScratchFragment.getViewModel() = viewModel
        private fun GameScratchFragment.bindDrawIds(list: List<ScratchCell>) {
            binding.luckScratchView.setItemsDrawIds(list)
        }

        /**
         * A missing today model counts as false, which blocks the rating dialog.
         */
        private fun GameScratchFragment.isShowFiveStarsToday(): Boolean {
            return ModelBoxes.todayBox.get()?.isShowFiveStars ?: false
        }

        /**
         * The threshold depends on the currency. A cash income of 50 with cashStarThreshold 30
         * passes. A token income of 50 is compared against tokenStarThreshold instead.
         */
        private fun GameScratchFragment.isIncomeAboveThreshold(
            info: UpdateGameValueInfo, confModel: ConfModel
        ): Boolean {
            val income = info.income
            return (income.isCahsh && income.number >= confModel.cashStarThreshold) || (!income.isCahsh && income.number >= confModel.tokenStarThreshold)
        }

        /**
         * Worked example: last shown at 1,000,000 ms, now 1,600,000 ms and an interval of 500,000
         * gives 600,000 ≥ 500,000, so the check passes.
         */
        private fun GameScratchFragment.shouldShowRating(confModel: ConfModel): Boolean {
            val lastShowRatingTime =
                PreferenceStore.getLong("key_last_show_rating_dialog_millis")
            val timeSinceLastShow = System.currentTimeMillis() - lastShowRatingTime
            return timeSinceLastShow >= confModel.starShowMinIntervalMillionSeconds
        }

        /**
         * Leaves only when nothing has been scratched yet or the scratch is complete, so a tap in
         * the middle of scratching does nothing.
         */
        private fun GameScratchFragment.onBackClicked(
            delegate: LuckScratchView,
            view: View
        ) {
            if (!getBinding().luckScratchView.isScratched() || delegate.isCompleted()) {
                findNavController().navigateUp()
            }
        }

        private fun GameScratchFragment.bindScratchModel(scratcheModel: ScratcheModel?) {
            getBinding().setScratchModel(scratcheModel)
        }

        /**
         * Any error posted by the view model closes the screen; the exception itself is not
         * inspected.
         */
        private fun GameScratchFragment.navigateUpOnError(error: Exception?) {
            findNavController().navigateUp()
        }

        /**
         * Used when the banner fails to load, so an empty banner slot does not stay in the layout.
         */
        private fun GameScratchFragment.clearBannerViews() {
            binding.bannerContainer.removeAllViews()
        }
    }

    /**
     * The !! requires that setGameItem has run in onViewCreated. The play count is updated and the
     * item posted before navigating away.
     */
    private fun submitAndClose() {
        CheckInManager.updatePlayCount()
        activityViewModel.postItem(viewModel.gameItemLiveData!!)
        findNavController().navigateUp()
    }

    /**
     * Shows a banner only when today's model sets isShowBottomBannerPlaque; a missing model counts
     * as false. The banner goes in at index 0 of the container.
     */
    private fun setupBannerAd() {
        val model: TodayModel? = ModelBoxes.todayBox.get()
        if (model?.isShowBottomBannerPlaque ?: false) {
            bannerLayout = IronSource.createBanner(requireActivity(), ISBannerSize.BANNER)
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            binding.bannerContainer.addView(bannerLayout, 0, lp)

            bannerLayout?.setBannerListener(object : BannerListener {
                override fun onBannerAdLoaded() {
                    // The SDK can call back after the fragment is detached, so the visibility
                    // change is skipped then.
                    if (!isAdded) return
                    bannerLayout?.visibility = View.VISIBLE
                    KarmaLog.instance.logVerbose(
                        "${GameScratchFragment::class.java.simpleName}#onBannerAdLoaded",
                        "karma_ad"
                    )
                }

                override fun onBannerAdLoadFailed(ironSourceError: IronSourceError?) {
                    // Posted with runOnUiThread so the views are removed on the main thread
                    // whatever thread the callback arrives on. Nothing happens once the activity
                    // is gone.
                    getActivityOrNull()?.run {
                        runOnUiThread { this@GameScratchFragment.clearBannerViews() }
                    }
                    KarmaLog.instance.logVerbose(
                        "${GameScratchFragment::class.java.simpleName}#onBannerAdLoadFailed ${ironSourceError?.errorMessage}",
                        "karma_ad"
                    )
                }

                override fun onBannerAdClicked() {
                    KarmaLog.instance.logVerbose(
                        "${GameScratchFragment::class.java.simpleName}#onBannerAdClicked",
                        "karma_ad"
                    )
                }

                override fun onBannerAdScreenPresented() {
                    KarmaLog.instance.logVerbose(
                        "${GameScratchFragment::class.java.simpleName}#onBannerAdScreenPresented",
                        "karma_ad"
                    )
                }

                override fun onBannerAdScreenDismissed() {
                    KarmaLog.instance.logVerbose(
                        "${GameScratchFragment::class.java.simpleName}#onBannerAdScreenDismissed",
                        "karma_ad"
                    )
                }

                override fun onBannerAdLeftApplication() {
                    KarmaLog.instance.logVerbose(
                        "${GameScratchFragment::class.java.simpleName}#onBannerAdLeftApplication",
                        "karma_ad"
                    )
                }
            })

            // Loading starts only after the listener is attached, so load results reach it.
            IronSource.loadBanner(bannerLayout)
        }
    }

    private fun GameScratchFragment.observeViewModel() {
        // An error of any kind sends the user back without a message.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { e -> navigateUpOnError(e) }
        // These observers follow the view lifecycle, so a recreated view does not add duplicates.
        viewModel.scratcheLiveData.observe(viewLifecycleOwner) { bindScratchModel(it) }
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { bindDrawIds(it) }
    }

    /**
     * Taking the view model from requireActivity shares the same ScratchItemViewModel instance
     * with the activity's other fragments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityViewModel =
            ViewModelProvider(requireActivity()).get(ScratchItemViewModel::class.java)
        registerBackPressHandler { true }
    }

    /**
     * Detaches from the EventNotifier singleton so it holds no reference to a destroyed fragment.
     */
    override fun onDestroy() {
        EventNotifier.instance.deleteObserver(this)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_game_scratch,
            container,
            false
        )
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a scratch item the round cannot start, so the screen closes at once.
        val model: GameItemScratcheModel? = arguments?.getParcelable(ARG_GROUP_MODEL)
        if (model == null) {
            findNavController().navigateUp()
            return
        }
        val mask: Bitmap? = arguments?.getParcelable(ARG_MASK)
        // The bitmap is removed after it is read. If the view is recreated, it therefore uses the
        // default R.drawable.scratch_mask.
        arguments?.remove(ARG_MASK)
        val scratchView = binding.luckScratchView
        if (mask != null) {
            scratchView.originMask = mask
        } else {
            scratchView.maskLayerDrawableIdres = R.drawable.scratch_mask
        }
        // The observers are attached before setGameItem feeds the view model.
        observeViewModel()

        viewModel.setGameItem(model)
        binding.setItem(model)
        val groupScratchModel = model

        // The luck control is disabled while scratching and enabled again on completion or reset.
        scratchView.onScratchListener = object : LuckScratchView.OnScratchListener {
            override fun onScratchStarted() {
                binding.setLuckEnabled(false)
            }

            override fun onScratchCompleted() {
                binding.setLuckEnabled(true)
                // Completion is ignored when the host is not a LuckyHomeActivity or the fragment
                // is detached.
                val activity = getActivityOrNull() as? LuckyHomeActivity ?: return
                // Offline, the card is reset so the user must scratch again. No reward dialog
                // opens.
                if (!NetworkUtils.instance.isNetworkAvailable(activity)) {
                    scratchView.reset()
                    ErrorException.handle()
                    return
                }

                // The doubling offer needs three things: viewAdsDouble, a rewarded video ready,
                // and at least three addRewards. If any is missing, the flow goes straight to
                // GameFinishedDialog with code 1.
                if (groupScratchModel.scratcheModel.viewAdsDouble) {
                    val addRewards = groupScratchModel.scratcheModel.addRewards
                    if (IronSource.isRewardedVideoAvailable() && addRewards != null && addRewards.size >= 3) {
                        bannerLayout?.run {
                            binding.bannerContainer.removeView(this)
                            BannerHelper.destroy(this)
                        }

                        val dialog: BaseDialogFragment = DiceDoubleDialog.newInstance(
                            ArrayList(addRewards),
                            groupScratchModel.scratcheModel.income!!,
                        )
                        dialog.show(childFragmentManager, DiceDoubleDialog::class.java.name)
                        return
                    }
                }
                // Passing false and no extra reward reports the base income only.
                val info = getViewModel().gameItemLiveData!!.buildUpdateInfo(false)
                val dialog: BaseDialogFragment =
                    GameFinishedDialog.newInstance(info, 1)

                dialog.show(childFragmentManager, GameFinishedDialog::class.java.name)
            }

            override fun onScratchReset() {
                binding.setLuckEnabled(true)
            }
        }

        setupBannerAd()
        binding.labelHead.leftIcon.setOnClickListener {
            onBackClicked(scratchView, it)
        }
    }


    /**
     * Builds the reward payload. The income is copied before the extra reward is added, so the
     * model's own income is left unchanged. Example: income 100 plus an extraReward of 100 reports
     * 200 while the model keeps 100. The doubled flag mirrors isCheckedIn, and every call here
     * passes false.
     */
    private fun GameItemScratcheModel.buildUpdateInfo(
        isCheckedIn: Boolean,
        extraReward: ExtraReward? = null
    ) =
        UpdateGameValueInfo(
            type = "scratch",
            cost = NodelInfo(),
            income = scratcheModel.income!!.copy()
                .apply { if (extraReward != null) number += extraReward.number },
            timestamp = gameAddActiontTimestampFromHomeData,
            today = gameAddActiontTodayFromHomeData,
            userTimestamp = System.currentTimeMillis(),
            name = gameAddActionName,
            doubled = isCheckedIn
        )

    /**
     * The card is reset in every case. ErrorException goes to the shared handler. An
     * ApiErrorException with code 5003 shows its message and still finishes the round through
     * submitAndClose. Any other failure only shows its message.
     */
    override fun onFinishFailed(requestCode: Int, e: Exception?) {
        getBinding().luckScratchView.reset()
        if (e is ErrorException) {
            ErrorException.handle()
        } else if (e is ApiErrorException && e.errorCode == 5003) {
            showToast(e.errorMessage, Toast.LENGTH_LONG)
            submitAndClose()
            return
        } else {
            showToast(e?.message)
        }
    }

    /**
     * Declining the doubling offer logs the skip and continues with the base income.
     */
    override fun onRewardClaimed(info: NodelInfo, requestCode: Int) {
        EventReporter.logEvent(
            EventNameBuilder.instance.buildClickDoubleSkipEvent(
                "scratch"
            )
        )
        val groupScratchModel = getViewModel().gameItemLiveData!!
        val updateInfo = groupScratchModel.buildUpdateInfo(false)
        // Skipping the double offer finishes with code 1, the same as a plain finish.
        val dialog: BaseDialogFragment =
            GameFinishedDialog.newInstance(updateInfo, 1)
        dialog.show(childFragmentManager, GameFinishedDialog::class.java.name)
    }

    /**
     * Adds the dice reward to the income and uses code 2, which onGameFinished reports as
     * isDouble.
     */
    override fun onRewardDoubled(info: NodelInfo, reward: ExtraReward, requestCode: Int) {
        EventReporter.logEvent(
            EventNameBuilder.instance.buildClickDoubleEvent("scratch")
        )

        val groupScratchModel = getViewModel().gameItemLiveData!!
        val updateInfo = groupScratchModel.buildUpdateInfo(false, reward)
        val dialog: BaseDialogFragment =
            GameFinishedDialog.newInstance(updateInfo, 2)
        dialog.show(childFragmentManager, GameFinishedDialog::class.java.name)
    }

    /**
     * Codes 1 and 2 lead to a rewarded video, a check-in or a direct submit, and log a success
     * event. Any other code submits at once. The rating check runs after either branch.
     */
    override fun onGameFinished(
        requestCode: Int,
        info: UpdateGameValueInfo
    ) {

        if (requestCode == 1 || requestCode == 2) {
            val scratcheModel: ScratcheModel = getViewModel().scratcheLiveData.value!!
            // Clearing all observers first makes this fragment the only one that update() is
            // delivered to when the video flow notifies.
            if (scratcheModel.viewAdsLast && IronSource.isRewardedVideoAvailable()) {
                EventNotifier.instance.run {
                    deleteObservers()
                    addObserver(this@GameScratchFragment)
                }
                IronSource.showRewardedVideo()
            } else if (CheckInManager.canCheckInToday()) {
                // A fresh CheckInDialog is shown each time (after a video, by its reward in
                // update()); finishing it posts the item through onCheckinFinished.
                val dialog: BaseDialogFragment = CheckInDialog()
                dialog.show(
                    childFragmentManager,
                    CheckInDialog::class.java.name
                )
            } else {
                submitAndClose()
            }

            // The event is logged after the next step has been started; the reward fields are null
            // if no scratch model has been posted.
            val eventCategory: String =
                "scratch"
            val eventName = EventNameBuilder.instance.buildClickActivitySuccessEvent(eventCategory)
            val scratcheModel1 = getViewModel().scratcheLiveData.value
            val income = scratcheModel1?.income
            EventReporter.instance.logEventOrDefault(
                eventName,
                ReportEvent(
                    eventName = eventName,
                    reward = income?.number,
                    rewardType = income?.unit,
                    isDouble = requestCode == 2,
                    gameDialogType = scratcheModel1?.name
                )
            )
        } else {
            submitAndClose()
        }


        // The rating dialog needs a config model, the interval to have passed, today's five-star
        // flag and a high enough income. The timestamp is saved only when a fragment manager was
        // found, preferring the parent fragment's child manager over the activity's.
        val confModel = ModelBoxes.confBox.get()
        if (confModel != null && shouldShowRating(confModel) && isShowFiveStarsToday() && isIncomeAboveThreshold(
                info,
                confModel
            )
        ) {
            val manager: FragmentManager? = parentFragment?.childFragmentManager
                ?: getActivityOrNull()?.supportFragmentManager
            manager?.run {
                val ratingDialog = RatingDialog.newInstance()
                ratingDialog.show(this, "javaClass")
                PreferenceStore.putLong(
                    "key_last_show_rating_dialog_millis",
                    System.currentTimeMillis()
                )
            }
        }
    }


    /**
     * Notifications from any other Observable, or those arriving while the fragment is detached,
     * are ignored.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (!isAdded) return
        if (o === EventNotifier.instance) {
            if (CheckInManager.canCheckInToday()) {
                val dialog: BaseDialogFragment = CheckInDialog()
                dialog.show(
                    childFragmentManager,
                    CheckInDialog::class.java.name
                )
            } else {
                submitAndClose()
            }
        }
    }

    /**
     * Finishing the check-in completes the round the same way as the other successful paths.
     */
    override fun onCheckinFinished() {
        submitAndClose()
    }

    /**
     * Called when the doubling page appears; it only logs the page-show event for scratch.
     */
    override fun onDialogShown(requestCode: Int) {
        EventReporter.logEvent(
            EventNameBuilder.instance.buildClickDoublePageShowEvent("scratch")
        )
    }

}
