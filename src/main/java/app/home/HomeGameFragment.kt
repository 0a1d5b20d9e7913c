/*
 * Drives the home screen's list of game items. It takes a HomeDataModel from the saved state, from
 * the host activity's intent or from the activity-scoped view model, renders it through
 * GameItemAdapter, and turns item clicks into scratch-card, lotto, more-scratches or Facebook-bind
 * actions. View model LiveData streams are observed from onCreate and feed the balances, the
 * countdowns, the dialogs and the promo banner. A scratch card that waits on an IronSource ad is
 * parked in pendingScratch, and the fragment registers itself on ConfigNotifier for an
 * interstitial or on EventNotifier for a rewarded video. update() then opens the card when that
 * notifier fires. EventBus subscriptions run from onCreate to onDestroy; they reload login info,
 * clear the Facebook scratch and top up native ads.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ads.ConfigNotifier
import app.ads.EventNotifier
import app.checkin.NumberFormatter
import app.dialog.BindFacebookDialog
import app.dialog.DefaultLoadingDialogController
import app.dialog.DiversionDialog
import app.dialog.DoubleDialog
import app.dialog.GameFinishedDialog
import app.dialog.InvitationCodeSucceedDialog
import app.dialog.LoadingDialogController
import app.dialog.SpecialRewardDialog
import app.dialog.WatchAdVideoDialog
import app.dialog.WelcomeBackDialog
import app.velsabex.FlyAnimator
import app.velsabex.VelsaBexHelper
import app.game.KarmaLog
import app.home2.ScratchItemViewModel
import app.login.FacebookLoginResult
import app.login.LoginFragmentHost
import app.login.LoginResult
import app.login.LoginTokenRequest
import app.store.AppData as ModelBoxes
import app.util.showToast
import app.values.AdFeedCountEvent
import app.values.AdLoadedEvent
import app.values.BindFacebookEvent
import app.values.LevelHolder
import app.values.LoginInfoChangedEvent
import analytics2.EventContext
import analytics2.EventNameBuilder
import analytics2.EventReporter
import com.facebook.ads.NativeAd
import com.ironsource.mediationsdk.IronSource
import com.symero.SymeRoApplication
import com.symero.activity.base.KarmaBaseActivity
import com.symero.activity.soltavia.SoltaViaActivity
import com.symero.activity.soltavia.SoltaViaRevealActivity
import com.symero.activity.soltavia.SoltaViaTimingActivity
import com.symero.activity.gamescratch.GameScratchFragment
import com.symero.activity.home.LuckyHomeActivity
import com.symero.activity.reward.RewardCashActivity
import com.symero.activity.reward.RewardTokenActivity
import com.symero.ad.SmartAdNativeManager
import com.symero.business.eventmanager.ReportEvent
import com.symero.spi.model.DiversionModel
import com.symero.spi.model.GameItemFacebookModel
import com.symero.spi.model.GameItemModel
import com.symero.spi.model.GameItemMoreScratchesModel
import com.symero.spi.model.GameItemScratcheModel
import com.symero.spi.model.GameItemlottoModel
import com.symero.spi.model.HomeDataModel
import com.symero.spi.model.IntegralWallModel
import com.symero.spi.model.InvitedUserReward
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.spi.model.WelcomeInfo
import com.symero.ui.layout.FixLinearLayoutManager
import app.ui.binding.DiversionBinding
import games.money.free.scatcher.lucky.star.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.event.Event
import app.event.EventType
import app.event.LoadingState
import java.util.Observable
import java.util.Observer
import recycler.AdapterUpdater
import recycler.ItemListAdapter
import recycler.ListItem
import share.PreferenceStore
import ui.BackPressFragment
import app.ranking.RankingFragment

class HomeGameFragment : BackPressFragment(), View.OnClickListener, LoadingDialogController,
    GameFinishedDialog.OnGameFinishedDialogListener, InvitationCodeSucceedDialog.OnInvitationCodeSucceedListener,
    WelcomeBackDialog.OnWelcomeDialogListener, SpecialRewardDialog.SpecialRewardListener,
    WatchAdVideoDialog.WatchAdVideoDialogListenner, ThresholdGate,
    BindFacebookDialog.BindFacebookListener, Observer, DoubleDialog.OnDoubleDialogListener {

    /**
     * Spins a full turn about the view's centre every 2000 ms, repeating without end and keeping
     * its final state. It is created with the fragment, so one instance serves every view it gets;
     * onViewCreated starts it on badgeImage and onDestroyView clears it.
     */
    private val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 2000
        fillAfter = true
        interpolator = LinearInterpolator()
        repeatMode = Animation.RESTART
        repeatCount = Animation.INFINITE
    }

    /**
     * Grows the view from 1.0 to 1.1 around its centre over 500 ms and then plays back, so one
     * full pulse takes 1000 ms. It runs on rightIcon between onViewCreated and onDestroyView.
     */
    private val scaleAnimation = ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF,
        0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 500
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
    }

    /**
     * Assigned in onCreateView; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DiversionBinding
    /**
     * Both view models are scoped to the activity, so their data outlives a recreated fragment and
     * is shared with anything else in the activity that asks for the same class.
     */
    private lateinit var viewModel: HomeGameViewModel
    private lateinit var activityViewModel: ScratchItemViewModel
    private val adapterUpdater = AdapterUpdater()
    private val dialogHelper = DefaultLoadingDialogController()
    private val loginHelper = LoginFragmentHost()
    /**
     * Builds the PulseAnimationController on first access, which in the normal order is the attach
     * call in onViewCreated.
     */
    private val scrollHelperLazy = lazy { PulseAnimationController() }
    private val scrollHelper by scrollHelperLazy

    private lateinit var adapter: GameItemAdapter
    /**
     * Holds the card whose ad is on screen. It is set only right before an ad is actually shown,
     * so update() returns early for notifier callbacks that come before any ad was requested.
     */
    private var pendingScratch: GameItemScratcheModel? = null

    /**
     * Keeps loaded native ads across EventBus events; loadNativeAds compares its size with the
     * wanted count and rebuilds adViews from it on each call.
     */
    private val nativeAds = mutableListOf<NativeAd>()
    private val adViews = mutableListOf<View>()

    /**
     * Sets up the EventBus and login helper registrations that onDestroy undoes, then the view
     * models, the adapter and the observers. After that it chooses where the first home data comes
     * from.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        registerLoginHelper(this)
        viewModel = ViewModelProvider(requireActivity()).get(HomeGameViewModel::class.java)
        val homeViewModel = ViewModelProvider(requireActivity()).get(app.home2.HomeViewModel::class.java)
        activityViewModel = ViewModelProvider(requireActivity()).get(ScratchItemViewModel::class.java)

        adapter = GameItemAdapter(EventContext(LuckyHomeActivity::class.java), requireActivity())

        observeViewModel()
        if (savedInstanceState != null) {
            // Restores the model that onSaveInstanceState stored under "save".
            val data = savedInstanceState.getParcelable<Parcelable>("save")
            val homeModel = data as? HomeDataModel
            viewModel.postHomeData(homeModel!!)
        } else if (viewModel.homeDataLive.value == null) {
            val intent = hostActivity()?.intent
            val homeDataModel = LuckyHomeActivity.getHomeData(intent!!)
            viewModel.postHomeData(homeDataModel)
            // Intent data with a null or empty scratch list asks the view model to look for more
            // scratches straight away.
            if (homeDataModel.scratches.isNullOrEmpty()) {
                viewModel.checkMoreScratches(hostActivity() as KarmaBaseActivity)
            }
        }
    }

    /**
     * Wires the list, the click targets and the animations, and decides whether to fetch the promo
     * entry.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.recyclerList
        val linearLayoutManager = FixLinearLayoutManager(recyclerView.context)
        // Sets how many items the layout manager prefetches when this list is nested inside
        // another scrolling list.
        linearLayoutManager.initialPrefetchItemCount = 4
        recyclerView.layoutManager = linearLayoutManager
        // The helper is attached and listens to scrolling; onDestroyView detaches it and clears
        // all scroll listeners.
        scrollHelper.attach(recyclerView)
        recyclerView.addOnScrollListener(scrollHelper)
        recyclerView.adapter = adapter

        binding.contentContainer.setOnClickListener(this)
        binding.overlayContainer.setOnClickListener(this)
        binding.rootLayout.setOnClickListener(this)
        binding.rightIcon.setOnClickListener(this)
        binding.leftIcon.setOnClickListener(this)
        binding.divider.setOnClickListener(this)

        // Looks up the item at the holder's adapter position at click time, so a row that moved
        // after binding still resolves to its current item.
        adapter.clickListener = { holder ->
            val item = adapter.getItem(holder.adapterPosition)
            handleItemClick(item, holder.itemView)
        }

        viewModel.handleWelcomeDialog()
        // Asked only on a first creation, so restoring from saved state does not send the request
        // again.
        if (savedInstanceState == null) {
            viewModel.requestIntegralWallRewards("")
        }

        binding.badgeImage.startAnimation(rotateAnimation)
        binding.rightIcon.startAnimation(scaleAnimation)

        // The promo is fetched when today's data enables it and the time since the stored last
        // show is at least the interval. Without config the interval is 21600000 ms, which is six
        // hours. For example, a last show five hours ago gives 18,000,000 ms, which is below
        // 21,600,000, so nothing is fetched.
        val todayModel = ModelBoxes.todayBox.value
        val isShowPromo = todayModel?.isShowPromo ?: false
        val confModel = ModelBoxes.confBox.value
        val promoIntervalMillis = confModel?.promoIntervalMillis ?: 21600000L
        if (isShowPromo && System.currentTimeMillis() - PreferenceStore.getLong(APP_PROMO_LAST_SHOW_TIME) >= promoIntervalMillis
        ) {
            viewModel.refreshDiversionInfo()
        }
    }

    /**
     * Inflates through data binding without attaching, because the fragment manager adds the
     * returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_game, container, false)
        return binding.root
    }

    /**
     * Stops both looping animations before the view goes away, then detaches the scroll helper and
     * drops its listener from the list.
     */
    override fun onDestroyView() {
        binding.rightIcon.clearAnimation()
        binding.badgeImage.clearAnimation()
        super.onDestroyView()
        scrollHelper.detach()
        binding.recyclerList.clearOnScrollListeners()
    }

    /**
     * Undoes what onCreate registered. It also removes the fragment from both ad notifiers, which
     * the show methods added it to, so a late ad callback cannot reach a destroyed fragment.
     */
    override fun onDestroy() {
        unregisterLoginHelper(this)
        EventBus.getDefault().unregister(this)
        EventNotifier.deleteObserver(this)
        ConfigNotifier.deleteObserver(this)
        super.onDestroy()
    }

    /**
     * Saves the current home model so onCreate can post it again after recreation; when no model
     * exists yet, nothing is written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val homeModel = viewModel.homeDataLive.value
        if (homeModel != null) {
            outState.putParcelable("save", homeModel)
        }
    }

    /**
     * Each return to the foreground reloads data and restarts the pulse, and onPause stops the
     * pulse.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshData()
        scrollHelper.start()
    }

    override fun onPause() {
        super.onPause()
        scrollHelper.stop()
    }

    /**
     * Hide and show transactions do not run onResume or onPause, so the refresh and the pulse
     * start and stop are repeated here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.refreshData()
            scrollHelper.start()
        } else {
            scrollHelper.stop()
        }
    }

    /**
     * Does nothing if no interstitial is ready, and then the card stays closed. Otherwise it
     * clears every ConfigNotifier observer and adds only this fragment, so its update() alone
     * handles the close and opens the card.
     */
    private fun showInterstitialForScratch(model: GameItemScratcheModel) {
        if (IronSource.isInterstitialReady()) {
            pendingScratch = model
            ConfigNotifier.apply {
                deleteObservers()
                addObserver(this@HomeGameFragment)
            }
            IronSource.showInterstitial()
        }
    }

    /**
     * Works like the interstitial path but uses EventNotifier; if no rewarded video is available,
     * nothing happens and the card is not opened.
     */
    private fun showRewardedVideoForScratch(model: GameItemScratcheModel) {
        if (IronSource.isRewardedVideoAvailable()) {
            pendingScratch = model
            EventNotifier.apply {
                deleteObservers()
                addObserver(this@HomeGameFragment)
            }
            IronSource.showRewardedVideo()
        }
    }

    /**
     * Each tapped view first goes through FlyAnimator.disableClickBriefly, and then the branch is
     * picked by view identity.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            FlyAnimator.disableClickBriefly(view)
        }
        val currentActivity = hostActivity()
        if (view == binding.contentContainer) {
            val loginInfo = viewModel.loginLive.value
            // With no login info the amount checked is 0; the ThresholdGate check decides whether
            // the cash redeem screen opens and whether the click is logged.
            val availMoney = loginInfo?.cash ?: 0L
            if (isCashViewAllowed(availMoney)) {
                val intent = Intent(currentActivity, RewardCashActivity::class.java)
                startActivity(intent)
                EventReporter.logEvent("click_home_redeem_cash")
            }
        } else if (view == binding.overlayContainer) {
            val loginInfo = viewModel.loginLive.value
            val availGold = loginInfo?.token ?: 0L
            // Same gate pattern as the cash branch, applied to the token balance.
            if (isTokenViewAllowed(availGold)) {
                val intent = Intent(currentActivity, RewardTokenActivity::class.java)
                startActivity(intent)
                EventReporter.logEvent("click_home_redeem_tokens")
            }
        } else if (view == binding.rootLayout) {
            // Opens the roulette only by posting LevelHolder(1) on EventBus for another subscriber
            // to handle.
            EventBus.getDefault().post(LevelHolder(1))
            EventReporter.logEvent("click_entry_home_roulette")
        } else if (view == binding.rightIcon) {
            RankingFragment.create().show(childFragmentManager, RankingFragment::class.java.name)
            EventReporter.logEvent("click_entry_home_rankings")
        } else if (view == binding.leftIcon || view == binding.divider) {
            // leftIcon and divider share the DiversionModel that bindDiversion keeps in the
            // divider's tag; before any diversion is bound the cast yields null and the click is
            // ignored.
            val tag = binding.divider.tag
            val diversionModel = tag as? DiversionModel ?: return
            // Writing it restarts the promo interval checked in onViewCreated.
            PreferenceStore.putLong(APP_PROMO_LAST_SHOW_TIME, System.currentTimeMillis())
            // Type 1 hands appUrl to VelsaBexHelper, and type 2 opens DiversionDialog. Any other
            // type only records the time, hides the entry and logs the click.
            if (diversionModel.type == 1) {
                val appUrl = diversionModel.appUrl
                VelsaBexHelper.fly(SymeRoApplication.getInstance(), appUrl!!)
            } else if (diversionModel.type == 2) {
                DiversionDialog.newInstance(diversionModel)
                    .show(childFragmentManager, DiversionDialog::class.java.name)
            }
            // Hides the entry after any handled tap; it shows again only if the layout's diversion
            // binding makes it visible.
            binding.leftIcon.visibility = View.GONE
            binding.loadingAnimation.visibility = View.GONE
            binding.divider.visibility = View.GONE
            EventReporter.logEvent("click_entry_home_diversion")
        }
    }

    /**
     * With the fragment itself as owner, each observer stays registered until onDestroy and gets
     * values only while the fragment is at least started.
     */
    private fun observeViewModel() {
        viewModel.homeDataLive.observe(this) { homeModel ->
            updateHomeData(homeModel)
        }
        viewModel.loginLive.observe(this) { loginInfo ->
            showBalances(loginInfo)
        }
        viewModel.getTracker().observe(this) { eventType ->
            handleLoadingState(eventType)
        }
        viewModel.welcomeQueue.observe(this) { info ->
            showWelcomeDialog(info)
        }
        viewModel.invitedRewardQueue.observe(this) { reward ->
            showInvitedRewardDialog(reward)
        }
        viewModel.nodelQueue.observe(this) { info ->
            showNodelRewardDialog(info)
        }
        viewModel.updateValueQueue.observe(this) { info ->
            showGameValueDialogOne(info)
        }
        viewModel.updateQueue.observe(this) { info ->
            showGameValueDialogTwo(info)
        }
        viewModel.messageLive.observe(this) { message ->
            updateHomeCountDown(message)
        }
        viewModel.todayLive.observe(this) { today ->
            updateLottoCountDown(today)
        }
        viewModel.scratchLoadingLive.observe(this) { loading ->
            loadRewardAd(loading)
        }
        viewModel.integralWalletLive.observe(this) { model ->
            showIntegralWalletReward(model)
        }
        viewModel.errorChannel.observe(this) { error ->
            showErrorToast(error)
        }
        viewModel.diversionLive.observe(this) { diversionModel ->
            showDiversion(diversionModel)
        }
        activityViewModel.liveData.observe(this) { event ->
            onScratchResult(event)
        }
    }

    /**
     * Only a LoadingState shows the loading dialog; any other event, including null, dismisses it.
     */
    private fun handleLoadingState(eventType: EventType?) {
        if (eventType is LoadingState) {
            showLoadingWithTxtDialog(this)
        } else {
            dismissLoadingDialog(this)
        }
    }

    /**
     * Cash is shown without a unit in titleText and tokens in subtitleText, both formatted by
     * NumberFormatter.
     */
    private fun showBalances(info: LoginInfo) {
        binding.titleText.text = NumberFormatter.formatCashNoUnit(info.cash)
        binding.subtitleText.text = NumberFormatter.formatToken(info.token)
    }

    private fun showWelcomeDialog(info: WelcomeInfo) {
        WelcomeBackDialog.newInstance(info).show(childFragmentManager, WelcomeBackDialog::class.java.name)
    }

    private fun showInvitedRewardDialog(reward: InvitedUserReward) {
        InvitationCodeSucceedDialog.newInstance(reward).show(childFragmentManager, InvitationCodeSucceedDialog::class.java.name)
    }

    private fun showNodelRewardDialog(info: NodelInfo) {
        SpecialRewardDialog.newInstance(info)
            .show(childFragmentManager, SpecialRewardDialog::class.java.name)
    }

    /**
     * Both value queues open the same dialog and differ only in the type code, 21 here and 22
     * below; onGameFinished reloads home data only for type 22.
     */
    private fun showGameValueDialogOne(info: UpdateGameValueInfo) {
        GameFinishedDialog.newInstance(info, 21).show(childFragmentManager, GameFinishedDialog::class.java.name)
    }

    private fun showGameValueDialogTwo(info: UpdateGameValueInfo) {
        GameFinishedDialog.newInstance(info, 22).show(childFragmentManager, GameFinishedDialog::class.java.name)
    }

    /**
     * The countdown string goes straight into actionText and is also logged under the
     * karma_count_down tag.
     */
    private fun updateHomeCountDown(countDown: String) {
        KarmaLog.logWarn("today HomeGameFragment->$countDown", "karma_count_down")
        binding.actionText.text = countDown
    }

    /**
     * Finds the first lotto row and updates its hint only while that row has a laid-out view; when
     * it is off screen, findViewByPosition gives null and nothing changes. The hint text comes
     * from the store's lottoHintText, and countDown is used only in the log line.
     */
    private fun updateLottoCountDown(countDown: String) {
        KarmaLog.logWarn("lotto HomeGameFragment->$countDown", "karma_count_down")
        var lottoItemPos = -1
        val items = adapter.items
        for (i in items.indices) {
            if (items[i] is GameItemlottoModel) {
                lottoItemPos = i
                break
            }
        }
        if (lottoItemPos < 0) return

        val item = adapter.getItem(lottoItemPos)
        if (item is GameItemlottoModel && item.isWaitReveal) {
            val holder = binding.recyclerList.layoutManager?.findViewByPosition(lottoItemPos)
            val lotteryHint = holder?.findViewById<TextView>(R.id.lotto_hint_txt_tv)
            lotteryHint?.setText(SymeRoApplication.getInstance().store.lottoHintText())
        }
    }

    /**
     * Compares the first lotto index in the old list with the last lotto index in the new list.
     * The reverse iterator's nextIndex() after previous() is the index of the element just
     * returned. For example, for new items [A, Lotto, B] the scan returns B, then Lotto, and
     * nextIndex() is 1. A matching index, or no lotto row in either list (both -1), takes the
     * diffed path; a first load with an empty adapter always does.
     */
    private fun updateHomeData(model: HomeDataModel) {
        val oldList = adapter.items
        val newList = model.gameItemModes
        if (oldList.isNotEmpty()) {
            // A moved lotto item needs a full refresh instead of a diffed update
            var oldTodayItemIndex = -1
            for (i in oldList.indices) {
                if (oldList[i] is GameItemlottoModel) {
                    oldTodayItemIndex = i
                    break
                }
            }
            var newTodayItemIndex = -1
            val reverseListIterator = newList.listIterator(newList.size)
            while (reverseListIterator.hasPrevious()) {
                val previous = reverseListIterator.previous()
                if (previous is GameItemlottoModel) {
                    newTodayItemIndex = reverseListIterator.nextIndex()
                    break
                }
            }
            if (oldTodayItemIndex != newTodayItemIndex) {
                adapter.setItems(newList)
                adapter.notifyDataSetChanged()
                return
            }
        }
        updateAdapterItems(adapter, newList)
    }

    /**
     * Removes the finished card by name, and only when the host is a KarmaBaseActivity. A non-null
     * value of another type makes the cast throw ClassCastException.
     */
    private fun onScratchResult(event: Event<*>) {
        if (hostActivity() is KarmaBaseActivity) {
            val scratch = event.value as GameItemScratcheModel?
            if (scratch != null) {
                viewModel.removeScratch(scratch.scratcheModel.name)
            }
        }
    }

    /**
     * Sends the integral-wall model that opened the dialog back for crediting; with no current
     * value it does nothing.
     */
    override fun onDoubleConfirmed() {
        val model = viewModel.integralWalletLive.value
        if (model != null) {
            viewModel.postIntegralWallUpdate(model)
        }
    }

    override fun onDoubleCancelled() {}

    override fun onDoubleDialogShown() {}

    /**
     * The loading flag is not read; every emission triggers a scratch check, as long as the host
     * is a KarmaBaseActivity.
     */
    private fun loadRewardAd(isLoading: Boolean?) {
        val homeActivity = hostActivity() as? KarmaBaseActivity ?: return
        viewModel.checkMoreScratches(homeActivity)
    }

    /**
     * integralReward must be non-null, or the !! throws; with no message the earned_prompt string
     * is used.
     */
    private fun showIntegralWalletReward(model: IntegralWallModel) {
        val coins = model.integralReward!!
        val message = model.message ?: getString(R.string.earned_prompt)
        DoubleDialog.newInstance(false, coins, message)
            .show(childFragmentManager, DoubleDialog::class.java.name)
    }

    override fun onWatchAdCanceled(type: Int, model: GameItemScratcheModel) {
        EventReporter.logEvent(EventNameBuilder.buildClickNotMissoutSkipEvent("scratch"))
    }

    /**
     * Only type 3 plays a rewarded video, and 3 is the type handleItemClick gives
     * WatchAdVideoDialog.
     */
    override fun onWatchAdConfirmed(type: Int, model: GameItemScratcheModel) {
        EventReporter.logEvent(EventNameBuilder.buildClickNotMissoutEvent("scratch"))
        if (type == 3) {
            showRewardedVideoForScratch(model)
        }
    }

    override fun onWatchAdShown() {
        EventReporter.logEvent(EventNameBuilder.buildClickNotMissoutPageShowEvent("scratch"))
    }

    /**
     * Asks the login helper for a Facebook token. A non-blank token starts the bind tagged "home",
     * while a blank or null token shows the error's message. Results from other platforms are
     * ignored.
     */
    override fun onContinue() {
        requestLoginToken(LoginTokenRequest(FacebookLoginResult)) { loginPlatform, token, error ->
            if (loginPlatform is FacebookLoginResult) {
                if (!token.isNullOrBlank()) {
                    BindFacebookDialog.startBind(token, childFragmentManager, "home")
                } else {
                    showToast(error?.message)
                }
            }
        }
    }

    fun onBindFacebookFailed(code: Int, error: Exception?) {
        showToast(error?.message)
    }

    private fun showErrorToast(th: Exception) {
        showToast(th.message)
    }

    private fun showDiversion(model: DiversionModel) {
        bindDiversion(model)
    }

    /**
     * Stores the model in the divider's tag for onClick. For display type 2 with non-blank
     * jsonData, loadingAnimation loads from that URL and loops without end.
     */
    private fun bindDiversion(model: DiversionModel) {
        binding.setDiversion(model)
        binding.divider.tag = model
        if (model.dispalyType == 2) {
            val jsonData = model.jsonData
            if (!jsonData.isNullOrBlank()) {
                val loadingDiversion = binding.loadingAnimation
                loadingDiversion.repeatCount = Animation.INFINITE
                loadingDiversion.setAnimationFromUrl(model.jsonData)
                loadingDiversion.playAnimation()
            }
        }
    }

    override fun onInvitationCodeSucceed(info: InvitedUserReward) {
        viewModel.postInvitedUserUpdate(info)
    }

    /**
     * Confirming the welcome dialog asks the view model for the next invited reward.
     */
    override fun onWelcomeBackConfirmed() {
        viewModel.popInvitedReward()
    }

    override fun onSpecialRewardConfirmed(specialRewardInfo: NodelInfo, type: String) {
        val isFacebook = "specialReward" == type || "facebook" == type
        if (isFacebook) {
            viewModel.postUpdateValue(specialRewardInfo, type)
        } else {
            viewModel.postUpdateValue(specialRewardInfo, type)
        }
    }

    /**
     * Type 22, the updateQueue dialog, also reloads home data and pops the next invited reward;
     * every type then refreshes.
     */
    override fun onGameFinished(type: Int, info: UpdateGameValueInfo) {
        if (type == 22) {
            viewModel.reLoadHomeData()
            viewModel.popInvitedReward()
        }
        viewModel.refreshData()
    }

    /**
     * Works out ad readiness only for locked or ad-first cards. The interstitial is allowed when
     * today's isShowCardPlaque is true, an interval is configured and the time since the last
     * plaque is at least that interval. For example, an interval of 600000 ms with a plaque 300000
     * ms ago gives no interstitial. A locked card tries the video, then the interstitial, then a
     * toast. An ad-first card tries the WatchAdVideoDialog, then the interstitial, then opens
     * directly. Any other card opens directly.
     */
    private fun handleItemClick(model: GameItemModel?, view: View) {
        FlyAnimator.disableClickBriefly(view)
        if (model is GameItemScratcheModel) {
            KarmaLog.logWarn("scratch card", "karma_double_click")
            val scratchFunEvent = EventNameBuilder.buildClickActivityEvent("scratch")
            val eventBean = ReportEvent(
                event = scratchFunEvent,
                dayIndex = ModelBoxes.todayBox.value?.today,
                activityName = model.scratcheModel.name
            )
            EventReporter.logEventOrDefault(scratchFunEvent, eventBean)

            // With any host other than LuckyHomeActivity, a scratch click is only logged.
            val homeActivity = hostActivity() as? LuckyHomeActivity

            if (homeActivity != null) {
                // Ads are only considered for cards that are locked or ask for an ad first
                val videoReady = if (model.scratcheModel.isLocked != true && !model.scratcheModel.viewAdsFirst) {
                    false
                } else {
                    IronSource.isRewardedVideoAvailable()
                }
                var interstitialReady = false
                if (model.scratcheModel.isLocked == true || model.scratcheModel.viewAdsFirst) {
                    val isShowCardPlaque = ModelBoxes.todayBox.value?.isShowCardPlaque
                    val cardPlaqueIntervalMillis = ModelBoxes.confBox.value?.cardPlaqueIntervalMillis
                    val lastShowMillis = PreferenceStore.getLong(KEY_LAST_TIME_SHOW_SCRATCH_PLAQUE_MILLIS)
                    if (isShowCardPlaque == true && cardPlaqueIntervalMillis != null && System.currentTimeMillis() - lastShowMillis >= cardPlaqueIntervalMillis) {
                        interstitialReady = IronSource.isInterstitialReady()
                    }
                }
                if (model.scratcheModel.isLocked == true) {
                    if (videoReady) {
                        showRewardedVideoForScratch(model)
                        val availableEvent = ReportEvent(
                            event = "scratch_lock_ad_aviable",
                            dayIndex = ModelBoxes.todayBox.value?.today,
                            activityName = model.scratcheModel.name
                        )
                        EventReporter.dispatchEvent(availableEvent)
                    } else if (interstitialReady) {
                        showInterstitialForScratch(model)
                    } else {
                        showLockedAdUnavailable(homeActivity, model)
                    }
                } else if (model.scratcheModel.viewAdsFirst && videoReady) {
                    WatchAdVideoDialog.newInstance(3, model)
                        .show(childFragmentManager, WatchAdVideoDialog::class.java.name)
                } else if (model.scratcheModel.viewAdsFirst && interstitialReady) {
                    showInterstitialForScratch(model)
                } else {
                    findNavController().navigate(
                        R.id.gameScratchFragment,
                        GameScratchFragment.newArgs(model)
                    )
                }
            }
        } else if (model is GameItemlottoModel) {
            KarmaLog.logWarn("lotto", "karma_double_click")
            // Checks the lotto state in order: waiting opens the timer, revealed opens the result
            // and playable opens the game with request code 11. If none of these hold, nothing
            // opens, but the click is still logged.
            val homeModel = viewModel.homeDataLive.value!!
            if (HomeDataModel.isWaitingLottoResult(homeModel.lottoUserResult)) {
                val result = homeModel.lottoUserResult
                SoltaViaTimingActivity.startTiming(this, result!!)
            } else if (HomeDataModel.hasRevealLotto(homeModel.lottoUserResult)) {
                val revealResult = homeModel.lottoUserResult
                startActivity(SoltaViaRevealActivity.createIntent(requireView().context, revealResult!!))
            } else if (HomeDataModel.lottoPlayAvailable()) {
                val lottoBaseInfo = homeModel.lottoBaseInfo
                startActivityForResult(SoltaViaActivity.createIntent(requireView().context, lottoBaseInfo!!), 11)
            }
            val lottoFunEvent = EventNameBuilder.buildClickActivityEvent("lotto")
            val lottoReportEvent = ReportEvent(event = lottoFunEvent)
            EventReporter.logEventOrDefault(lottoFunEvent, lottoReportEvent)
        } else if (model is GameItemMoreScratchesModel) {
            // Casts the host to KarmaBaseActivity without a check.
            viewModel.requestMoreScratch(hostActivity() as KarmaBaseActivity)
            EventReporter.logEvent("click_more_scratches")
        } else if (model is GameItemFacebookModel) {
            BindFacebookDialog.newInstance("home")
                .show(childFragmentManager, BindFacebookDialog::class.java.name)
        }
    }

    /**
     * Opens the card only inside LuckyHomeActivity and only on success, passing null as the second
     * argument.
     */
    private fun navigateToScratch(success: Boolean, callbackData: GameItemScratcheModel) {
        if (hostActivity() is LuckyHomeActivity && success) {
            findNavController().navigate(
                R.id.gameScratchFragment,
                GameScratchFragment.newArgs(callbackData, null)
            )
        }
    }

    /**
     * EventBus delivers these on the main thread while the fragment is registered, from onCreate
     * to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginInfoChangedEvent(event: LoginInfoChangedEvent) {
        viewModel.loadLoginInfo()
    }

    /**
     * isAdded skips the work when the fragment is not attached to its activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindFacebookEvent(bindFacebookEvent: BindFacebookEvent) {
        if (!isAdded) return
        viewModel.clearFbScratch()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdFeedCountReturned(event: AdFeedCountEvent) {
        if (!isAdded) return
        loadNativeAds(event.count)
    }

    /**
     * Tops up only when HomeDataModel.adFeedCount is more than the ads already held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdFeedLoadedEvent(event: AdLoadedEvent) {
        if (!isAdded) return
        val adFeedCount = HomeDataModel.adFeedCount
        if (adFeedCount > nativeAds.size) {
            loadNativeAds(adFeedCount)
        }
    }

    /**
     * Requests only the shortfall; for example, holding 2 with a count of 5 asks for 3. It then
     * rebuilds adViews from every held ad and removes any that is not loaded, so with 1 of 5
     * unloaded the list falls to 4, and the next event with a count of 5 asks for 1.
     */
    private fun loadNativeAds(count: Int) {
        val currentCount = nativeAds.size
        if (currentCount >= count) return
        val newAds = SmartAdNativeManager.loadNativeAds(requireActivity() as KarmaBaseActivity, count - currentCount)
        nativeAds.addAll(newAds)
        adViews.clear()
        val iterator = nativeAds.iterator()
        while (iterator.hasNext()) {
            val ad = iterator.next()
            if (ad.isAdLoaded) {
                val adView = SmartAdNativeManager.renderNativeAd(requireActivity() as KarmaBaseActivity, ad)
                adViews.add(adView)
            } else {
                iterator.remove()
            }
        }
        adapter.setAdViews(adViews)
    }

    /**
     * Tells the two ad notifiers apart by identity. Both open the parked card and report the same
     * lock-completion event for locked cards. Only the interstitial path stamps the plaque time,
     * which restarts the interval that handleItemClick checks.
     */
    override fun update(observable: Observable?, data: Any?) {
        if (!isAdded) return
        val scratch = pendingScratch ?: return
        if (observable == EventNotifier) {
            navigateToScratch(true, scratch)
            if (scratch.scratcheModel.isLocked == true) {
                val reportEvent = ReportEvent(
                    event = "scratch_lock_ad_rewarded_completed",
                    dayIndex = ModelBoxes.todayBox.value?.today,
                    activityName = scratch.scratcheModel.name
                )
                EventReporter.dispatchEvent(reportEvent)
            }
        } else if (observable == ConfigNotifier) {
            navigateToScratch(true, scratch)
            PreferenceStore.putLong(KEY_LAST_TIME_SHOW_SCRATCH_PLAQUE_MILLIS, System.currentTimeMillis())
            if (scratch.scratcheModel.isLocked == true) {
                val reportEvent = ReportEvent(
                    event = "scratch_lock_ad_rewarded_completed",
                    dayIndex = ModelBoxes.todayBox.value?.today,
                    activityName = scratch.scratcheModel.name
                )
                EventReporter.dispatchEvent(reportEvent)
            }
        }
    }

    /**
     * Shows the video_loaded_prompt toast, with 1 as its second argument, and reports that no lock
     * ad was available.
     */
    private fun showLockedAdUnavailable(activity: LuckyHomeActivity, model: GameItemScratcheModel) {
        activity.showToast(activity.getString(R.string.video_loaded_prompt), 1)
        val eventBean = ReportEvent(
            event = "scratch_lock_ad_disaviable",
            dayIndex = ModelBoxes.todayBox.value?.today,
            activityName = model.scratcheModel.name
        )
        EventReporter.dispatchEvent(eventBean)
    }

    /**
     * Loading dialogs are delegated to DefaultLoadingDialogController, which handleLoadingState
     * drives.
     */
    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelable: Boolean) {
        dialogHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancelable)
    }

    fun dismissLoadingDialog(activityOrFragment: LifecycleOwner) {
        dialogHelper.dismissLoadingDialog(activityOrFragment)
    }

    /**
     * onCreate and onDestroy call these two with the fragment as owner.
     */
    fun registerLoginHelper(lifeOwer: LifecycleOwner) {
        loginHelper.attach(lifeOwer)
    }

    fun unregisterLoginHelper(lifeOwer: LifecycleOwner) {
        loginHelper.detach(lifeOwer)
    }

    /**
     * Forwards the request and the callback to LoginFragmentHost, which the fragment registers in
     * onCreate.
     */
    fun requestLoginToken(
        loginTokenReq: LoginTokenRequest,
        loginTokenResult: (LoginResult?, String?, Exception?) -> Unit
    ) {
        loginHelper.login(loginTokenReq, loginTokenResult)
    }

    /**
     * Delegates the list update to the shared AdapterUpdater; updateHomeData uses it when the
     * lotto row keeps its position.
     */
    fun <T : ItemListAdapter<out ListItem?>> updateAdapterItems(adapter: T, list: List<ListItem>) {
        adapterUpdater.update(adapter, list)
    }

    companion object {
        /**
         * These are stored preference keys. Renaming one loses the saved times, which makes the
         * next promo or interstitial show at once if a missing key reads as 0.
         */
        private const val APP_PROMO_LAST_SHOW_TIME = "key_last_time_show_promo"
        private const val KEY_LAST_TIME_SHOW_SCRATCH_PLAQUE_MILLIS = "key_last_time_show_scratch_plaque_millis"
    }
}
