/*
 * Shows a list of extra reward entries through data binding and keeps it current from a view
 * model's LiveData streams, EventBus events and a free-spin countdown. onCreate registers the
 * EventBus subscriber, attaches the login host, fetches an ad and wires every observer; onDestroy
 * undoes these in reverse. Clicks on the slot views are matched to list items by view id and
 * dispatched by item name to dialogs, activities or navigation. Each state setter finds one item
 * by name, changes it in place and writes the same list back to the LiveData so the binding
 * redraws. A tab interstitial is shown only when a daily switch is on and a configured interval
 * has passed since the last recorded showing.
 */
package app.extra

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import analytics2.EventReporter
import app.ads.InterstitialAdManager
import app.ads.OfferWallAdManager
import app.checkin.NumberFormatter
import app.dialog.BindFacebookDialog
import app.dialog.CheckInDialog
import app.dialog.DefaultLoadingDialogController as DialogHelper
import app.dialog.DoubleDialog
import app.dialog.GameFinishedDialog
import app.dialog.LoadingDialogController
import app.dialog.SpecialRewardDialog
import errors.ErrorMessageException
import app.velsabex.FlyAnimator
import app.game.KarmaCountdownLiveData
import app.home.ThresholdGate
import android.os.CountDownTimer
import app.login.FacebookLoginResult
import app.login.LoginFragmentHost
import app.login.LoginResult
import app.login.LoginTokenRequest
import app.ranking.RankingFragment
import app.event.Event
import app.event.EventType
import app.event.LoadingState
import app.store.AppData as ModelBoxes
import app.ui.binding.GameExtraBinding
import app.util.showToast
import app.values.BindFacebookEvent
import app.values.LevelHolder
import app.values.LoginInfoChangedEvent
import com.symero.activity.soltavia.SoltaViaActivity
import com.symero.activity.soltavia.SoltaViaRevealActivity
import com.symero.activity.soltavia.SoltaViaTimingActivity
import com.symero.activity.home.LuckyHomeActivity
import com.symero.activity.reward.RewardCashActivity
import com.symero.activity.reward.RewardTokenActivity
import com.symero.ad.adload.AbstractRewardedAd
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.CheckInDbModel
import com.symero.spi.model.ConfModel
import com.symero.spi.model.ExtraModel
import com.symero.spi.model.HomeDataModel
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.spi.model.WheelInfo
import games.money.free.scatcher.lucky.star.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import share.PreferenceStore
import ui.BackPressFragment
import ui.BaseDialogFragment

/**
 * The fragment itself is the listener for the dialogs it opens with childFragmentManager, so their
 * confirm, cancel and failure callbacks all land in the overrides below.
 */
class HomeExtraFragment : BackPressFragment(),
    BindFacebookDialog.BindFacebookListener,
    SpecialRewardDialog.SpecialRewardListener,
    GameFinishedDialog.OnGameFinishedDialogListener,
    CheckInDialog.CheckInDialogListener,
    LoadingDialogController, // 实现loading对话框
    View.OnClickListener,
    ThresholdGate, DoubleDialog.OnDoubleDialogListener {

    /**
     * Set only when the host is LuckyHomeActivity and the fetched ad casts to AbstractRewardedAd;
     * otherwise it stays null.
     */
    var interstitialAd: AbstractRewardedAd? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: GameExtraBinding
    /**
     * Created on first use and scoped to this fragment, so the same instance survives view
     * recreation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(HomeExtraViewModel::class.java)
    }

    /**
     * Attached in onCreate and detached in onDestroy; login requests go through it in between.
     */
    private val loginManager = LoginFragmentHost()

    /**
     * The loading-dialog methods below delegate here.
     */
    private val dialogHelper = DialogHelper()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_home_extra,
            container,
            false
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be paired with the unregister in onDestroy; the @Subscribe methods below receive
        // the events.
        EventBus.getDefault().register(this)
        registerLifecycle(this)
        loadInterstitialAd()
        // Observers use the fragment, not the view lifecycle, as owner, so they are registered
        // once and last until onDestroy.
        observeViewModel()
    }

    private fun loadInterstitialAd() {
        val hostActivity = currentActivity()
        if (hostActivity is LuckyHomeActivity) {
            interstitialAd =
                OfferWallAdManager.fetchAd(hostActivity, isAutoFetch = true) as? AbstractRewardedAd
        }
    }

    // 展示插页广告
    private fun showTabPlaqueAd() {
        // 1、插页广告的开关
        val todayModel: TodayModel? = ModelBoxes.todayBox.data
        // A null from either box, or a false switch, means no ad is shown.
        val showTablePlaque: Boolean? = todayModel?.isShowTablePlaque
        // 2、插页广告展示的时间间隔有读取到数据
        val confModel: ConfModel? = ModelBoxes.confBox.data
        val tablePlaqueIntervalMillis: Long? = confModel?.tablePlaqueIntervalMillis
        // 3、上一次展示的时间
        val key = "key_last_time_show_tab_plaque_millis"
        // Example: interval 60000, last showing at 100000, now 150000 gives 50000 < 60000, so no
        // ad; at 160000 the gap reaches 60000 and the ad is fetched.
        val lastTimeShowTabPlaqueMillis =
            PreferenceStore.getLong(key)
        if (showTablePlaque == true && tablePlaqueIntervalMillis != null &&
            System.currentTimeMillis() - lastTimeShowTabPlaqueMillis >= tablePlaqueIntervalMillis
        ) {
            val hostActivity = currentActivity()
            if (hostActivity is LuckyHomeActivity) {
                val interstitialAd = InterstitialAdManager.fetchAd(
                    hostActivity,
                    isAutoFetch = true
                ) as? AbstractRewardedAd
                // The timestamp is written only when the close event carries a non-null value, so
                // the interval restarts only then.
                interstitialAd?.showRewardedAd(this, passRepeatTimeLimit = false, onAdClose = { ad: Event<Boolean> ->
                    // 展示了插页广告的回调
                    val isShow = ad.value
                    if (isShow != null) {
                        // 记录本次展示插页广告的时间
                        PreferenceStore.putLong(
                            key,
                            System.currentTimeMillis()
                        )
                    }
                })
            }
        }

    }

    private fun observeViewModel() {
        // An ErrorMessageException closes the host activity; any other error is shown as a toast.
        viewModel.errorLiveData.observe(this) {
            handleError(it)
        }
        // Any LoadingState shows the loading dialog; every other EventType dismisses it.
        viewModel.getEventFlow().observe(this) { event: EventType ->
            // 处理LoadingState
            handleLoadingState(event)
        }
        viewModel.getExtrasLiveData().observe(this) {
            bindExtras(it)
        }
        viewModel.getUpdateFlow().observe(this) { updateGameValueInfo ->
            showUpdateDialog(updateGameValueInfo)
        }
        // The emitted string is not used; the state is read from ExtraModel.lottoState.
        viewModel.getMessageLiveData().observe(this) { lottoStateStr ->
            onLottoStateChanged(ExtraModel.lottoState)
        }

        viewModel.getLoginLiveData().observe(this) { loginInfo ->
            onLoginInfoUpdated(loginInfo)
        }

        viewModel.getWheelLiveData().observe(this) { wheelInfo ->
            onWheelInfoChanged(wheelInfo)
        }

        viewModel.getCheckInLiveData().observe(this) { checkInModel ->
            onCheckInUpdated(checkInModel)
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // 处理: 错误
    private fun handleError(e: Exception) {
        if (e is ErrorMessageException) {
            currentActivity()?.finish()
        } else {
            // A null message becomes an empty toast text.
            showToast(e.message ?: "")
        }
    }

    // 处理: 加载状态
    private fun handleLoadingState(state: EventType) {
        if (state is LoadingState) {
            showLoadingWithTxtDialog(this)
        } else {
            dismissLoadingDialog(this)
        }
    }

    // 处理: 任务奖励数据
    private fun bindExtras(list: List<ExtraModel>?) {
        // Null is passed through to the layout as is.
        binding.setExtraModels(list)
    }

    // 显示: 对话框更新数据
    private fun showUpdateDialog(info: UpdateGameValueInfo) {
        // requestCode is 20 for type "facebook" and 30 for any other type; the dialog hands it
        // back to onGameFinished or onFinishFailed.
        val requestCode = if (info.type == "facebook") 20 else 30
        val dialog: BaseDialogFragment = GameFinishedDialog.newInstance(info, requestCode)
        dialog.show(childFragmentManager, GameFinishedDialog::class.java.name)
    }

    // 处理: Lotto状态变更
    private fun onLottoStateChanged(state: String?) {
        setLottoState(ExtraModel.lottoState)
    }

    // 处理: 用户信息变更
    private fun onLoginInfoUpdated(info: LoginInfo) {
        updateFacebookState(info)
        // Cash and token are formatted by NumberFormatter before display.
        binding.downloadAll.text = NumberFormatter.formatCashNoUnit(info.cash)
        binding.footerText.text = NumberFormatter.formatToken(info.token)
    }

    // 处理: 轮盘抽奖信息变更
    private fun onWheelInfoChanged(info: WheelInfo) {
        val totalTimes = info.freeTimes
        val freeTimesLeft = info.freeTimesLeft
        // Left count goes first, total second, e.g. 2 of 5 free spins.
        val message: String = getString(R.string.tokens_desc_lucky_wheel, freeTimesLeft, totalTimes)
        setRouletteState(message)
        // Cancelling first keeps at most one timer ticking when wheel info arrives again.
        countDownTimer?.cancel()
        // nextFreeMillis is compared with elapsedRealtime, so it must be on that boot-based clock,
        // not wall time. Example: next 1000000, now 940000 gives 60000 ms, ticking every 1000 ms.
        val remainMillis = info.nextFreeMillis - SystemClock.elapsedRealtime()
        // The countdown runs only when no free spins are left and the deadline is still ahead;
        // otherwise the free-times message stays.
        if (freeTimesLeft == 0 && remainMillis > 0) {
            countDownTimer = FreeSpinTimer(remainMillis, 1000L)
            countDownTimer?.start()
        }
    }

    // 处理: checkIn信息变更
    private fun onCheckInUpdated(model: CheckInDbModel) {
        updateCheckInState()
    }

    // -----------------------------------------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All slots share onClick, which finds the list item whose resId equals the clicked view's
        // id.
        binding.slot1.root.setOnClickListener(this)
        binding.slot2.root.setOnClickListener(this)
        binding.slot8.root.setOnClickListener(this)
        binding.slot9.root.setOnClickListener(this)
        binding.slot10.root.setOnClickListener(this)
        binding.slot11.root.setOnClickListener(this)
        binding.slot12.root.setOnClickListener(this)
        binding.slot13.root.setOnClickListener(this)
        binding.slot14.root.setOnClickListener(this)
        // The two frames use a separate listener that opens the cash or token screens.
        binding.frameOne.setOnClickListener(clickListener)
        binding.frameTwo.setOnClickListener(clickListener)

        // Only the first view creation loads the list with the loading dialog and tries the tab ad.
        // Later view creations refresh the list alone.
        if (isCreated) {
            viewModel.refreshListRemote(loading = true)
            isCreated = false

            showTabPlaqueAd()

        } else {
            viewModel.refreshListRemote(loading = false)
        }
        // Check-in info is refreshed on every view creation, first or not.
        viewModel.refreshCheckinInfoRemote()
    }

    /**
     * Property initializers run at construction, so this listener exists before onViewCreated uses
     * it.
     */
    val clickListener = View.OnClickListener { view ->
        onRewardClick(view)
    }

    private fun onRewardClick(v: View) {
        if (v == binding.frameOne) {
            // Cash counts as 0 when no login info has arrived; isCashViewAllowed from
            // ThresholdGate decides whether the screen opens.
            val cash = viewModel.getLoginLiveData().value?.cash ?: 0L
            if (isCashViewAllowed(cash)) {
                startActivity(Intent(requireActivity(), RewardCashActivity::class.java))
            }
        } else if (v == binding.frameTwo) {
            val token = viewModel.getLoginLiveData().value?.token ?: 0L
            if (isTokenViewAllowed(token)) {
                startActivity(Intent(requireActivity(), RewardTokenActivity::class.java))
            }
        }
    }

    override fun onDoubleConfirmed() {
        // The claim is skipped while no integral data is loaded.
        val integralWallModel = viewModel.getIntegralLiveData().value
        if (integralWallModel != null) {
            viewModel.claimIntegralReward(integralWallModel)
        }
    }

    override fun onDoubleCancelled() {
        // Ignored
    }

    override fun onDoubleDialogShown() {

    }

    /**
     * Inner so each tick can reach setRouletteState and the view model.
     */
    inner class FreeSpinTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Each tick replaces the roulette text with the remaining time, overwriting the
            // free-times message.
            setRouletteState(KarmaCountdownLiveData.formatMillis(millisUntilFinished))
        }

        override fun onFinish() {
            // Only a refresh is requested; the label is not reset here.
            viewModel.refreshFreeTimesInfoAsync()
        }
    }

    override fun onDestroy() {
        // Cancelled and cleared before teardown so no tick runs against a destroyed fragment.
        countDownTimer?.cancel()
        countDownTimer = null
        unregisterLifecycle(this)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // With show/hide navigation this runs when the tab becomes visible: a silent list refresh,
        // then the same interval-gated ad check.
        if (!hidden) {
            viewModel.refreshListRemote(false)

            // 展示插页广告
            showTabPlaqueAd()

        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // Runs before the item lookup, so it applies even to clicks that match no item.
            FlyAnimator.disableClickBriefly(v)
        }
        // Returns silently when the list is not loaded or no item matches the view id.
        val items: List<ExtraModel> = viewModel.getExtrasLiveData().value ?: return
        val model: ExtraModel = items.firstOrNull {
            v != null && it.resId == v.id
        } ?: return
        // Names must match those in the list; an unknown name does nothing.
        when (model.name) {
            "checkIn" -> {
                val dialog: BaseDialogFragment = CheckInDialog()
                dialog.show(childFragmentManager, CheckInDialog::class.java.name)
                EventReporter.logEvent("check_in_click")
            }
            "roulette" -> {
                // Posted on EventBus for whatever subscriber handles LevelHolder; this fragment
                // does not subscribe to it.
                EventBus.getDefault().post(LevelHolder(1))
                EventReporter.logEvent("click_profile_lucky_spin")
            }
            "facebook" -> {
                val dialog: BaseDialogFragment = BindFacebookDialog.newInstance("setting")
                dialog.show(childFragmentManager, BindFacebookDialog::class.java.name)
                EventReporter.logEvent("tokens_click_bind_facebook")
            }
            "leaderboard" -> {
                // 排行榜
                val dialog: BaseDialogFragment = RankingFragment.create()
                dialog.show(childFragmentManager, RankingFragment::class.java.name)
                EventReporter.logEvent("tokens_click_rankings")
            }
            "lotto" -> {
                val hostActivity = currentActivity()
                val lottoResultModel = ModelBoxes.lottoUserResultBox.data
                val lottoBaseInfoModel = ModelBoxes.lottoBaseInfoBox.data
                // Checked in order: waiting result, then reveal, then play. If none applies
                // nothing starts, but the click is still logged. The !! calls throw if a helper
                // accepts a null model.
                if (HomeDataModel.isWaitingLottoResult(lottoResultModel)) {
                    // 还没开奖
                    SoltaViaTimingActivity.launcher.startTiming(this, lottoResultModel!!)
                } else if (HomeDataModel.hasRevealLotto(lottoResultModel)) {
                    startActivity(hostActivity?.let { SoltaViaRevealActivity.launcher.createIntent(it, lottoResultModel!!) })
                } else if (HomeDataModel.lottoPlayAvailable()) {
                    startActivity(hostActivity?.let { SoltaViaActivity.createIntent(it, lottoBaseInfoModel!!) })
                }
                EventReporter.logEvent("click_profile_lotto")
            }
            "inviteFriend" -> {
                findNavController().navigate(R.id.homeFriendFragment)
                EventReporter.logEvent("tokens_click_invite_friends")
            }
        }
    }

    /**
     * MAIN thread mode delivers on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginInfoChangedEvent(event: LoginInfoChangedEvent) {
        viewModel.refreshUserInfoLocal()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindFacebookEvent(bindFacebookEvent: BindFacebookEvent) {
        viewModel.refreshUserInfoLocal()
    }

    override fun onContinue() {
        // Only Facebook results are handled; a null or blank token shows the error's message
        // instead of binding.
        requestLoginToken(LoginTokenRequest(FacebookLoginResult)) { loginPlatform, token, e ->
            if (loginPlatform is FacebookLoginResult) {
                if (!token.isNullOrBlank()) {
                    BindFacebookDialog.startBind(
                        token,
                        childFragmentManager,
                        "setting"
                    )
                } else {
                    showToast(e?.message)
                }
            }
        }
    }

    override fun onSpecialRewardConfirmed(
        specialRewardInfo: NodelInfo,
        type: String
    ) {
        // Both branches forward the same info and type to the view model.
        if (type == "facebook") { // 领取facebook积分
            viewModel.claimTokenReward(specialRewardInfo, type)
        } else { // 领取token积分
            viewModel.claimTokenReward(specialRewardInfo, type)
        }
    }

    override fun onGameFinished(requestCode: Int, info: UpdateGameValueInfo) {
    }

    /**
     * A null exception gives a null toast message.
     */
    override fun onFinishFailed(requestCode: Int, e: Exception?) {
        showToast(e?.message)
    }

    override fun onCheckinFinished() {
        updateCheckInState()
    }


    /**
     * Edits the check-in item in place, then writes the same list back so observers such as
     * bindExtras run again; setValue requires the main thread.
     */
    private fun updateCheckInState() {
        val checkInDbModel: CheckInDbModel? = ModelBoxes.checkInDbBox.data
        val data = viewModel.getExtrasLiveData().value
        // Nothing to update while the list is null or empty.
        if (data.isNullOrEmpty()) return
        val checkInModel = data?.firstOrNull {
            it.name == "checkIn"
        } ?: return
        // Without a stored check-in record, progress and max both fall back to 0.
        checkInModel.progress = checkInDbModel?.continueCheckInDays ?: 0
        checkInModel.max = checkInDbModel?.milestoneEnd ?: 0
        checkInModel.state = ExtraModel.checkinState
        viewModel.getExtrasLiveData().value = data
    }

    // 更新Facebook状态
    private fun updateFacebookState(loginInfo: LoginInfo?) {
        val data = viewModel.getExtrasLiveData().value
        if (data.isNullOrEmpty()) return
        val facebookBinded = data?.firstOrNull {
            it.name == "facebook"
        } ?: return
        // Shown only while facebookId is null or blank, so it hides once an account is bound.
        facebookBinded.show = loginInfo?.facebookId.isNullOrBlank()
        viewModel.getExtrasLiveData().value = data
    }

    /**
     * Same find, mutate, write-back pattern as updateCheckInState, used by the timer and wheel
     * updates.
     */
    private fun setRouletteState(rouletteState: String) {
        val data = viewModel.getExtrasLiveData().value
        if (data.isNullOrEmpty()) return
        val rouletteModel = data?.firstOrNull {
            it.name == "roulette"
        } ?: return
        rouletteModel.state = rouletteState
        viewModel.getExtrasLiveData().value = data
    }

    /**
     * Same pattern for the lotto item; does nothing if no item is named "lotto".
     */
    private fun setLottoState(lottoState: String) {
        val data = viewModel.getExtrasLiveData().value
        if (data.isNullOrEmpty()) return
        val lottoModel = data?.firstOrNull {
            it.name == "lotto"
        } ?: return
        lottoModel.state = lottoState
        viewModel.getExtrasLiveData().value = data
    }

    /**
     * Holds the one running FreeSpinTimer; replaced in onWheelInfoChanged and cleared in
     * onDestroy.
     */
    private var countDownTimer: FreeSpinTimer? = null

    override fun showLoadingWithTxtDialog(
        activityOrFragment: LifecycleOwner,
        txt: String,
        cancelable: Boolean
    ) {
        dialogHelper.showLoadingWithTxtDialog(
            activityOrFragment,
            txt,
            cancelable
        )
    }

    /**
     * Dismisses through the same helper that showed the dialog.
     */
    fun dismissLoadingDialog(activityOrFragment: LifecycleOwner) {
        dialogHelper.dismissLoadingDialog(
            activityOrFragment
        )
    }

    /**
     * Called from onCreate; must precede any requestLoginToken call.
     */
    fun registerLifecycle(lifecycleOwner: LifecycleOwner) {
        loginManager.attach(lifecycleOwner)
    }

    fun unregisterLifecycle(lifecycleOwner: LifecycleOwner) {
        loginManager.detach(lifecycleOwner)
    }

    /**
     * The login host delivers the result through the callback, with the platform, token and any
     * exception.
     */
    fun requestLoginToken(
        loginTokenReq: LoginTokenRequest,
        loginTokenResult: (LoginResult?, token: String?, e: Exception?) -> Unit
    ) {
        loginManager.login(
            loginTokenReq,
            loginTokenResult
        )
    }

    companion object

}
