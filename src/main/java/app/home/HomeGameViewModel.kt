/*
 * Keeps the home screen's state in LiveData holders and one-off ErrorChannel queues, each built
 * lazily by a small factory object. Server calls run through launchOnMain with asyncInScope, await
 * the deferred result, and write it into a holder. The home model is changed in place and then
 * reposted through postHomeData. refreshData is the main entry point: it reads the stored login
 * and lotto data, asks the server for today, and then either shows last-day special rewards or
 * reloads the home data. Two application-wide LiveData are observed from init until onCleared, and
 * either one can trigger a reload.
 */
package app.home

import android.os.SystemClock
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ads.AllAdsManager
import app.event.ErrorChannel
import app.event.EventBus
import app.event.EventType
import app.velsabex.DeviceIdHelper
import app.game.KarmaLog
import api.ApiClient
import app.store.AppData as ModelBoxes
import ui.RetryViewModel
import app.util.asyncInScope
import app.util.executeOrNull
import app.util.executeOrThrow
import app.util.executeUnwrapData
import app.util.launchOnMain
import app.util.removeFirstWhere
import com.symero.SymeRoApplication
import com.symero.activity.base.KarmaBaseActivity
import com.symero.activity.launch.LoginViewModel
import com.symero.spi.dao.SpecialRewardsModelAboutLastday
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.DiversionModel
import com.symero.spi.model.HasMoreScratchesRes
import com.symero.spi.model.HomeDataModel
import com.symero.spi.model.IntegralWallModel
import com.symero.spi.model.IntegralWallReq
import com.symero.spi.model.InvitedUserReward
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.MoreScratchesReq
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.spi.model.WelcomeBackModel
import com.symero.spi.model.WelcomeInfo
import games.money.free.scatcher.lucky.star.R
import java.util.Objects

/**
 * ## HomeGameViewModel
 *
 * 首页游戏数据
 */
class HomeGameViewModel : RetryViewModel() {

    /* region fields */

    private var lastRefreshMillis = 0L

    /**
     * Counts loads as begin/end pairs made by onLoadStart and onLoadEnd inside reLoadHomeData;
     * getTracker exposes its events.
     */
    val loadingTracker = EventBus()

    // 是否加载中
    val loadingLive by lazy(LoadingFlagFactory)

    /**
     * Holds the single home model; most methods change this instance in place and reassign or
     * repost it so observers run again.
     */
    val homeDataLive by lazy(HomeDataLiveFactory)

    // 登陆信息
    val loginLive by lazy(LoginInfoLiveFactory)

    /**
     * Filled only by handleWelcomeDialog.
     */
    val welcomeQueue by lazy(WelcomeInfoQueueFactory)

    /**
     * Receives the head of invitedUserRewards from popInvitedReward; postInvitedUserUpdate then
     * drops that head.
     */
    val invitedRewardQueue by lazy(InvitedRewardQueueFactory)

    /**
     * Receives yesterday's special rewards from handleLastdayReward, at most once per stored day.
     */
    val nodelQueue by lazy(NodelInfoQueueFactory)

    /**
     * Used only for invited-friend income, while integral wall and generic income go to
     * updateValueQueue, a separate channel of the same type.
     */
    val updateQueue by lazy(UpdateGameValueQueueFactory)

    val updateValueQueue by lazy(UpdateValueQueueFactory)

    // app分流信息
    val diversionLive by lazy(DiversionLiveFactory)

    val messageLive by lazy(MessageLiveFactory)

    /**
     * Set by lottoObserver, while the cache observer's string goes to messageLive instead.
     */
    val todayLive by lazy(StringLiveFactory)

    /**
     * Posted from checkRemoteTime with freeTimesLeft, which is null when the server sends no wheel
     * info.
     */
    val wheelCountLive by lazy(IntegerLiveFactory)

    /**
     * Set to true by removeScratch only when the last scratch card has just been removed.
     */
    val scratchLoadingLive by lazy(ScratchLoadingFlagFactory)

    /**
     * Set only for rewards whose number is above zero and that carry user info.
     */
    val integralWalletLive by lazy(IntegralWalletLiveFactory)

    /* region methods */

    /* region inner basics */
    @Suppress("unused")
    private object LoadingFlagFactory : () -> MutableLiveData<Boolean> {
        // Each factory is a singleton function passed to lazy, so its holder is created on first
        // access and starts with no value.
        override fun invoke(): MutableLiveData<Boolean> {
            return MutableLiveData()
        }
    }

    @Suppress("unused")
    private object DiversionLiveFactory : () -> MutableLiveData<DiversionModel> {
        override fun invoke(): MutableLiveData<DiversionModel> {
            return MutableLiveData()
        }
    }

    @Suppress("unused")
    private object HomeDataLiveFactory : () -> MutableLiveData<HomeDataModel> {
        override fun invoke(): MutableLiveData<HomeDataModel> {
            return MutableLiveData()
        }
    }

    @Suppress("unused")
    private object IntegralWalletLiveFactory : () -> MutableLiveData<IntegralWallModel> {
        override fun invoke(): MutableLiveData<IntegralWallModel> {
            return MutableLiveData()
        }
    }

    @Suppress("unused")
    private object InvitedRewardQueueFactory : () -> ErrorChannel<InvitedUserReward> {
        override fun invoke(): ErrorChannel<InvitedUserReward> {
            return ErrorChannel()
        }
    }

    @Suppress("unused")
    private object UpdateGameValueQueueFactory : () -> ErrorChannel<UpdateGameValueInfo> {
        override fun invoke(): ErrorChannel<UpdateGameValueInfo> {
            return ErrorChannel()
        }
    }

    @Suppress("unused")
    private object LoginInfoLiveFactory : () -> MutableLiveData<LoginInfo> {
        override fun invoke(): MutableLiveData<LoginInfo> {
            return MutableLiveData()
        }
    }

    @Suppress("unused")
    private object StringLiveFactory : () -> MutableLiveData<String> {
        override fun invoke(): MutableLiveData<String> {
            return MutableLiveData()
        }
    }

    @Suppress("unused")
    private object IntegerLiveFactory : () -> MutableLiveData<Int> {
        override fun invoke(): MutableLiveData<Int> {
            return MutableLiveData()
        }
    }

    @Suppress("unused")
    private object ScratchLoadingFlagFactory : () -> MutableLiveData<Boolean> {
        override fun invoke(): MutableLiveData<Boolean> {
            return MutableLiveData()
        }
    }

    @Suppress("unused")
    private object NodelInfoQueueFactory : () -> ErrorChannel<NodelInfo> {
        override fun invoke(): ErrorChannel<NodelInfo> {
            return ErrorChannel()
        }
    }

    @Suppress("unused")
    private object UpdateValueQueueFactory : () -> ErrorChannel<UpdateGameValueInfo> {
        override fun invoke(): ErrorChannel<UpdateGameValueInfo> {
            return ErrorChannel()
        }
    }

    @Suppress("unused")
    private object MessageLiveFactory : () -> MutableLiveData<String> {
        override fun invoke(): MutableLiveData<String> {
            return MutableLiveData()
        }
    }

    @Suppress("unused")
    private object WelcomeInfoQueueFactory : () -> ErrorChannel<WelcomeInfo> {

        override fun invoke(): ErrorChannel<WelcomeInfo> {
            return ErrorChannel()
        }
    }

    /* endregion */

    /**
     * 重新加载首页数据
     */
    fun reLoadHomeData(): Unit {
        // Set before the coroutine starts so the UI shows loading at once, and reset in finally so
        // a failed await still clears it.
        loadingLive.value = true
        launchOnMain {
            onLoadStart()
            val deferred = asyncInScope {
                LoginViewModel.fetchHomeData()
            }
            try {
                val homeModel = deferred.await()
                postHomeData(homeModel)
            } catch (e: Exception) {
                // A failed load is only logged, and homeDataLive keeps its previous model.
                KarmaLog.logInfo(e.message, "karma_app")
            } finally {
                onLoadEnd()
                loadingLive.value = false
            }
        }
    }

    fun postHomeData(homeDataModel: HomeDataModel): Unit {
        // postValue lets background work such as requestMoreScratch publish, and several posts
        // made before the main thread runs collapse into the last one.
        homeDataLive.postValue(homeDataModel)
    }

    /**
     * 刷新界面信息
     * > [homeDataLive]
     */
    fun refreshData(): Unit {
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the throttle; with a
        // last refresh at 5000 ms, a call at 5800 returns early and a call at 6000 proceeds.
        val current = SystemClock.elapsedRealtime()
        if (current - lastRefreshMillis < 1000) {
            return
        }
        lastRefreshMillis = current
        launchOnMain {
            // Throws from requireNonNull when no login info is stored, and this happens outside
            // the try below.
            loadLoginInfo()
            loadLottoUserResult()
            // region 是否跨天了
            val deferred = checkRemoteTime()
            try {
                // true means the server day and the lotto reveal day match the stored ones, which
                // leads to handleLastdayReward; false, including every failed time request, makes
                // takeIf yield null and triggers a full reload.
                val todayOrTomorrow = deferred.await()
                todayOrTomorrow.takeIf { day ->
                    // 与昨天一样
                    return@takeIf day
                }?.let {
                    handleLastdayReward()
                } ?: run {
                    reLoadHomeData()
                }
                // endregion
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取APP分流信息
     */
    fun refreshDiversionInfo() {
        launchOnMain {
            val deferred = asyncInScope {
                val deviceId = DeviceIdHelper.getDeviceId(context = SymeRoApplication.instance)
                val packageName: String = SymeRoApplication.instance.packageName
                ApiClient.diversionApi()
                    .getDiversionInfo(deviceId, packageName).executeOrThrow()
            }
            try {
                val response = deferred.await()
                val content = response.content
                // Both conditions must hold, otherwise the previous diversion value stays.
                if (response.isOk && content != null) {
                    diversionLive.value = content
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 读取本地的登陆信息
     */
    fun loadLoginInfo(){
        val localInfo = ModelBoxes.loginInfoBox.get()
        // requireNonNull throws NullPointerException with this message when the store is empty.
        val loginInfo = Objects.requireNonNull(localInfo, "登陆信息不能为null")
        loginLive.value = loginInfo
    }

    /**
     * 更新彩票结果
     */
    fun loadLottoUserResult() {
        val lottoResult = ModelBoxes.lottoUserResultBox.get()
        val homeData = homeDataLive.value
        // If no home model has been loaded, null is written back and the lotto result is dropped.
        homeData?.lottoUserResult = lottoResult
        homeDataLive.value = homeData
    }

    /**
     * 处理特殊奖励数据
     */
    fun handleLastdayReward() {
        val lotto = HomeDataModel.lottoPlayAvailable()
        val scratch = homeDataLive.value?.scratches?.size ?: 0
        // Special rewards are shown only when there is no lotto play and no scratch card left.
        if (lotto.not() && scratch == 0) {
            val receivedLastDay = ModelBoxes.specialRewardsAboutLastdayBox.get()
            val yesterdayHome = ModelBoxes.specialRewardsFromHomeBox.get()
            val rewards = yesterdayHome?.specialRewardsInfo
            rewards ?: return
            // Throws if no today record is stored.
            val todayStr = ModelBoxes.todayBox.get()?.today!!
            // The saved record is keyed by today's string, so a second call on the same day finds
            // a matching day and emits nothing.
            if (receivedLastDay == null || receivedLastDay.day != todayStr) {
                nodelQueue.value = rewards
                val yesterdayRecord = SpecialRewardsModelAboutLastday(day = todayStr, specialRewardsInfo = rewards)
                ModelBoxes.specialRewardsAboutLastdayBox.put(yesterdayRecord)
            }
        }
    }

    /**
     * 清空 [HomeDataModel.fbScratch]
     */
    fun clearFbScratch() {
        val model = homeDataLive.value
        if (model != null) {
            model.fbScratch = null
            postHomeData(model)
        }
    }

    /**
     * 移除已刮卡
     * > [HomeDataModel.scratches]
     */
    fun removeScratch(scratcheName: String): Unit {
        val model = homeDataLive.value
        var removed = false
        // The list is copied to a mutable list before removal, and the copy replaces the stored
        // list.
        if (model?.scratches.isNullOrEmpty().not()) {
            val list = model!!.scratches!!.toMutableList()
            removed = list.removeFirstWhere {
                it.name == scratcheName
            }
            model.scratches = list
            postHomeData(model)
        }
        // With [A], removing A leaves an empty list and posts true; removing B from [A] leaves
        // removed false and posts nothing.
        if (removed && model?.scratches.isNullOrEmpty()) {
            scratchLoadingLive.postValue(true)
        }
    }

    /**
     * 请求积分墙奖励
     */
    fun requestIntegralWallRewards(type: String) {
        launchOnMain {
            val deferred = asyncInScope {
                val rewardCall = ApiClient.gameApi().requestIntegralWallReward(IntegralWallReq(type = type))
                // executeOrNull turns a failed call into null, which is handled like a rejected
                // response.
                val baseRes = rewardCall.executeOrNull()
                if (baseRes?.isCodeOk == true && baseRes.data != null) {
                    return@asyncInScope baseRes.data
                }
                return@asyncInScope null
            }
            val model = deferred.await()
            // A missing model, a missing or zero reward number, or missing user info ends the call
            // silently; for example, number 0 publishes nothing.
            if (model == null || (model.integralReward?.number ?: 0L) <= 0L || model.userBaseInfo == null) {
                return@launchOnMain
            }
            integralWalletLive.value = model
            // 保存最新的登陆信息
            val userBaseInfo: LoginInfo? = model.userBaseInfo
            // The stored login info is replaced by the user info sent with the reward; the check
            // above guarantees it is non-null.
            ModelBoxes.loginInfoBox.put(userBaseInfo!!)
        }
    }

    /**
     * 请求更多刮刮卡
     */
    fun requestMoreScratch(ac: KarmaBaseActivity) {
        // Ad ids are read on the calling thread before the request is started.
        val ids = AllAdsManager.fetchAdIds(context = ac, destroyExpired = true)

        // Runs without launchOnMain, so the Toast is pushed to the UI thread with runOnUiThread
        // and results are published with postHomeData.
        asyncInScope {
            val loadMore = ApiClient.gameApi().requestMoreScratches(MoreScratchesReq(adsIds = ids))
            val response = loadMore.executeOrNull()
            val homeDataModel = homeDataLive.value ?: return@asyncInScope
            // Cleared whatever the outcome, so the more-scratches entry hides after any attempt.
            homeDataModel.showMoreScratches = false
            val isCodeOk = response?.isCodeOk ?: false
            val model = response?.data
            val scratches = model?.scratches
            if (!(isCodeOk && model != null && scratches.isNullOrEmpty().not())) {
                // Uses the server message if it is not blank, otherwise the string resource.
                val message = response?.message.let { message ->
                    var message1 = message
                    if (message1.isNullOrBlank()) {
                        message1 = ac.getString(R.string.no_more_scratches_hint)
                    }
                    message1!!
                }
                ac.runOnUiThread { Toast.makeText(ac.applicationContext, message, Toast.LENGTH_SHORT).show() }
            } else {
                homeDataModel.scratches = scratches
            }

            // Renumbers the cards 0..n-1 after a possible replacement, and scratchOriginCount
            // records the new count.
            homeDataModel.scratches?.forEachIndexed { index, scratcheModel ->
                scratcheModel.index = index
            }
            HomeDataModel.scratchOriginCount = homeDataModel.scratches?.size ?: 0
            postHomeData(homeDataModel)
        }
    }

    /**
     * 更新积分墙信息
     */
    fun postIntegralWallUpdate(model: IntegralWallModel) {
        // Falls back to 0 when no today record is stored.
        val timestamp = ModelBoxes.todayBox.get()?.timestamp ?: 0L
        // A null reward or type throws here.
        val integralReward = model.integralReward!!
        // Arguments are partly positional, so their order must follow the UpdateGameValueInfo
        // constructor; cost is always an empty NodelInfo.
        val updateGameValueInfo = UpdateGameValueInfo(
            type = model.type!!,
            cost = NodelInfo(),
            income = integralReward,
            timestamp,
            today = model.today ?: "",
            System.currentTimeMillis(),
            name = model.name ?: "",
            false
        )
        updateValueQueue.value = updateGameValueInfo
    }

    /**
     * 更新游戏数据
     */
    fun postUpdateValue(info: NodelInfo, type: String) {
        // Requires a loaded home model and throws otherwise; name is set to the type itself.
        val homeModel = homeDataLive.value!!
        // 展示收益
        val updateGameValueInfo = UpdateGameValueInfo(
            type = type,
            cost = NodelInfo(),
            income = info,
            homeModel.timestamp,
            today = homeModel.today,
            System.currentTimeMillis(),
            name = type,
            false
        )
        updateValueQueue.value = updateGameValueInfo
    }

    /**
     * 更新游戏数据 - 邀友现金
     */
    fun postInvitedUserUpdate(info: InvitedUserReward) {
        val homeModel = homeDataLive.value!!
        // 展示收益
        val updateGameValueInfo = UpdateGameValueInfo(
            type = "inviteFriend",
            cost = NodelInfo(),
            income = info.income!!,
            homeModel.timestamp,
            today = homeModel.today,
            System.currentTimeMillis(),
            name = info.userBaseInfo!!.uid.toString(),
            false
        )
        // Goes to updateQueue, not updateValueQueue.
        updateQueue.value = updateGameValueInfo
        // 更新
        homeModel.invitedUserRewards?.takeIf {
            it.isNotEmpty()
        }?.toMutableList()?.apply {
            removeAt(0)
            homeModel.invitedUserRewards = this
            postHomeData(homeModel)
        }
    }

    /**
     * 用于展示是否需要今日欢迎
     *
     * @return 需要返回true, 否则返回false
     */
    fun shouldShowWelcomeToday(): Boolean {
        // Throws if no today record is stored.
        val today = ModelBoxes.todayBox.get()!!.today
        val showWelcomeLastDay = ModelBoxes.welcomeBackBox.get()?.showWelcomeLastDay
        // On the first run nothing is stored, so today is recorded and false is returned; after
        // that, any stored day that differs from today returns true, and the stored day is not
        // updated here.
        if (showWelcomeLastDay.isNullOrBlank()) {
            ModelBoxes.welcomeBackBox.put(WelcomeBackModel(showWelcomeLastDay = today))
            return false
        }
        return showWelcomeLastDay != today
    }

    /**
     * 检测是否有更多刮刮卡
     */
    fun checkMoreScratches(ac: KarmaBaseActivity) {
        launchOnMain {
            val adIds = AllAdsManager.fetchAdIds(context = ac, destroyExpired = true)
            val deferred = asyncInScope {
                ApiClient.gameApi().queryHasMoreScratches(MoreScratchesReq(adsIds = adIds))
                    .executeUnwrapData<HasMoreScratchesRes>()
            }
            try {
                val model = deferred.await()
                val localHomeDataModel = homeDataLive.value
                if (localHomeDataModel == null) {
                    return@launchOnMain
                }
                // Only ever set to true here; the model is reposted in either case.
                if (model.hasMore) {
                    localHomeDataModel.showMoreScratches = true
                }
                postHomeData(localHomeDataModel)
            } catch (e: Exception) {
                e.printStackTrace()
                // The failure goes to errorChannel, which RetryViewModel supplies.
                errorChannel.value = e
            }
        }
    }

    /**
     * Yields a Deferred<Boolean>, and any exception inside becomes false.
     */
    fun checkRemoteTime() = asyncInScope {
        return@asyncInScope try {
            val todayModel = ApiClient.gameApi().fetchToday().executeUnwrapData<TodayModel>()
            // 设置 wheel nextFree 的时间
            val wheelInfo = todayModel.wheelInfo
            if (wheelInfo != null) {
                // The server value is treated as an offset and turned into a point on the
                // elapsedRealtime clock; for example, 60000 received at elapsed 1000000 becomes
                // 1060000.
                wheelInfo.nextFreeMillis = wheelInfo.nextFreeMillis + SystemClock.elapsedRealtime()
            }
            wheelCountLive.postValue(todayModel.wheelInfo?.freeTimesLeft)
            // rules20必给，不给就补一个
            val localWheelInfo = ModelBoxes.wheelInfoBox.get()
            val oldRules20 = localWheelInfo?.rules20
            val withRule = todayModel.wheelInfo?.rules20
            // If the server leaves out rules20 while the stored wheel info has them, the stored
            // rules are kept, and the result is stored again below.
            if (withRule.isNullOrEmpty() && oldRules20.isNullOrEmpty().not()) {
                todayModel.wheelInfo?.rules20 = oldRules20
            }
            ModelBoxes.wheelInfoBox.put(todayModel.wheelInfo)
            // 是否跨天
            val yesterday = ModelBoxes.todayBox.get()!!
            val lottoNextRevealDay = todayModel.lottoDayInfo?.nextRevealDay
            val yesterdayLottoNextRevealDay = yesterday.lottoDayInfo?.nextRevealDay
            // Both must match: the same day string but a moved nextRevealDay gives false, which
            // leads refreshData to reload.
            val fulfillRolloverDay = todayModel.today == yesterday.today
            fulfillRolloverDay && lottoNextRevealDay == yesterdayLottoNextRevealDay
        } catch (e: Exception) {
            e.printStackTrace()
            return@asyncInScope false
        }
    }

    /**
     * 处理欢迎弹窗
     */
    fun handleWelcomeDialog() {
        launchOnMain {
            if (shouldShowWelcomeToday()) {
                val loginInfo = ModelBoxes.loginInfoBox.get()
                val hasTodayLotto = HomeDataModel.lottoPlayAvailable()
                val size = homeDataLive.value?.scratches?.size ?: 0
                // The welcome is queued only if there is something to play, and lotto counts as 1
                // or 0.
                if (hasTodayLotto || size > 0) {
                    welcomeQueue.value = WelcomeInfo(userName = loginInfo!!.name,
                                                     lottoPlayCount = if (hasTodayLotto) 1 else 0,
                                                     scratchersPlayCount = size)
                }
            } else {
                // On days without a welcome, the first invited reward is shown instead.
                popInvitedReward()
            }
        }
    }

    /***
     * 展示第一个邀友奖励
     */
    fun popInvitedReward() {
        // Nothing is emitted before home data exists.
        val homeData = homeDataLive.value ?: return
        val invitedUserRewards = homeData.invitedUserRewards
        if (invitedUserRewards.isNullOrEmpty().not()) {
            val invitedUserReward = invitedUserRewards?.first()
            invitedRewardQueue.value = invitedUserReward
        }
    }

    fun onLoadStart() {
        // Must pair with onLoadEnd, which reLoadHomeData guarantees through finally.
        loadingTracker.begin()
    }

    fun onLoadEnd() {
        loadingTracker.end()
    }

    /**
     * 监听跨天和彩票跨天更新数据
     */
    private val todayObserver: Observer<String> = Observer { t ->
        KarmaLog.logVerbose("today observeForever->$t", "karma_count_down")
        // Once the cache reports completion, home data reloads; otherwise the string is shown
        // through messageLive.
        if (SymeRoApplication.instance.cache.isCompleted()) {
            reLoadHomeData()
            KarmaLog.logInfo("today observeForever,isCompleted->$t", "karma_count_down")
        } else {
            messageLive.value = t
        }
    }

    private val lottoObserver: Observer<String> = Observer { t ->
        KarmaLog.logVerbose("lotto observeForever->$t", "karma_count_down")
        // Once the store reports completion, home data reloads; otherwise the string goes to
        // todayLive.
        if (SymeRoApplication.instance.store.isCompleted()) {
            reLoadHomeData()
            KarmaLog.logInfo("lotto observeForever,isCompleted->$t", "karma_count_down")
        } else {
            todayLive.value = t
        }
    }

    fun getTracker(): ErrorChannel<EventType> {
        return loadingTracker.events()
    }

    /* endregion */

    init {
        /* region initializer */
        SymeRoApplication.instance.cache.observeForever(todayObserver)
        // observeForever has no lifecycle owner, so the removals in onCleared are what detach
        // these observers from the application-wide holders.
        SymeRoApplication.instance.store.observeForever(lottoObserver)
        /* endregion */
    }

    override fun onCleared() {
        super.onCleared()
        // Must remove the same observer instances that init added.
        SymeRoApplication.instance.cache.removeObserver(todayObserver)
        SymeRoApplication.instance.store.removeObserver(lottoObserver)
    }
}
