/*
 * Lists gift cards in a single-column RecyclerView and opens RewardDetailActivity for the tapped
 * card. onCreate sets the toolbar, wires the adapter and back icon, attaches the view model
 * observers and then calls refreshAll. Loaded GiftCardsInfo fills the adapter, and tokenLiveData
 * sets the title text. A tap starts the detail screen for a result under request code 100, and a
 * RESULT_OK from it reloads everything through refreshAll.
 */
package com.symero.activity.reward

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import app.ui.binding.ListBinding
import com.symero.activity.base.KarmaBaseActivity
import com.symero.spi.model.GiftCardsInfo
import com.symero.ui.layout.FixGridLayoutManager
import app.dialog.DefaultLoadingDialogController
import app.dialog.LoadingDialogController
import errors.ErrorMessageException
import app.event.EventType
import app.event.LoadingState as LoadingEvent
import games.money.free.scatcher.lucky.star.R
import app.reward.GiftCardAdapter
import app.reward.RewardViewModel
import app.game.ToolbarModel
import app.util.showToast

class RewardTokenActivity : KarmaBaseActivity(), LoadingDialogController {

    private lateinit var mBind: ListBinding

    private val viewModel: RewardViewModel by lazy {
        ViewModelProviders.of(this).get(RewardViewModel::class.java)
    }

    private val loadingHelper = DefaultLoadingDialogController()

    /**
     * Built on first access; onCreate reaches it first, when it attaches it to the RecyclerView.
     */
    private val adapter by lazy { GiftCardAdapter() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the gift cards once the detail screen reports a successful redemption
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            viewModel.refreshAll()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.setContentView(this,
            R.layout.activity_reward_token
        )
        var reward = getString(R.string.reward)
        mBind.setListModel(ToolbarModel(reward))
        val rv = mBind.recyclerView
        // A span count of 1 lays the grid out as a single column.
        rv.layoutManager = FixGridLayoutManager(rv.context, 1)
        rv.adapter = adapter
        mBind.toolbar.iconImage.setOnClickListener { onBackClicked(this, it) }
        // The adapter reports the tapped position, which onItemClicked turns back into a card.
        adapter.onItemClick = { onItemClicked(this, it) }
        observeViewModel()
        // Runs after observers are attached, so the first loaded data reaches the adapter and the
        // title.
        viewModel.refreshAll()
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

    private fun observeViewModel() {
        viewModel.errorChannel.observe(this) { onError(this, it) }
        viewModel.loadState.observe(this) { onLoadingState(this, it) }
        viewModel.tokenLiveData.observe(this) { onTitleChanged(this, it) }
        viewModel.giftCardsLiveData.observe(this) { onGiftCardsLoaded(this, it) }
    }

    companion object {
        private fun adapterOf(activity: RewardTokenActivity): GiftCardAdapter {
            return activity.adapter
        }

        private fun viewModelOf(activity: RewardTokenActivity): RewardViewModel {
            return activity.viewModel
        }

        /**
         * The active-redeem value comes from the last loaded GiftCardsInfo and is null if nothing
         * has loaded yet. The request code 100 must match the check in onActivityResult, or a
         * successful redemption would not trigger a reload.
         */
        private fun onItemClicked(
            activity: RewardTokenActivity,
            position: Int
        ) {
            val card = adapterOf(
                activity
            ).getItem(position)
            val intent = RewardDetailActivity.newIntent(
                activity,
                card,
                viewModelOf(
                    activity
                ).giftCardsLiveData.value?.activeRedeemGiftCard
            )
            activity.startActivityForResult(intent, 100)
        }

        private fun onError(activity: RewardTokenActivity, it: Exception) {
            if (it is ErrorMessageException) {
                activity.finish()
            } else {
                showToast(activity, it.message)
            }
        }

        private fun onLoadingState(activity: RewardTokenActivity, it: EventType) {
            if (it is LoadingEvent) {
                activity.showLoadingWithTxtDialog(activity)
            } else {
                activity.hideLoading(activity)
            }
        }

        private fun onBackClicked(activity: RewardTokenActivity, view: View) {
            activity.onBackPressed()
        }

        private fun onTitleChanged(activity: RewardTokenActivity, it: String) {
            // If the binding exposes no titleText view, the safe call skips the update silently.
            activity.mBind.titleText?.text = it
        }

        /**
         * The adapter's list is swapped for the new one, and notifyDataSetChanged then redraws
         * every row rather than only the changed ones.
         */
        private fun onGiftCardsLoaded(
            activity: RewardTokenActivity,
            giftCards: GiftCardsInfo
        ) {
            val giftCardList = giftCards.giftCardList
            adapterOf(
                activity
            ).setItems(giftCardList)
            adapterOf(
                activity
            ).notifyDataSetChanged()
        }
    }
}
