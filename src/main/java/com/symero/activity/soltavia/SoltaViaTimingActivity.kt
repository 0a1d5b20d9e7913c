/*
 * Shows the user's chosen lotto numbers with a status label, and hands over to the reveal screen
 * once the view model says it is ready. onCreate reads a LottoUserResultModel from the launching
 * intent, fills a fixed horizontal row, and sets the label from the application store. It then
 * observes messageLive for later label text and visibleLive for the ready flag. When visibleLive
 * carries true, the same model is passed to SoltaViaRevealActivity and this activity finishes. The
 * companion builds the launch intent and can start it from any LifecycleOwner.
 */
package com.symero.activity.soltavia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.EventReporter
import app.dialog.LotteryInstructionsDialog
import app.store.AppData as ModelBoxes
import app.ui.binding.SoltaViaTimingBinding
import app.util.startIntent
import app.util.toContext
import com.symero.SymeRoApplication
import com.symero.activity.base.KarmaBaseActivity
import com.symero.spi.model.LottoUserResultModel
import com.symero.spi.model.NodelInfo
import com.symero.ui.layout.FixLinearLayoutManager
import soltavia.LottoNoticeViewModel
import soltavia.RevealNumber
import soltavia.RevealNumberAdapter
import app.event.Event

class SoltaViaTimingActivity : KarmaBaseActivity() {
    val viewModel: LottoNoticeViewModel by lazy {
        ViewModelProvider(this)[LottoNoticeViewModel::class.java]
    }

    val numbersAdapter: RevealNumberAdapter by lazy {
        RevealNumberAdapter()
    }

    private lateinit var mBinding: SoltaViaTimingBinding

    /**
     * The submit button finishes the screen directly, without going through onBackPressed.
     */
    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onMeasuresClicked(view: View) {
        // Returns quietly when there is no base info or no measures. The cast requires the list to
        // be an ArrayList at runtime.
        val list = ModelBoxes.lottoBaseInfoBox.get()?.measures
        if (list.isNullOrEmpty()) {
            return
        }
        LotteryInstructionsDialog.factory.newInstance(list as ArrayList<NodelInfo>)
            .show(supportFragmentManager, LotteryInstructionsDialog::class.java.name)
    }

    private fun onCountdownText(text: String) {
        mBinding.timingItem.labelView.text = text
    }

    /**
     * The event's content is cast to Boolean?. A null or false value leaves the screen as it is,
     * while true opens the reveal screen with the same model and finishes this one, so back does
     * not return here.
     */
    private fun onRevealReady(lottoResultInfo: LottoUserResultModel, event: Event<*>) {
        val revealReady = event.getContent() as Boolean?
        if (revealReady != null && revealReady) {
            startActivity(SoltaViaRevealActivity.createIntent(this, lottoResultInfo))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = SoltaViaTimingBinding.inflate(layoutInflater)
        mBinding = inflate
        setContentView(inflate.root)
        EventReporter.logEvent("play_lotto_view_numbers")


        val result = getResultFromIntent(intent)
        // Every number starts out unselected, and numbers must be non-null.
        numbersAdapter.setItems(result.numbers!!.map {
            RevealNumber(it, false)
        }.toMutableList())
        // This initial text stays until messageLive first emits.
        mBinding.timingItem.labelView.text = SymeRoApplication.getInstance().store.getTimingText()
        mBinding.numbersRecycler.layoutManager = FixLinearLayoutManager(mBinding.numbersRecycler.context, LinearLayoutManager.HORIZONTAL, false).apply {
            setScrollEnabled(false)
        }
        mBinding.numbersRecycler.adapter = numbersAdapter
        mBinding.submitButton.setOnClickListener(::onCloseClicked)
        mBinding.closeIcon.setOnClickListener(::onBackClicked)
        mBinding.instructionsIcon.setOnClickListener(::onMeasuresClicked)

        // The observer captures the result read from the intent, so the reveal screen gets the
        // same model.
        viewModel.visibleLive.observe(this) {
            onRevealReady(result, it)
        }

        viewModel.messageLive.observe(this, ::onCountdownText)
    }

    companion object TimingLauncher {
        val launcher get() = this

        /**
         * Delegates to startTiming.
         */
        fun start(lifecycleOwner: LifecycleOwner, lottoModel: LottoUserResultModel) = startTiming(lifecycleOwner, lottoModel)

        /**
         * Throws when the extra is missing.
         */
        fun getResultFromIntent(intent: Intent): LottoUserResultModel {
            return intent.getParcelableExtra<LottoUserResultModel>("KEY_LOTTO_RESULT")!!
        }

        fun createIntent(ctx: Context, lottoResultInfo: LottoUserResultModel): Intent {
            return Intent(ctx, SoltaViaTimingActivity::class.java).apply {
                putExtra("KEY_LOTTO_RESULT", lottoResultInfo)
            }
        }

        /**
         * Returns without starting anything when the owner yields no Context.
         */
        fun startTiming(lifecycleOwner: LifecycleOwner, lottoModel: LottoUserResultModel) {
            lifecycleOwner.startIntent(createIntent(lifecycleOwner.toContext()?: return, lottoModel))
        }
    }
}
