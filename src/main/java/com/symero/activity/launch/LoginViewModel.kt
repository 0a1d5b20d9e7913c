/*
 * Drives the launch screen: it decides from stored login info whether the user is logged in, logs
 * in through the API when asked, then loads home data while animating a progress value.
 * LoginViewModel posts results to LiveData fields the screen observes, and reports failures
 * through retryLiveData and errorChannel from RetryViewModel. The companion's fetchHomeData makes
 * the request and spreads the response across AppData boxes and other stores before returning it,
 * so those stores are filled before homeDataLiveData fires. Notification images are preloaded with
 * Glide as a side effect of that fetch.
 */
package com.symero.activity.launch

import android.graphics.drawable.Drawable
import android.os.SystemClock
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.symero.SymeRoApplication
import com.symero.activity.base.RetryInfo
import com.symero.service.LaunchIconRedDotJobService
import com.symero.spi.dao.LottoDayModel
import com.symero.spi.dao.SpecialRewardsModelFromHomeData
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.ConfModel
import com.symero.spi.model.HomeDataModel
import com.symero.spi.model.HomeDataReq
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.LoginReq
import com.symero.spi.model.NotificationModel
import errors.ApiException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import app.game.KarmaLog
import api.ApiClient
import notification.NotificationStore
import app.event.ErrorChannel
import app.event.Event
import app.event.EventBus
import app.event.EventType
import share.PreferenceStore
import share.ShareManager
import app.store.AppData
import ui.RetryViewModel
import app.util.asyncInScope
import app.util.executeUnwrapData
import app.util.launchOnMain
import app.home2.ActivityStackTracker
import java.io.File
import java.io.IOException
import kotlin.math.cos

class LoginViewModel : RetryViewModel() {
    /**
     * True once login info is stored; false when there is none, after a failed login or after
     * logout.
     */
    val loginStateLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val homeDataLiveData: MutableLiveData<HomeDataModel> by lazy { MutableLiveData() }
    /**
     * Receives 0 through 99 while home data loads; 100 is never posted here.
     */
    val progressLiveData: MutableLiveData<Int> by lazy { MutableLiveData() }
    private val eventHolder: EventBus = EventBus()
    val events: ErrorChannel<EventType>
        get() = eventHolder.get()

    /**
     * Only reads stored login info; with none it reports logged out and leaves the login call to
     * startDefaultLogin or loginWithToken.
     */
    fun initModel() {
        launchOnMain {
            val loginInfo = AppData.loginInfoBox.get()
            loginStateLiveData.value = loginInfo != null
            if (loginInfo != null) {
                requestHomeDataByNet()
            } else {
                loginStateLiveData.value = false
            }
        }
    }

    private suspend fun requestHomeDataByNet() {
        // Started before the progress loop and awaited only after it, so the fetch runs alongside
        // the animation.
        val homeDataAsync = asyncInScope {
            val apiHomeData = fetchHomeData()
            // Errors while loading the share file are only logged; the home data is returned anyway
            try {
                ShareManager.loadShareFile(apiHomeData.userBaseInfo!!)
            } catch (e: Exception) {
                KarmaLog.instance.logError("onError(${e.message})", "karma_app")
            }
            apiHomeData
        }
        // Advance the progress bar while the home data is loading
        for(progress in 0..99) {
            progressLiveData.value = progress
            // The cosine term lies in [0, 1), so toLong gives 0 and each step waits progress - 30
            // ms; steps up to 30 wait zero or a negative time, which delay skips, so the loop
            // takes about 1 + 2 + ... + 69 = 2415 ms whatever the fetch does.
            delay((cos(Math.PI * (1 + progress / 100F)) / 2F + .5F).toLong() + progress - 30)
        }
        try {
            // await rethrows a failure of fetchHomeData; share-file errors never arrive here
            // because they are caught above.
            val homeData = homeDataAsync.await()
            homeDataLiveData.value = homeData
        } catch (e: Exception) {
            KarmaLog.instance.logDebug("onError", "karma_app", e)
            // For these two codes the retry carries the server code and message, and errorChannel
            // is left untouched.
            if (e is ApiException && (e.code == 5001 || e.code == 5004)) {
                if (e.code == 5004) {
                    // If the error data is not a HomeDataModel, the cast yields null and a null
                    // conf is stored.
                    val homeData = e.response?.data as? HomeDataModel
                    val conf = homeData?.conf
                    AppData.confBox.put(conf)
                }
                retryLiveData.value = Event(RetryInfo(e.code, e.msg))
                return
            }
            // Any other failure goes to errorChannel together with a retry using code -1.
            errorChannel.value = e
            retryLiveData.value = Event(RetryInfo(-1))
        }
    }

    /**
     * Blocks overlapping startLogin calls; reset in invokeOnCompletion whether the login succeeded
     * or threw.
     */
    private var loginInProgress = false
    private fun startLogin(code: Int, username: String? = null, password: String? = null) {
        if (loginInProgress) return
        loginInProgress = true
        launchOnMain {
                    try {
                        val loginReq = LoginReq(username, password)
                        // The login request runs in the scope of this coroutine
                        asyncInScope {
                            // The result is stored in loginInfoBox before the uid goes to
                            // AppsFlyer.
                            val loginInfo: LoginInfo = ApiClient.api.login(loginReq).executeUnwrapData()
                            AppData.loginInfoBox.put(loginInfo)
                            val uid = loginInfo.uid.toString()
                            KarmaLog.instance.logInfo("login setCustomerIdAndTrack $uid", "karma_apps_flyer")
                            AppsFlyerLib.getInstance().setCustomerIdAndTrack(uid, SymeRoApplication.instance)
                            loginInfo
                        }.await()
                        // The state turns true before home data is requested, so observers react
                        // while the home fetch is still running.
                        loginStateLiveData.value = true
                        requestHomeDataByNet()
                    } catch (e: Exception) {
                        KarmaLog.instance.logError("onError(${e.message})", "karma_app")
                        loginStateLiveData.value = false

                        val errMsg = (e as? ApiException)?.msg
                        // The retry carries the caller's code, not a server code; errMsg is null
                        // for failures that are not ApiException.
                        retryLiveData.value = Event(RetryInfo(code, errMsg))
                    }
                }
                .invokeOnCompletion {
                    loginInProgress = false
                }
    }

    /**
     * The token travels as the password, with no username.
     */
    fun loginWithToken(token: String, code: Int) = startLogin(code, password = token)

    /**
     * Sends a LoginReq with both username and password null.
     */
    fun startDefaultLogin(code: Int) = startLogin(code)

    fun logout() {
        SymeRoApplication.instance.resetStorage()
        loginStateLiveData.value = false
    }

    companion object {

        @WorkerThread
        @Throws(ApiException::class, IOException::class, RuntimeException::class)
        fun fetchHomeData(): HomeDataModel {
            // Read before the request so the stored pick is sent; replaced below if the server
            // returns a revised result, and that newer value decides the waiting check.
            var lottoResult = AppData.lottoUserResultBox.get()
            val request = HomeDataReq(lottoResult?.numbers, lottoResult?.day)
            val homeDataCall = ApiClient.api.homeData(request)
            val homeData = homeDataCall.executeUnwrapData()
            // Records the server's scratch count and stamps each scratch with its position, e.g.
            // three scratches get indexes 0, 1 and 2.
            HomeDataModel.scratchOriginCount = homeData.scratches?.size ?: 0
            homeData.scratches?.forEachIndexed { index, item ->
                item.index = index
            }

            homeData.apply {
                // Cleared on every fetch, so an empty or missing list leaves the box empty; stored
                // rewards get ids starting at 1.
                AppData.invitedUserRewardBox.clear()
                if (invitedUserRewards.isNullOrEmpty().not()) {
                    invitedUserRewards?.forEachIndexed { index, invitedUserReward ->
                        invitedUserReward.id = index + 1L
                    }
                    AppData.invitedUserRewardBox.getBox().put(invitedUserRewards)
                }
            }

            HomeDataModel.revisedLottoResult(homeData.lottoUserResult, homeData.timestamp)?.let {
                AppData.lottoUserResultBox.put(it)
                lottoResult = it
            }
            SymeRoApplication.instance.cache.setTodayLeftTime(homeData.todayLeftTime)
            ActivityStackTracker.reportElapsed(SystemClock.elapsedRealtime())
            homeData.conf?.let {
                LaunchIconRedDotJobService.schedule(it.logoTipsMinIntervalMillionSeconds)
            }
            homeData.rouletteInfo?.also {
                // Turns the value into a point on the elapsedRealtime clock, e.g. 60000 with
                // elapsedRealtime 1000000 becomes 1060000.
                it.nextFreeMillis += SystemClock.elapsedRealtime()
            }
            AppData.wheelInfoBox.put(homeData.rouletteInfo)
            AppData.bindFacebookCardBox.put(homeData.fbScratch)
            if (HomeDataModel.isWaitingLottoResult(lottoResult)) {
                // Example: resultTimestamp 5000 and server timestamp 2000 store 3000 ms of
                // waiting.
                val millis = lottoResult!!.resultTimestamp - homeData.timestamp
                SymeRoApplication.instance.store.setWaitingMillis(millis)
            }
            homeData.userBaseInfo?.let {
                // Overwrites the login info saved at login with the user info in this response.
                AppData.loginInfoBox.put(it)
            }
            homeData.lottoBaseInfo?.let {
                AppData.lottoBaseInfoBox.put(it)
            }
            AppData.adsConfigBox.put(homeData.adsConfig)
            AppData.specialRewardsFromHomeBox.put(SpecialRewardsModelFromHomeData(specialRewardsInfo = homeData.specialRewards))
            AppData.confBox.put(homeData.conf)
            // Runs after conf is stored; it starts the image loads and returns without waiting for
            // them.
            preloadNotificationImgs(homeData.conf)

            AppData.nodelInfoBox.put(homeData.inputLuckyCodeReward)

            AppData.todayBox.put(
                    TodayModel(
                            today = homeData.today,
                            timestamp = homeData.timestamp,
                            todayLeftTime = homeData.todayLeftTime,
                            lottoDayInfo = LottoDayModel(
                                    homeData.lottoBaseInfo?.nextRevealDay ?: "",
                                    homeData.lottoBaseInfo?.nextRevealFormatDay ?: "",
                                    homeData.lottoBaseInfo?.nextRevealTimestamp ?: 0L),
                            showFiveStars = homeData.showFiveStars,
                            showCardPlaque = homeData.showCardPlaque,
                            showTablePlaque = homeData.showTablePlaque,
                            showTopBannerPlaque = homeData.showTopBannerPlaque,
                            showBottomBannerPlaque = homeData.showBottomBannerPlaque,
                            showAdFeedPlaque = homeData.showAdFeedPlaque,
                            showPromo = homeData.showPromo))
            homeData.abtestStrategy?.let {
                try {
                    AppData.abParamInfoBox.put(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Cleared after storing, even when the put throws, so the returned model never
                // carries the strategy.
                homeData.abtestStrategy = null
            }
            return homeData

        }

        private fun preloadNotificationImgs(confModel: ConfModel?) {
            // With fewer than two notifications nothing is preloaded, which also means the !! on
            // the next line cannot fail.
            val size = confModel?.notifications?.size ?: 0
            if (size < 2) return
            val tmpList = confModel!!.notifications!!

            val notificationList = NotificationStore.notificationList
            // Each stored notification takes the data of the first new one with the same action;
            // stored entries with no match keep their old data, and new entries with no stored
            // counterpart are ignored.
            notificationList.forEach { oldModel ->
                tmpList.firstOrNull { newModel ->
                    newModel.action == oldModel.action
                }?.let {
                    oldModel.reset(it)
                }
            }

            val requestList = ArrayList<Request>()
            for (it in notificationList) {
                val loadRequest = Glide.with(SymeRoApplication.instance)
                        .asFile()
                        .load(it.image)
                        .into(NotificationImageTarget(it))
                        .request ?: continue
                requestList.add(loadRequest)
            }
            GlobalScope.launchOnMain {
                // Spins until none of the preload requests is still running
                GlobalScope.asyncInScope {
                    // Passes over the list again and again, dropping requests that no longer run,
                    // until every one has finished or failed.
                    while (requestList.isNotEmpty()) {
                        val iterator = requestList.iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next().isRunning.not()) {
                                iterator.remove()
                            }
                        }
                    }
                }.await()
                // Only after all loads end is the chosen notification's action saved, so its
                // imgPath is already set if its image loaded.
                val defaultIndex = PreferenceStore.getInt("key_notification_index", 0)
                val defaultNotification = notificationList[defaultIndex]
                PreferenceStore.putString("key_notification_action", defaultNotification.action!!)
                NotificationStore.markShown(SymeRoApplication.instance, defaultIndex, false)
            }
        }

        class NotificationImageTarget(private val model: NotificationModel) : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                // Writes into the same model object held in NotificationStore.notificationList.
                model.imgPath = resource.absolutePath
            }

            /**
             * Nothing is undone here, so the model keeps its path after the load is cleared.
             */
            override fun onLoadCleared(placeholder: Drawable?) {
            }

        }
    }
}
