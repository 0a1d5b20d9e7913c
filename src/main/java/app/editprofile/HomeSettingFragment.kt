/*
 * Runs the settings tab, which shows the user's cash and token balances and turns taps into
 * screens, dialogs and logout. Balances come from the stored login info, which SettingViewModel
 * publishes as LiveData, and the stored info is also bound straight into the layout by refresh. A
 * LoginInfoChangedEvent on the EventBus makes the view model reload the stored info, so any change
 * redraws the balances. Logout runs through the view model, whose task flow, error channel and
 * result LiveData drive the loading dialog, toasts and the return to the main screen. When the tab
 * becomes visible it may show an interstitial ad, limited by a stored timestamp and a configured
 * interval.
 */
package app.editprofile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ads.InterstitialAdManager
import app.checkin.NumberFormatter
import app.dialog.ChoiceDialog
import app.dialog.DefaultLoadingDialogController
import app.dialog.GameFinishedDialog
import app.dialog.LoadingDialogController
import app.dialog.RatingDialog
import errors.ErrorException
import app.velsabex.FlyAnimator
import app.home.ThresholdGate
import com.symero.activity.launch.StarMainActivity
import app.event.Event
import app.event.LoadingState
import app.store.AppData as ModelBoxes
import app.ui.binding.HomeSettingBinding
import app.util.launchOnMain
import app.util.showDialogFragment
import app.util.showToast
import app.values.LoginInfoChangedEvent
import analytics2.EventReporter
import com.symero.activity.base.KarmaWebActivity
import com.symero.activity.home.LuckyHomeActivity
import com.symero.activity.reward.RewardCashActivity
import com.symero.activity.reward.RewardTokenActivity
import com.symero.activity.settings.EditUserInfoActivity
import com.symero.ad.adload.AbstractRewardedAd
import com.symero.spi.model.UpdateGameValueInfo
import games.money.free.scatcher.lucky.star.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.BackPressFragment
import ui.BaseDialogFragment
import share.PreferenceStore

class HomeSettingFragment :
    BackPressFragment(),
    View.OnClickListener,
    LoadingDialogController by DefaultLoadingDialogController(),
    ThresholdGate,
    BaseDialogFragment.FeedbackDialogListener,
    GameFinishedDialog.OnGameFinishedDialogListener {

    val viewModel by lazy {
        ViewModelProvider(this)[SettingViewModel::class.java]
    }

    override fun onFinishFailed(gameId: Int, e: Exception?) {
        showToast(e?.message)
    }

    override fun onGameFinished(gameId: Int, info: UpdateGameValueInfo) {

    }

    override fun onClick(v: View?) {
        // Taps that FlyAnimator judges too close to the previous one are dropped before any branch
        // runs, so a double tap cannot open two screens.
        if (FlyAnimator.instance.isClickTooSoon()) return


        when (v) {
            binding.redeemCashButton, binding.cashPanel -> {
                // Login info that is not bound yet counts as a zero balance, and isCashViewAllowed
                // then decides whether the redeem screen may open.
                val cash = binding.loginInfo?.cash ?: 0L
                if (!isCashViewAllowed(cash)) return
                startActivity(Intent(activity, RewardCashActivity::class.java))
                EventReporter.logEvent("click_profile_redeem_cash")
            }
            binding.redeemTokenButton, binding.tokenPanel -> {
                // The token branch works the same way as the cash branch: a missing balance is
                // passed to the gate as 0.
                val token = binding.loginInfo?.token ?: 0L
                if (!isTokenViewAllowed(token)) return
                startActivity(Intent(activity, RewardTokenActivity::class.java))
                EventReporter.logEvent("click_profile_redeem_tokens")
            }
            binding.viewProfileButton -> {
                startActivity(Intent(activity, EditUserInfoActivity::class.java))
                EventReporter.logEvent("click_view_profile")
            }
            binding.feedbackButton -> {
                RatingDialog.newInstance().show(childFragmentManager, RatingDialog::class.java.name)
                EventReporter.logEvent("feedback_click")
            }
            binding.privacyPolicyButton -> {
                KarmaWebActivity.start(
                    this,
                    getString(R.string.privacy_policy),
                    "https://www.game-studio.example/privacy.html"
                )
                EventReporter.logEvent("click_privacy_policy")
            }
            binding.termsOfServiceButton -> {
                KarmaWebActivity.start(
                    this,
                    getString(R.string.service_terms),
                    "https://www.game-studio.example/term_of_use.html"
                )
                EventReporter.logEvent("click_terms_of_service")
            }
            binding.logOutButton -> {
                // Only the choice dialog is shown here; the actual logout starts in
                // onLogOutConfirm, which the dialog calls back.
                showDialogFragment(ChoiceDialog::class.java)
                EventReporter.logEvent("click_log_out")
            }
        }
    }


    /**
     * Assigned in onCreateView, so onViewCreated, refresh and onClick all rely on the view having
     * been created first.
     */
    private lateinit var binding: HomeSettingBinding

    override fun onResume() {
        super.onResume()
        // The stored login info may have changed while another screen was on top, so it is
        // re-bound on every resume.
        refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<HomeSettingBinding>(
            inflater,
            R.layout.fragment_home_setting,
            container,
            false
        )
        return binding.root
    }

    // Shows the tab interstitial only when enabled for today and the configured interval has passed.
    fun showTabPlaque() {

        // Each of the three inputs can be missing: a null flag or interval blocks the ad.
        val canShow = ModelBoxes.todayBox.get()?.isShowTablePlaque

        val adInterval = ModelBoxes.confBox.get()?.tablePlaqueIntervalMillis

        val lastShowTime = PreferenceStore.instance.getLong("key_last_time_show_tab_plaque_millis")

        // Example: last shown at 1,000,000 ms with an interval of 300,000. At 1,200,000 the gap is
        // 200,000, so nothing shows. At 1,300,000 the gap equals the interval, so the ad is
        // fetched.
        if (canShow == true && adInterval != null && System.currentTimeMillis() - lastShowTime >= adInterval) {
            val activity = this.activity as? LuckyHomeActivity
            activity ?: return
            // Only a result that is an AbstractRewardedAd is shown; any other result, null
            // included, is ignored without retrying.
            when (val fetchAd = InterstitialAdManager.fetchAd(activity, true)) {
                is AbstractRewardedAd -> {
                    fetchAd.showRewardedAd(
                        owner = this,
                        passRepeatTimeLimit = false,
                        onAdClose = ShowPlaqueCallback
                    )
                }
                else -> {}
            }
        }
    }

    // Stores the time the tab interstitial was last shown.
    private object ShowPlaqueCallback : (Event<Boolean>) -> Unit? {
        override fun invoke(event: Event<Boolean>): Unit? {
            // The timestamp is written only when the close event yields content, so the interval
            // restarts only after such an event.
            event.contentOrNull() ?: return null
            PreferenceStore.instance.putLong(
                "key_last_time_show_tab_plaque_millis",
                System.currentTimeMillis()
            )
            return Unit
        }
    }

    fun refresh() {
        launchOnMain {
            val loginInfo = ModelBoxes.loginInfoBox.get()
            // This sets the binding variable that onClick later reads through binding.loginInfo,
            // which is separate from the text updates made by the LiveData observer.
            binding.setLoginInfo(loginInfo)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Tab switching hides and shows this fragment, so becoming visible counts as another
        // chance to refresh and to show the ad.
        if (!hidden) {
            refresh()
            showTabPlaque()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.redeemCashButton.setOnClickListener(this)
        binding.redeemTokenButton.setOnClickListener(this)
        binding.cashPanel.setOnClickListener(this)
        binding.tokenPanel.setOnClickListener(this)
        binding.viewProfileButton.setOnClickListener(this)
        binding.feedbackButton.setOnClickListener(this)
        binding.privacyPolicyButton.setOnClickListener(this)
        binding.termsOfServiceButton.setOnClickListener(this)
        binding.logOutButton.setOnClickListener(this)

        viewModel.refreshLoginInfo()

        viewModel.getLogOutResult().observe(viewLifecycleOwner) {
            // Comparing with true means both false and null fall through to the failure toast.
            if (it == true) {
                startActivity(activity?.let { host -> StarMainActivity.createIntent(host) })
            } else {
                showToast("fail")
            }
        }
        viewModel.errorChannel.observe(viewLifecycleOwner) {
            // ErrorException is passed to its own static handler; any other error only shows its
            // message, or an empty toast if it has none.
            if (it is ErrorException) {
                ErrorException.handle()
            } else {
                showToast(it.message.orEmpty())
            }
        }
        // LoadingState opens the loading dialog; every other state closes it.
        viewModel.getTaskFlow().observe(viewLifecycleOwner) {
            when (it) {
                is LoadingState -> {
                    showLoadingWithTxtDialog(this)
                }
                else -> {
                    DefaultLoadingDialogController().dismissLoadingDialog(this)
                }
            }
        }

        viewModel.getLoginInfo().observe(viewLifecycleOwner) {
            // The formatted balances are written straight into the text views each time the view
            // model publishes new login info.
            binding.cashText.text = NumberFormatter.formatCashNoUnit(it.cash)
            binding.tokenText.text = NumberFormatter.formatToken(it.token)
        }

        // The flag is cleared before the ad attempt, so a later recreation of the view does not
        // try again from here.
        if (isCreated) {
            isCreated = false
            showTabPlaque()
        }
    }

    override fun onDestroy() {
        // This undoes the registration made in onCreate, so the bus holds no reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * MAIN thread mode is needed because refreshLoginInfo sets LiveData.value, which must run on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginInfoChangedEvent(event: LoginInfoChangedEvent) {
        viewModel.refreshLoginInfo()
    }

    override fun onLogOutCancel() {
        EventReporter.logEvent("click_log_out_no")
    }

    override fun onLogOutConfirm() {
        // The outcome comes back asynchronously through the getLogOutResult observer set up in
        // onViewCreated.
        viewModel.startLogOut()
        EventReporter.logEvent("click_log_out_yes")
    }

}
