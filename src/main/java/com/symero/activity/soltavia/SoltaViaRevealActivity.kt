/*
 * Shows the result of a lotto round: the user's own numbers in one horizontal row, and six hidden
 * slots in a second row that fill in as the view model emits revealed balls. onCreate reads a
 * LottoUserResultModel from the launching intent, fills both adapters, wires clicks and LiveData
 * observers, and only then asks the view model for the result. Each ballStates emission fills the
 * next empty slot and can check one of the user's numbers. A nodeInfos emission re-enables the
 * submit button and either opens a GameFinishedDialog or clears the view model cache. Dialog
 * callbacks re-request the result or reset it, and loading-dialog calls are forwarded to a
 * DefaultLoadingDialogController.
 */
package com.symero.activity.soltavia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import analytics2.EventReporter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DefaultLoadingDialogController
import app.dialog.GameFinishedDialog
import app.dialog.LoadingDialogController
import app.dialog.LotteryInstructionsDialog
import app.dialog.RetryDialog
import app.store.AppData as ModelBoxes
import app.ui.binding.ActivitySoltaViaRevealBinding
import app.ui.binding.ToggleCardBinding
import app.util.inflateBinding
import app.util.isPositionValid
import app.util.showToast
import com.symero.activity.base.KarmaBaseActivity
import com.symero.spi.model.LottoBaseInfo
import com.symero.spi.model.LottoUserResultModel
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.ui.layout.FixLinearLayoutManager
import errors.ApiErrorException
import errors.ErrorException
import games.money.free.scatcher.lucky.star.R
import soltavia.SoltaViaRevealViewModel
import soltavia.RevealNumber
import soltavia.RevealNumberAdapter
import recycler.ItemListAdapter
import recycler.ItemStore
import app.event.EventType
import app.event.LoadingState
import recycler.BaseViewHolder

class SoltaViaRevealActivity: KarmaBaseActivity(), LoadingDialogController, RetryDialog.OnRetryDialogListener, GameFinishedDialog.OnGameFinishedDialogListener {
    /**
     * Receives every loading-dialog show and dismiss call this activity makes.
     */
    private val helper = DefaultLoadingDialogController()

    val viewModel: SoltaViaRevealViewModel by lazy {
        ViewModelProvider(this)[SoltaViaRevealViewModel::class.java]
    }

    val numbersAdapter: RevealNumberAdapter by lazy {
        RevealNumberAdapter()
    }
    /**
     * The six reveal slots; a negative number marks a slot that is still hidden.
     */
    val revealAdapter: NumbersAdapter by lazy {
        NumbersAdapter()
    }

    private lateinit var mBinding: ActivitySoltaViaRevealBinding
    private lateinit var mLottoInfo: LottoUserResultModel

    private fun onModelLoaded(model: LottoUserResultModel?) {

    }

    /**
     * Scans the slots in order and writes into the first one whose number is negative, then stops,
     * so each emission fills exactly one slot and is dropped once all six are filled. Example: for
     * slots [7, 12, -1, -1, -1, -1] and a revealed 30, index 2 becomes 30 and only index 2 is
     * redrawn.
     */
    private fun onNumberRevealed(revealed: RevealNumber) {
        // Fill the first slot that has not been revealed yet
        revealAdapter.getItems().forEachIndexed { index, number ->
            if (number.number < 0) {
                number.number = revealed.number
                number.isSelected = revealed.isSelected
                revealAdapter.notifyItemChanged(index)
                if (revealed.isSelected) {
                    val numbers = numbersAdapter.getItems()
                    val selectedIndex = revealed.selectedIndex
                    // A negative selectedIndex skips marking; a non-negative one must be a valid
                    // index into the user's numbers, or the lookup throws.
                    if (selectedIndex >= 0) {
                        numbers[selectedIndex].isSelected = true
                        numbersAdapter.notifyItemChanged(selectedIndex)
                    }
                }
                return
            }
        }
    }

    /**
     * The viewModel parameter supplies resultLive for the dialog, while this.viewModel is used for
     * clearing.
     */
    private fun onRevealResult(viewModel: SoltaViaRevealViewModel, info: NodelInfo?) {
        // Re-enabled on every result, including null, which also lets the logo act as back again.
        mBinding.submitButton.isEnabled = true
        if (info == null) {
            this.viewModel.clearCache()
            return
        }
        // A positive number opens the finish dialog; zero or a negative number resets. Both the
        // today box timestamp and resultLive's value must be present, since the !! operators throw
        // otherwise.
        if (info.number > 0L) {
            val value = UpdateGameValueInfo(
                "lotto",
                NodelInfo(),
                info,
                ModelBoxes.todayBox.get()?.timestamp!!,
                viewModel.resultLive.value!!.day,
                System.currentTimeMillis(),
                "lotto",
                false
            )
            GameFinishedDialog.newInstance(value).show(supportFragmentManager, "javaClass")
        } else {
            resetReveal()
        }
    }

    /**
     * Only clears the view model cache; the slot rows are not rebuilt here.
     */
    fun resetReveal() {
        viewModel.clearCache()
    }

    /**
     * Any event that is not a LoadingState dismisses the dialog.
     */
    private fun onResultStateChanged(event: EventType) {
        if (event is LoadingState) {
            showLoadingWithTxtDialog(this)
        } else {
            dismissLoadingDialog(this)
        }
    }

    private fun showErrorDialog(exception: Exception) {
        RetryDialog.newInstance().show(supportFragmentManager, RetryDialog::class.java.name)
    }

    /**
     * lottoBaseInfoBox must hold a value. The activity finishes after launching, so it leaves the
     * back stack.
     */
    private fun onContinueClicked(view: View) {
        startActivity(SoltaViaActivity.createIntent(this, ModelBoxes.lottoBaseInfoBox.get()!!))
        viewModel.clearCache()
        finish()
    }

    /**
     * Back from the logo only works while the submit button is enabled.
     */
    private fun onBackClicked(view: View) {
        if (mBinding.submitButton.isEnabled) {
            onBackPressed()
        }
    }

    /**
     * Returns quietly when there is no base info or no measures. The cast requires the list to be
     * an ArrayList at runtime.
     */
    private fun onMeasuresClicked(view: View) {
        val list = ModelBoxes.lottoBaseInfoBox.get()?.measures
        if (list.isNullOrEmpty()) {
            return
        }
        LotteryInstructionsDialog.factory.newInstance(list as ArrayList<NodelInfo>)
            .show(supportFragmentManager, LotteryInstructionsDialog::class.java.name)
    }

    /**
     * Either branch re-requests the result with the numbers and day taken from the launching
     * intent, and those numbers must be non-null.
     */
    override fun onRetry(code: Int) {
        if (code == 10) {
            val list = mLottoInfo.numbers!!
            viewModel.requestLottoResult(list, mLottoInfo.day)
            return
        }
        val list2 = mLottoInfo.numbers!!
        viewModel.requestLottoResult(list2, mLottoInfo.day)
    }

    /**
     * ErrorException goes to the shared handler, and ApiErrorException code 5003 shows its message and
     * resets without a retry. Anything else, including a null exception, offers a retry with code
     * 10.
     */
    override fun onFinishFailed(code: Int, e: Exception?) {
        if (e is ErrorException) {
            ErrorException.handleException()
            return
        }
        if (e is ApiErrorException && e.code == 5003) {
            showToast(e.errorMsg)
            resetReveal()
            return
        }
        RetryDialog.newInstance(code = 10).show(supportFragmentManager, RetryDialog::class.java.name)
    }

    override fun onGameFinished(balance: Int, info: UpdateGameValueInfo) {
        resetReveal()
    }

    /**
     * The binding is assigned before any listener or observer can use it. Observers are attached
     * before requestLottoResult so that the request's emissions are caught.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = ActivitySoltaViaRevealBinding.inflate(layoutInflater)
        mBinding = inflate
        setContentView(inflate.root)
        EventReporter.logEvent("play_lotto_view_result")


        val result = getResultFromIntent(intent)
        mLottoInfo = result

        // Every user number starts out unchecked.
        numbersAdapter.setItems(result.numbers!!.map {
            RevealNumber(it, false)
        }.toMutableList())
        // Six hidden slots, shown as "?" until revealed
        revealAdapter.setItems(Array(6) {
            RevealNumber(-1, false)
        }.toMutableList())
        mBinding.lottoItem.labelView.text = getString(R.string.lotto_reveal_now)
        // Both rows are horizontal with scrolling turned off.
        mBinding.revealRecycler.layoutManager = FixLinearLayoutManager(mBinding.revealRecycler.context, LinearLayoutManager.HORIZONTAL, false).apply {
            setScrollEnabled(false)
        }
        mBinding.revealRecycler.adapter = revealAdapter
        mBinding.userNumberRecycler.layoutManager = FixLinearLayoutManager(mBinding.userNumberRecycler.context, LinearLayoutManager.HORIZONTAL, false).apply {
            setScrollEnabled(false)
        }
        mBinding.userNumberRecycler.adapter = numbersAdapter
        mBinding.submitButton.setOnClickListener(::onContinueClicked)
        mBinding.logoImage.setOnClickListener(::onBackClicked)
        mBinding.instructionsIcon.setOnClickListener(::onMeasuresClicked)

        viewModel.resultLive.observe(this, ::onModelLoaded)
        viewModel.errorChannel.observe(this, ::showErrorDialog)
        viewModel.getEvents().observe(this) {
            onResultStateChanged(it)
        }
        viewModel.ballStates.observe(this, ::onNumberRevealed)
        viewModel.nodeInfos.observe(this) {
            onRevealResult(viewModel, it)
        }

        viewModel.requestLottoResult(result.numbers!!, result.day)
    }

    /**
     * Renders the six reveal slots from an ItemStore. It is an inner class, so it is tied to this
     * activity instance.
     */
    inner class NumbersAdapter : RecyclerView.Adapter<BaseViewHolder<ToggleCardBinding>>(), ItemListAdapter<RevealNumber> {
        val store = ItemStore<RevealNumber>()


        override fun getItemCount() = getSize()

        override fun onBindViewHolder(
            holder: BaseViewHolder<ToggleCardBinding>,
            position: Int
        ) {
            val binding = holder.binding
            // Binds only when the holder reports a valid position, and reads adapterPosition
            // rather than the position argument.
            if (holder.isPositionValid()) {
                val adapterPosition = holder.adapterPosition

                val item = getItem(adapterPosition)
                binding.setChecked(item.isSelected)
                // Only the last slot, index 5, is enabled, and only after it is revealed. Example:
                // slot 5 holding 30 is enabled, slot 3 holding 30 is not, and slot 5 holding -1 is
                // not.
                binding.setEnabled(item.number >= 0 && adapterPosition == 5)
                binding.setLabel(if (item.number >= 0) item.number.toString() else "?")
                // Hidden slots are marked selected, and revealed ones are not.
                binding.setSelected(item.number < 0)
                binding.executePendingBindings()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ToggleCardBinding> {
            val view: ToggleCardBinding = parent.inflateBinding(R.layout.item_lotto_reveal_number)
            return BaseViewHolder(view)
        }

        override fun setItems(items: MutableList<RevealNumber>) {
            this.store.setItems(items)
        }

        override fun getItems(): MutableList<RevealNumber> {
            return this.store.getItems()
        }

        fun getItem(position: Int): RevealNumber {
            return this.store.getItem(position)
        }

        fun getSize(): Int {
            return this.store.getSize()
        }


    }

    /**
     * createIntent and getResultFromIntent share the "KEY_LOTTO_RESULT" extra. launcher returns
     * this companion object itself.
     */
    companion object RevealLauncher {
        val launcher get() = this

        /**
         * Throws when the extra is missing.
         */
        fun getResultFromIntent(intent: Intent): LottoUserResultModel {
            return intent.getParcelableExtra<LottoUserResultModel>("KEY_LOTTO_RESULT")!!
        }

        fun createIntent(ctx: Context, lottoResultInfo: LottoUserResultModel): Intent {
            return Intent(ctx, SoltaViaRevealActivity::class.java).apply {
                putExtra("KEY_LOTTO_RESULT", lottoResultInfo)
            }
        }
    }

    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancel: Boolean) {
        helper.showLoadingWithTxtDialog(activityOrFragment, txt, cancel)
    }

    fun dismissLoadingDialog(activityOrFragment: LifecycleOwner) {
        helper.dismissLoadingDialog(activityOrFragment)
    }
}
