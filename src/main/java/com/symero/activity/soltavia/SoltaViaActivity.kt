/*
 * A lottery-style picking screen: the user fills the normal-number grid on the first flipper page,
 * then picks a lucky number on the second, and submits them through SoltaViaViewModel. The
 * activity observes the view model's error, loading, upload-result and ball LiveData, and the ball
 * state drives the nav bar chip, the lucky grid highlight and the title button text. Three
 * adapters are wired by callbacks: picks in the normal grid are mirrored in the horizontal
 * selected list, and taps in that list undo picks. When an upload result arrives, either a
 * check-in dialog appears or the timing screen opens at once. The screen must be started with
 * createIntent so the LottoBaseInfo extra exists.
 */
package com.symero.activity.soltavia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import analytics2.EventNameBuilder
import analytics2.EventReporter
import app.checkin.CheckInManager
import app.dialog.CheckInDialog
import app.dialog.DefaultLoadingDialogController
import app.dialog.LoadingDialogController
import app.dialog.LotteryInstructionsDialog
import app.store.AppData as ModelBoxes
import app.ui.binding.MainScreenBinding
import app.util.showToast
import com.symero.activity.base.KarmaBaseActivity
import com.symero.spi.model.LottoBaseInfo
import com.symero.spi.model.LottoUserResultModel
import com.symero.spi.model.NodelInfo
import com.symero.ui.layout.FixGridLayoutManager
import com.symero.ui.layout.FixLinearLayoutManager
import games.money.free.scatcher.lucky.star.R
import soltavia.SoltaViaViewModel
import soltavia.LottoBall
import soltavia.LottoNumberAdapter
import soltavia.NumberPickAdapter
import soltavia.ResultNumberAdapter
import soltavia.SpacingItemDecoration
import app.event.EventType
import app.event.LoadingState
import share.PreferenceStore

/**
 * Loading dialog calls are delegated to loadingHelper, and CheckInDialogListener lets the check-in
 * dialog call onCheckinFinished when it closes.
 */
class SoltaViaActivity : KarmaBaseActivity(), View.OnClickListener, LoadingDialogController,
    CheckInDialog.CheckInDialogListener {
    private lateinit var mBinding: MainScreenBinding
    private val loadingHelper = DefaultLoadingDialogController()

    /**
     * Set in onCreate from the intent extra, and read by the subtitle and by the upload in
     * onClick.
     */
    private lateinit var mLottoBaseInfo: LottoBaseInfo
    /**
     * The strings are lazy so getString runs on first use, after the activity has a context, not
     * while the activity object is being constructed.
     */
    private val quickPickText by lazy { getString(R.string.quick_pick_capital) }
    private val continueText by lazy { getString(R.string.continue_capital) }
    private val submitText by lazy { getString(R.string.submit_capital) }
    private val normalNumText by lazy { getString(R.string.lotto_pick_normal_num) }
    private val luckyNumText by lazy { getString(R.string.lotto_pick_lucky_num) }
    private val normalNumberAdapter by lazy { NumberPickAdapter() }
    private val luckyNumberAdapter by lazy { LottoNumberAdapter() }
    private val selectedNumberAdapter by lazy { ResultNumberAdapter() }
    private val spacingDecoration by lazy { SpacingItemDecoration() }
    /**
     * Scoped to this activity through ViewModelProvider, so the same instance survives
     * configuration changes.
     */
    private val mViewModel by lazy { ViewModelProvider(this).get(SoltaViaViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_lotto)
        // Throws if the extra is missing, because fromIntent uses !!.
        mLottoBaseInfo = fromIntent(intent)
        mBinding.apply {
            closeIcon.setOnClickListener(this@SoltaViaActivity)
            title.setOnClickListener(this@SoltaViaActivity)
            navBar.root.setOnClickListener(this@SoltaViaActivity)
            icon.setOnClickListener(this@SoltaViaActivity)
            subtitle.text = mLottoBaseInfo.nextRevealFormatDay
        }
        // init runs before the observers are attached.
        mViewModel.init()
        mViewModel.errorChannel.observe(this) { showError(it) }
        mViewModel.getResultFlow().observe(this) { handleUploadState(it) }
        mViewModel.uploadNumberResultLive.observe(this) { handleUploadResult(it) }
        mViewModel.ballsLiveData.observe(this) { updateStatus(it) }
        // Posting defers the recycler setup, the adapter callbacks and the instruction dialog
        // until after onCreate has returned.
        mBinding.title.post { setupRecyclers() }
    }

    private fun setupRecyclers() {
        mBinding.middleList.apply {
            // The normal and lucky grids both use 10 columns.
            layoutManager = FixGridLayoutManager(context, 10).apply {
                setSupportsPredictiveItemAnimations(false)
            }
            addItemDecoration(spacingDecoration)
            adapter = normalNumberAdapter
        }
        mBinding.topList.apply {
            layoutManager = FixGridLayoutManager(context, 10).apply {
                setSupportsPredictiveItemAnimations(false)
            }
            addItemDecoration(spacingDecoration)
            adapter = luckyNumberAdapter
        }
        mBinding.bottomList.apply {
            layoutManager = FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false).apply {
                setSupportsPredictiveItemAnimations(false)
            }
            adapter = selectedNumberAdapter
        }

        // The callback gets the grid position, which is also used as the item to toggle in the
        // selected list. notifyDataSetChanged refreshes the whole list because toggling may add or
        // remove an entry.
        normalNumberAdapter.onSelectionChanged = { position, isSelection ->
            mBinding.title.text = if (isSelection) continueText else quickPickText
            selectedNumberAdapter.toggle(position)
            selectedNumberAdapter.notifyDataSetChanged()
        }
        // The lucky pick goes through the view model, and ballsLiveData then calls updateStatus to
        // redraw the grid and the chip.
        luckyNumberAdapter.listener = { position, checked ->
            mBinding.title.text = if (checked) submitText else quickPickText
            mViewModel.selectBall(position, true)
        }
        // What a tap on a picked number does depends on which flipper page is showing.
        selectedNumberAdapter.listener = { position ->
            val flipper = mBinding.flipper
            if (flipper.currentView == mBinding.middleList) {
                // On the normal page the number is removed from both lists, and the title shows
                // Continue only if the grid is still full.
                normalNumberAdapter.deselect(position)
                normalNumberAdapter.notifyItemChanged(position)
                selectedNumberAdapter.toggle(position)
                selectedNumberAdapter.notifyDataSetChanged()
                mBinding.title.text = if (normalNumberAdapter.isFull) continueText else quickPickText
            } else if (flipper.currentView == mBinding.topList) {
                // Tapping a picked number on the lucky page goes back to the normal numbers
                flipper.showPrevious()
                mBinding.emptyText.text = normalNumText
                // This is the same reset(false) that the nav bar tap uses when it leaves the lucky
                // page.
                mViewModel.reset(false)
                // Only non-negative positions are toggled back in the normal grid and the selected
                // list.
                if (position >= 0) {
                    normalNumberAdapter.toggle(position)
                    normalNumberAdapter.notifyItemChanged(position)
                    selectedNumberAdapter.toggle(position)
                    selectedNumberAdapter.notifyDataSetChanged()
                }
                mBinding.title.text = if (normalNumberAdapter.isFull) continueText else quickPickText
            }
        }

        // Show the lotto instructions automatically on entry
        if (!PreferenceStore.isLottoInstructionsShown()) {
            val baseInfo = ModelBoxes.lottoBaseInfoBox.get()
            val items = baseInfo?.measures
            if (!items.isNullOrEmpty()) {
                // The cast to ArrayList throws ClassCastException if measures holds a different
                // List type.
                val dialog = LotteryInstructionsDialog.newInstance(items as ArrayList<NodelInfo>)
                dialog.show(
                    supportFragmentManager,
                    LotteryInstructionsDialog::class.java.name
                )
            }
        }
    }

    private fun showError(e: Exception) {
        showToast(e.message)
    }

    /**
     * Any state other than LoadingState, such as a success or an error, dismisses the dialog.
     */
    private fun handleUploadState(state: EventType) {
        if (state is LoadingState) {
            showLoadingWithTxtDialog(this)
        } else {
            dismissLoadingDialog(this)
        }
    }

    private fun handleUploadResult(result: LottoUserResultModel) {
        // In the else branch finish() does not return early, so the day's play count and logging
        // still run.
        if (CheckInManager.canCheckInToday()) {
            val dialog = CheckInDialog.newInstance()
            dialog.show(supportFragmentManager, CheckInDialog::class.java.name)
        } else {
            onCheckinFinished()
        }
        // This runs on both branches, whether or not the check-in dialog was shown.
        CheckInManager.updatePlayCount()
        EventReporter.logEvent(EventNameBuilder.buildClickActivitySuccessEvent("lotto"))
    }

    private fun updateStatus(ball: LottoBall) {
        // A negative number means no lucky ball is set, so the chip shows "?".
        mBinding.navBar.setLabel(if (ball.number < 0) "?" else ball.number.toString())
        mBinding.navBar.setSelected(ball.isLuckNumber)
        mBinding.navBar.setHighlighted(ball.isChecked)
        mBinding.navBar.root.isVisible = ball.showing

        if (ball.number >= 0) {
            // The ball number is also the lucky grid position of that ball.
            luckyNumberAdapter.selectedPosition = ball.number
            luckyNumberAdapter.notifyItemChanged(ball.number)
        } else {
            // When there is no ball, any non-negative position returned by consumeSelection is
            // redrawn so its old highlight clears.
            val pos = luckyNumberAdapter.consumeSelection()
            if (pos >= 0) {
                luckyNumberAdapter.notifyItemChanged(pos)
            }
        }

        // The checks run in order: Submit if the view model has a lucky selection, otherwise
        // Continue on a full normal page, otherwise Quick pick.
        mBinding.title.text = if (mViewModel.hasSelection()) {
            submitText
        } else {
            val currentView = mBinding.flipper.currentView
            if (currentView == mBinding.middleList && normalNumberAdapter.isFull) {
                continueText
            } else {
                quickPickText
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == mBinding.closeIcon) {
            onBackPressed()
        } else if (v == mBinding.navBar.root) {
            // The nav bar chip returns from the lucky page to the normal page.
            mBinding.flipper.showPrevious()
            mViewModel.reset(false)
            mBinding.title.text = continueText
        } else if (v == mBinding.title) {
            // The button either quick-picks, moves on to the lucky number, or submits
            val flipper = mBinding.flipper
            // The title button quick-picks on an incomplete normal page, moves on when the page is
            // full, and on the lucky page picks or submits.
            if (flipper.currentView == mBinding.middleList) {
                if (normalNumberAdapter.isFull) {
                    flipper.showNext()
                    mBinding.emptyText.text = luckyNumText
                    mBinding.title.text = quickPickText
                    // reset(true) runs on entering the lucky page, and reset(false) runs on every
                    // path that leaves it.
                    mViewModel.reset(true)
                } else {
                    normalNumberAdapter.fillRandom()
                    normalNumberAdapter.notifyDataSetChanged()
                    mBinding.title.text = continueText
                    val selection = normalNumberAdapter.selectedNumbers
                    // addMissing brings the bottom list in line with the randomly filled selection
                    // without rebuilding it.
                    selectedNumberAdapter.addMissing(selection)
                    selectedNumberAdapter.notifyDataSetChanged()
                }
            } else if (flipper.currentView == mBinding.topList) {
                // The upload list keeps the bottom list's order and adds the lucky number last.
                // For example, picks 3, 17 and 42 with lucky 7 give the list 3, 17, 42, 7.
                val selection = selectedNumberAdapter.numbers
                if (luckyNumberAdapter.hasSelection()) {
                    // The lucky number is read from the view model, not from luckyNumberAdapter.
                    val luckNumber = mViewModel.ballNumber
                    val allSelection = arrayListOf<Int>().apply {
                        addAll(selection)
                        add(luckNumber)
                    }
                    mViewModel.uploadNumbers(mLottoBaseInfo.nextRevealDay, allSelection)
                    EventReporter.logEvent("play_lotto_submit_numbers")
                } else {
                    // With no lucky pick yet, this one tap picks one through the view model, and
                    // the title changes to Submit.
                    mViewModel.pickLuckyNumber()
                    mBinding.title.text = submitText
                }
            }
        } else if (v == mBinding.icon) {
            val baseInfo = ModelBoxes.lottoBaseInfoBox.get()
            val items = baseInfo?.measures
            if (!items.isNullOrEmpty()) {
                val dialog = LotteryInstructionsDialog.newInstance(items as ArrayList<NodelInfo>)
                dialog.show(
                    supportFragmentManager,
                    LotteryInstructionsDialog::class.java.name
                )
            }
        }
    }

    /**
     * Both loading methods forward to loadingHelper.
     */
    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancel: Boolean) {
        loadingHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancel)
    }

    fun dismissLoadingDialog(activityOrFragment: LifecycleOwner) {
        loadingHelper.dismissLoadingDialog(activityOrFragment)
    }

    override fun onCheckinFinished() {
        // The !! throws if no upload result has been posted yet. This is reached only from
        // handleUploadResult or from the check-in dialog that it opened.
        val result = mViewModel.uploadNumberResultLive.value!!
        SoltaViaTimingActivity.start(this, result)
        // Finishing after the start removes this screen from the back stack.
        finish()
    }

    companion object {
        /**
         * The same key is used to write the extra in createIntent and to read it in fromIntent.
         */
        private const val KEY_LOTTO_MODEL = "KEY_LOTTO_MODEL"

        fun fromIntent(intent: Intent): LottoBaseInfo {
            return intent.getParcelableExtra(KEY_LOTTO_MODEL)!!
        }

        fun createIntent(ctx: Context, lottoBaseInfo: LottoBaseInfo): Intent {
            return Intent(ctx, SoltaViaActivity::class.java).apply {
                putExtra(KEY_LOTTO_MODEL, lottoBaseInfo)
            }
        }
    }
}
