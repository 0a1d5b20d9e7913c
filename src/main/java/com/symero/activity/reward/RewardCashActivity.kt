/*
 * Shows a cash-reward screen whose body fragment is chosen by the view model's status and whose
 * bound cash info comes from the view model. onCreate inflates the layout, wires the gift icon as
 * a back button, attaches four LiveData observers and only then calls refresh. Loader events show
 * or dismiss a dialog through the shared DefaultLoadingDialogController, and errors either close
 * the screen or show a toast. The companion-object handlers take the activity as a parameter and
 * reach its private binding and helpers directly.
 */
package com.symero.activity.reward

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import app.ui.binding.GiftCashBinding
import com.symero.activity.base.KarmaBaseActivity
import com.symero.spi.model.GiftCashInfo
import app.dialog.DefaultLoadingDialogController
import app.dialog.LoadingDialogController
import errors.ErrorMessageException
import app.event.EventType
import app.event.LoadingState as LoadingEvent
import games.money.free.scatcher.lucky.star.R
import app.reward.CashUnavailableFragment
import app.reward.ErrorState
import app.reward.LoadingState
import app.reward.NotEnoughCashFragment
import app.reward.RedeemCashFragment
import app.reward.ResultState
import app.reward.RewardCashViewModel
import app.reward.SuccessState
import app.util.showToast

class RewardCashActivity : KarmaBaseActivity(), View.OnClickListener, LoadingDialogController {

    /**
     * Assigned in onCreate by data binding; any handler that runs earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBind: GiftCashBinding

    /**
     * Built on first access and scoped to this activity by ViewModelProviders, so the same
     * instance survives configuration changes.
     */
    private val viewModel: RewardCashViewModel by lazy {
        ViewModelProviders.of(this).get(RewardCashViewModel::class.java)
    }

    private val loadingHelper = DefaultLoadingDialogController()

    /**
     * The gift icon is the only view registered with this listener, so here it works as a back
     * button.
     */
    override fun onClick(view: View?) {
        if (view == mBind.giftIcon) {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_reward_cash)
        mBind.giftIcon.setOnClickListener(this)

        viewModel.errorChannel.observe(this) { onError(this, it) }
        viewModel.getLoaderFlow().observe(this) { onResultState(this, it) }
        viewModel.getCashInfo().observe(this) { onInfoChanged(this, it) }
        // Every status emission replaces the fragment in cash_fragment_layout, including a repeat
        // of the same status.
        viewModel.statusLive.observe(this) { showFragment(this, it) }
        // Called after all observers are attached, so every result refresh produces has a
        // listener.
        viewModel.refresh()
    }

    override fun showLoadingWithTxtDialog(
        activityOrFragment: LifecycleOwner,
        txt: String,
        isTransparent: Boolean
    ) {
        loadingHelper.showLoadingWithTxtDialog(activityOrFragment, txt, isTransparent)
    }

    fun hideLoading(activityOrFragment: LifecycleOwner) {
        loadingHelper.dismissLoadingDialog(activityOrFragment)
    }

    companion object {
        /**
         * LoadingState gives RedeemCashFragment, ErrorState gives CashUnavailableFragment and
         * SuccessState gives NotEnoughCashFragment; any other ResultState throws
         * IllegalStateException and crashes the screen.
         */
        private fun showFragment(activity: RewardCashActivity, state: ResultState) {
            val fragment = when (state) {
                LoadingState -> RedeemCashFragment()
                ErrorState -> CashUnavailableFragment()
                SuccessState -> NotEnoughCashFragment()
                else -> throw IllegalStateException("unkown fragment")
            }
            // replace drops whatever fragment the container held, and commit schedules the
            // transaction instead of running it at once.
            activity.supportFragmentManager
                .beginTransaction()
                .replace(R.id.cash_fragment_layout, fragment)
                .commit()
        }

        private fun onInfoChanged(activity: RewardCashActivity, it: GiftCashInfo) {
            activity.mBind.giftCash = it
        }

        /**
         * Any event other than LoadingEvent dismisses the dialog, not only a finished load.
         */
        private fun onResultState(activity: RewardCashActivity, it: EventType) {
            if (it is LoadingEvent) {
                activity.showLoadingWithTxtDialog(activity)
            } else {
                activity.hideLoading(activity)
            }
        }

        /**
         * An ErrorMessageException closes the screen; every other exception shows its message as a
         * toast and leaves the screen open.
         */
        private fun onError(activity: RewardCashActivity, it: Exception) {
            if (it is ErrorMessageException) {
                activity.finish()
            } else {
                showToast(activity, it.message)
            }
        }
    }
}
