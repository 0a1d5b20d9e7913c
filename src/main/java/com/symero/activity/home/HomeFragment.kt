/*
 * Hosts a four-tab bottom bar and swaps the child fragment for the selected tab. The selected
 * index lives in an activity-scoped HomeViewModel, and observing it drives both the binding and
 * the child fragments. Tab clicks, EventBus events and a notification action stored in
 * PreferenceStore all feed that index. onCreate must register the EventBus and fetch the view
 * model before onCreateView inflates the binding. onViewCreated then observes the view model and
 * wires the click listeners. Logout confirmation also goes through the view model, and its result
 * comes back through logoutResult.
 */
package com.symero.activity.home

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import analytics2.EventReporter
import app.ui.binding.TabBarBinding
import com.symero.activity.soltavia.SoltaViaActivity
import com.symero.activity.soltavia.SoltaViaRevealActivity
import com.symero.activity.soltavia.SoltaViaTimingActivity
import com.symero.spi.model.HomeDataModel
import app.editprofile.HomeSettingFragment
import app.extra.HomeExtraFragment
import activity.gamewheel.LuckyWheelFragment
import games.money.free.scatcher.lucky.star.R
import app.home.HomeGameFragment
import app.home.ThresholdGate
import com.symero.activity.launch.StarMainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import share.PreferenceStore
import app.store.AppData as ModelBoxes
import ui.BackPressFragment
import ui.BaseDialogFragment
import app.util.showToast
import app.values.LevelHolder
import app.values.LoginInfoChangedEvent
import values.NotificationEvent
import app.home2.HomeViewModel

class HomeFragment : BackPressFragment(),
                     View.OnClickListener,
                     ThresholdGate,
                     BaseDialogFragment.FeedbackDialogListener {

    /**
     * Holds the elapsedRealtime of the last back press that showed the hint. It starts at 0, so
     * the first press is compared against boot time.
     */
    private var lastBackPressTime = 0L

    /**
     * Fetched from the activity's ViewModelProvider, so the tab index outlives this fragment's
     * view. Any other component asking the same activity's provider gets the same instance.
     */
    internal lateinit var mViewModel: HomeViewModel

    /**
     * Assigned in onCreateView. The cast there throws if the layout's generated binding is not a
     * TabBarBinding.
     */
    internal lateinit var mBinding: TabBarBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()

        mBinding.rootView.setOnClickListener(this)
        mBinding.homeTab.setOnClickListener(this)
        mBinding.spinTab.setOnClickListener(this)
        mBinding.tokensTab.setOnClickListener(this)
        mBinding.meTab.setOnClickListener(this)

        // Defaults to tab 0 only when nothing is set, so a tab kept in the view model is not reset
        // when the view is recreated.
        if (mViewModel.tabIndex.value == null) {
            mViewModel.setTabIndex(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        // Obtained here, before any view callback or subscribed event handler can use it.
        mViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)

        // The first back press is consumed with a hint; a second one within two seconds passes through
        registerBackPressHandler {
            // For example, a press at 10000 ms with a last press at 0 gives 10000 > 2000, so it
            // records 10000, shows the toast and consumes the press. A press at 11500 gives 1500,
            // so the handler returns false and the press passes through.
            if (SystemClock.elapsedRealtime() - lastBackPressTime > 2000L) {
                lastBackPressTime = SystemClock.elapsedRealtime()
                showToast(getString(R.string.exit_app_hint))
                true
            } else {
                false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses attachToRoot false because the container attaches the returned root itself.
        return DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.fragment_home, container, false
        ).also { mBinding = it as TabBarBinding }.run { root }
    }

    override fun onDestroy() {
        // Pairs with the register call in onCreate, so subscriptions last through the fragment's
        // whole lifetime, even while no view exists.
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginInfoChangedEvent(event: LoginInfoChangedEvent) {
        mViewModel.loadLoginInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEvent(notificationEvent: NotificationEvent) {
        // Needed because events can arrive while the fragment is detached, and the handler needs
        // an attached host.
        if (isAdded) {
            handleNotificationAction()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchHomeTabEvent(event: LevelHolder) {
        // The event value is passed through unchecked. The observer maps negatives to 0, and
        // showTab ignores values above 3.
        mViewModel.setTabIndex(event.value)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so an action stored while the fragment was stopped is handled when
        // it returns.
        handleNotificationAction()
    }

    /**
     * Indices 0 to 3 match the cases in showTab. A click on rootView matches no branch and does
     * nothing.
     */
    override fun onClick(v: View?) {
        if (v == mBinding.homeTab) {
            mViewModel.setTabIndex(0)
            EventReporter.logEvent("click_tab_home")
        } else if (v == mBinding.spinTab) {
            mViewModel.setTabIndex(1)
            EventReporter.logEvent("click_tab_spin")
        } else if (v == mBinding.tokensTab) {
            mViewModel.setTabIndex(2)
            EventReporter.logEvent("click_tab_tokens")
        } else if (v == mBinding.meTab) {
            mViewModel.setTabIndex(3)
            EventReporter.logEvent("click_tab_settings")
        }
    }

    override fun onLogOutCancel() {
        EventReporter.logEvent("click_log_out_no")
    }

    override fun onLogOutConfirm() {
        // The outcome arrives asynchronously through logoutResult, observed in observeViewModel.
        mViewModel.startLogOut()
        EventReporter.logEvent("click_log_out_yes")
    }

    // Handles a pending notification action once and clears the flag
    private fun handleNotificationAction() {
        // The action defaults to home. The flag is read before being reset, so any stored action
        // is acted on at most once, even when its branch opens nothing.
        val action = PreferenceStore.getString("key_notification_action", "home")
        val isNotify = PreferenceStore.getInt("is_notification", 0)
        PreferenceStore.putInt("is_notification", 0)
        if ("roulette" == action && isNotify == 1) {
            mViewModel.setTabIndex(1)
        } else if ("lotto" == action && isNotify == 1) {
            // The first matching lotto state wins: a waiting result opens the timing screen, a
            // revealed result opens the reveal screen, and otherwise the play screen opens only if
            // play is available.
            val ctx = hostActivity()
            val lottoResultModel = ModelBoxes.lottoUserResultBox.get()
            val baseInfo = ModelBoxes.lottoBaseInfoBox.get()
            if (HomeDataModel.isWaitingLottoResult(lottoResultModel)) {
                SoltaViaTimingActivity.startTiming(
                    this@HomeFragment, lottoResultModel!!
                )
            } else if (HomeDataModel.hasRevealLotto(lottoResultModel)) {
                startActivity(
                    ctx?.let {
                        SoltaViaRevealActivity.createIntent(
                            it, lottoResultModel!!
                        )
                    }
                )
            } else if (HomeDataModel.lottoPlayAvailable()) {
                startActivity(
                    ctx?.let {
                        SoltaViaActivity.createIntent(
                            it, baseInfo!!
                        )
                    }
                )
            }
        } else if ("home" == action && isNotify == 1) {
            mViewModel.setTabIndex(0)
        }
    }

    private fun observeViewModel() {
        mViewModel.logoutResult.observe(viewLifecycleOwner) {
            // A null result counts as failure.
            val success = it == true
            if (success) {
                startActivity(hostActivity()?.let { StarMainActivity.createIntent(it) })
            } else {
                showToast("fail")
            }
        }
        mViewModel.tabIndex.observe(viewLifecycleOwner) {
            // A negative index is treated as tab 0 for both the bar highlight and the shown
            // fragment.
            if (it < 0) {
                mBinding.setTabIndex(0)
            } else {
                mBinding.setTabIndex(it)
            }

            if (it < 0) {
                showTab(0)
            } else {
                showTab(it)
            }
        }
    }

    /**
     * The first class is shown and the other three are hidden. An index outside 0 to 3 changes
     * nothing.
     */
    private fun showTab(tabIndex: Int) {
        when (tabIndex) {
            0 -> changeTab(
                HomeGameFragment::class.java,
                LuckyWheelFragment::class.java,
                HomeExtraFragment::class.java,
                HomeSettingFragment::class.java
            )
            1 -> changeTab(
                LuckyWheelFragment::class.java,
                HomeGameFragment::class.java,
                HomeExtraFragment::class.java,
                HomeSettingFragment::class.java
            )
            2 -> changeTab(
                HomeExtraFragment::class.java,
                HomeGameFragment::class.java,
                LuckyWheelFragment::class.java,
                HomeSettingFragment::class.java
            )
            3 -> changeTab(
                HomeSettingFragment::class.java,
                HomeGameFragment::class.java,
                LuckyWheelFragment::class.java,
                HomeExtraFragment::class.java
            )
        }
    }

    // Hides the other tab fragments and shows the requested one, adding it on first use
    private fun changeTab(
        tabFragmentClass: Class<*>,
        vararg hideFragmentClass: Class<*>
    ) {
        val fragmentManager: FragmentManager = childFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()

        // Reads exactly three entries, which every call from showTab supplies. Fewer would throw
        // an index error.
        for (i in 0..2) {
            // The fully qualified class name is the tag used when adding, so later lookups find
            // the earlier instance instead of creating another.
            val fragmentTag: String = hideFragmentClass[i].name
            val fragment =
                fragmentManager.findFragmentByTag(fragmentTag)
            if (fragment != null) {
                fragmentTransaction.hide(fragment)
            }
        }
        val fragmentTag: String = tabFragmentClass.name
        val fragment =
            fragmentManager.findFragmentByTag(fragmentTag)
        if (fragment == null) {
            // Needs a public no-argument constructor. The result is cast to Fragment when it is
            // added.
            val newFragment = tabFragmentClass.newInstance()
            fragmentTransaction.add(
                R.id.main_fragment_id, (newFragment as Fragment), fragmentTag
            )
            fragmentTransaction.show(newFragment)
        } else {
            if (fragment.isAdded) {
                fragmentTransaction.show(fragment)
            } else {
                fragmentTransaction.add(R.id.main_fragment_id, fragment, fragmentTag)
                fragmentTransaction.show(fragment)
            }
        }

        fragmentTransaction.commit()
        // Runs the transaction immediately, so the next changeTab lookup sees a fragment added
        // here. Without it, quick switches could add a second copy.
        fragmentManager.executePendingTransactions()
    }
}
