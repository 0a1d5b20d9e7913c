/*
 * Shows one gift card and drives its redeem flow from the view model's status. The card and an
 * optional active-redeem string arrive as intent extras, written by newIntent and read back by
 * getGiftCard and getActiveRedeem. In the editable status, the redeem button checks the code
 * input, opens LocationActivity for a result, and then sends the picked location and the code to
 * startRedeemRequestByToken. Status changes rewrite the button label, the editable flag and the
 * message through the binding. When the redeem succeeds, the screen reports an event, returns
 * RESULT_OK to its caller and finishes.
 */
package com.symero.activity.reward

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import analytics2.EventReporter
import app.ui.binding.GiftCardBinding
import com.symero.activity.base.KarmaBaseActivity
import com.symero.activity.home.LuckyHomeActivity
import com.symero.business.eventmanager.ReportEvent
import com.symero.business.location.LocationActivity
import com.symero.spi.model.GiftCard
import app.dialog.DefaultLoadingDialogController
import app.dialog.LoadingDialogController
import errors.ErrorMessageException
import errors.LocationException
import app.event.EventType
import app.event.LoadingState as LoadingEvent
import games.money.free.scatcher.lucky.star.R
import permission.PermissionHelper
import profile.ProfileViewModel
import app.reward.ErrorState
import app.reward.IdleState
import app.reward.LoadingState
import app.reward.ResultState
import app.reward.RewardDetailViewModel
import app.reward.SuccessState
import ui.BaseDialogFragment
import app.util.showToast

class RewardDetailActivity : KarmaBaseActivity(), View.OnClickListener,
    BaseDialogFragment.FeedbackDialogListener,
    LoadingDialogController {

    /**
     * Assigned in onCreate; every observer and click handler depends on it being set.
     */
    private lateinit var mBind: GiftCardBinding

    private val viewModel: RewardDetailViewModel by lazy {
        ViewModelProviders.of(this).get(RewardDetailViewModel::class.java)
    }

    private val profileViewModel: ProfileViewModel by lazy {
        ViewModelProviders.of(this).get(ProfileViewModel::class.java)
    }

    private val loadingHelper = DefaultLoadingDialogController()

    /**
     * These strings are lazy because getString needs the activity's context, which is not attached
     * yet while fields are initialised in the constructor.
     */
    private val gotItText by lazy { getString(R.string.got_it) }

    private val submitText by lazy { getString(R.string.submit_capital) }

    private val freeTokensText by lazy { getString(R.string.free_tokens) }

    private val businessDaysText by lazy { getString(R.string.gift_card_business_days) }

    private val encourageText by lazy { getString(R.string.encourage_play) }

    private val restockText by lazy { getString(R.string.the_prize_will_be_restocked_soon) }

    // Request code for picking a location before redeeming
    private val requestCode = 1233

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.setContentView(this,
            R.layout.activity_reward_detail
        )
        PermissionHelper.ensureFragment(this)
        mBind.redeemButton.setOnClickListener(this)
        mBind.closeView.setOnClickListener(this)
        // Observers are attached before updateCard, so the first card and status it publishes
        // reach the binding.
        observeViewModel()
        // getGiftCard throws if the intent lacks a GiftCard extra, so this screen has to be
        // started with newIntent.
        viewModel.updateCard(
            getGiftCard(
                this.intent
            ),
            getActiveRedeem(this.intent)
        )
    }

    /**
     * This returns from the LocationActivity opened in onClick. RESULT_OK with data reads the
     * location and the current code text, which the user may have edited meanwhile. RESULT_OK
     * without data is ignored, RESULT_CANCELED shows the LocationException message, and any other
     * result code does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val location = LocationActivity.getLocationInfo(data)
                    val code = mBind.codeInput.text.toString()
                    viewModel.startRedeemRequestByToken(location, code)
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                showToast(this, LocationException().localizedMessage)
            }
        }
    }

    override fun onClick(view: View?) {
        if (view == mBind.redeemButton) {
            // The button's job depends on the current status. LoadingState is the only editable
            // one and submits the code, SuccessState goes home, and any other status, including a
            // null value before the first emission, goes back.
            when (viewModel.statusLive.value) {
                is LoadingState -> {
                    // A blank code shows the input's hint as a toast and stops here, so
                    // LocationActivity is never opened without a code.
                    if (mBind.codeInput.text.isBlank()) {
                        showToast(this, mBind.codeInput.hint)
                        return
                    }
                    EventReporter.logEvent("click_submit_redeem_gift_card")
                    startActivityForResult(
                        Intent(
                            this,
                            LocationActivity::class.java
                        ), this.requestCode
                    )
                }
                is SuccessState -> {
                    val intent = Intent(this,
                        LuckyHomeActivity::class.java
                    )
                    // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing
                    // LuckyHomeActivity and hands it this intent instead of creating a new
                    // instance.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }
                else -> onBackPressed()
            }
        } else if (view == mBind.closeView) {
            onBackPressed()
        }
    }

    override fun requestPermission() {
        super.requestPermission()
    }

    override fun openLocationSettings() {
        // NEW_TASK launches the system location settings screen in its own task.
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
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
        viewModel.cardLive.observe(this) { onGiftCardChanged(this, it) }
        viewModel.getLoaderFlow().observe(this) { onLoadingState(this, it) }
        viewModel.errorChannel.observe(this) { onError(this, it) }
        viewModel.signalFlow.observe(this) { onRedeemSuccess(this, it) }
        viewModel.statusLive.observe(this) { onStateChanged(this, it) }
    }

    /**
     * Inserts the given text into the gift_card_wait format string; an empty string still yields
     * the template's other words.
     */
    private fun getWaitText(activeRedeemGiftCard: String): String {
        return getString(R.string.gift_card_wait, activeRedeemGiftCard)
    }

    companion object {
        const val KEY_GIFT_CARD_INFO = "KEY_GIFT_CARD_INFO"

        const val KEY_ACTIVE_REDEEM = "KEY_ACTIVE_REDEEM"

        /**
         * A missing extra makes the cast fail, so this throws rather than returning null.
         */
        fun getGiftCard(intent: Intent): GiftCard {
            return intent.getParcelableExtra<Parcelable>(
                KEY_GIFT_CARD_INFO
            ) as GiftCard
        }

        fun getActiveRedeem(intent: Intent): String? {
            return intent.getStringExtra(KEY_ACTIVE_REDEEM)
        }

        /**
         * Writes the two extras under the same keys that getGiftCard and getActiveRedeem read; a
         * null activeRedeemType is stored and read back as null.
         */
        fun newIntent(
            ctx: Context,
            info: GiftCard,
            activeRedeemType: String?
        ): Intent {
            val intent = Intent(ctx, RewardDetailActivity::class.java)
            intent.putExtra(KEY_GIFT_CARD_INFO, info)
            intent.putExtra(KEY_ACTIVE_REDEEM, activeRedeemType)
            return intent
        }

        /**
         * Each status sets three binding values: a button label, an editable flag and a message.
         * LoadingState is the only status that makes the form editable. For ErrorState, a null
         * messageLive becomes an empty string in the wait text. Any other ResultState leaves the
         * binding as it was.
         */
        private fun onStateChanged(
            activity: RewardDetailActivity,
            it: ResultState
        ) {
            if (it is LoadingState) {
                activity.mBind.setCardNumber(activity.submitText)
                activity.mBind.setEditable(true)
                activity.mBind.setCardPin(activity.businessDaysText)
            } else if (it is ErrorState) {
                activity.mBind.setCardNumber(activity.gotItText)
                activity.mBind.setEditable(false)
                activity.mBind.setCardPin(activity.getWaitText(activity.viewModel.messageLive.value ?: ""))
            } else if (it is SuccessState) {
                activity.mBind.setCardNumber(activity.freeTokensText)
                activity.mBind.setEditable(false)
                activity.mBind.setCardPin(activity.encourageText)
            } else if (it is IdleState) {
                activity.mBind.setCardNumber(activity.gotItText)
                activity.mBind.setEditable(false)
                activity.mBind.setCardPin(activity.restockText)
            }
        }

        /**
         * False emissions are ignored. On true, the reported value is the current card's
         * priceToken, or null if cardLive holds no card. setResult runs before finish so that
         * RewardTokenActivity sees RESULT_OK and reloads its list.
         */
        private fun onRedeemSuccess(
            activity: RewardDetailActivity,
            it: Boolean
        ) {
            if (it) {
                showToast(activity, activity.getString(R.string.add_redeem_request_ok))
                EventReporter.dispatchEvent(
                    ReportEvent(
                        eventName = "redeem_tokens_success",
                        value = activity.viewModel.cardLive.value?.priceToken,
                        valueType = "token"
                    )
                )
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }

        /**
         * An ErrorMessageException closes the screen; other exceptions only show their message as
         * a toast.
         */
        private fun onError(activity: RewardDetailActivity, it: Exception) {
            if (it is ErrorMessageException) {
                activity.finish()
            } else {
                showToast(activity, it.message)
            }
        }

        /**
         * Any event that is not LoadingEvent dismisses the loading dialog.
         */
        private fun onLoadingState(activity: RewardDetailActivity, it: EventType) {
            if (it is LoadingEvent) {
                activity.showLoadingWithTxtDialog(activity)
            } else {
                activity.hideLoading(activity)
            }
        }

        /**
         * A null card is passed straight to the binding.
         */
        private fun onGiftCardChanged(activity: RewardDetailActivity, it: GiftCard?) {
            activity.mBind.setGiftCard(it)
        }
    }
}
