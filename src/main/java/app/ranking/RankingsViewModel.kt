/*
 * Backs a rankings screen: requestLeaderList fetches the leaderboard for the date in
 * AppData.todayBox, marks each row's position, then publishes the model, a message and the
 * signed-in user's own rank through lazily created LiveData. Failures go to errorChannel,
 * inherited from RetryViewModel. At construction an observer is registered with appLifecycle via
 * observeForever; it re-requests the list when the app is in the foreground and otherwise posts
 * the observed string as a toast. onCleared unregisters that observer, and loading state travels
 * through the EventBus channel.
 */
package app.ranking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import errors.ErrorMessageException
import app.event.ErrorChannel
import app.event.EventBus
import app.event.EventType
import api.ApiClient
import app.store.AppData
import ui.RetryViewModel
import app.util.asyncInScope
import app.util.executeUnwrapData
import app.util.launchOnMain
import com.symero.SymeRoApplication
import com.symero.spi.model.LeaderboardModel
import com.symero.spi.model.LeaderboardReq
import com.symero.spi.model.UserRank

class RankingsViewModel : RetryViewModel() {
    private val eventBus = EventBus()
    /**
     * Each LiveData is created on first access by one of the stateless singleton factories at the
     * end of the class.
     */
    private val userRankLiveData: Lazy<MutableLiveData<UserRank>> = lazy(UserRankLiveDataFactory)
    private val messageLiveData: Lazy<MutableLiveData<String>> = lazy(MessageLiveDataFactory)
    private val leaderboardLiveData: Lazy<MutableLiveData<LeaderboardModel>> =
        lazy(LeaderboardLiveDataFactory)
    private val toastLiveData: Lazy<MutableLiveData<String>> = lazy(ToastLiveDataFactory)
    private val loadingLiveData: Lazy<MutableLiveData<Boolean>> = lazy(LoadingLiveDataFactory)

    /**
     * Kept lazy and reused so init and onCleared register and remove the identical instance, which
     * removeObserver needs.
     */
    private val loginObserver: Lazy<Observer<String>> = lazy {
        Observer<String> {
            if (SymeRoApplication.instance.appLifecycle.isForeground) {
                requestLeaderList(true)
            } else {
                toastLiveData.value.value = it
            }
        }
    }

    init {
        SymeRoApplication.instance.appLifecycle.observeForever(loginObserver.value)
    }

    fun getLeaderboardLiveData(): MutableLiveData<LeaderboardModel> {
        return leaderboardLiveData.value
    }

    fun getLoginObserver(): Observer<String> {
        return loginObserver.value
    }

    fun getToastLiveData(): MutableLiveData<String> {
        return toastLiveData.value
    }

    fun getUserRankLiveData(): MutableLiveData<UserRank> {
        return userRankLiveData.value
    }

    fun getMessageLiveData(): MutableLiveData<String> {
        return messageLiveData.value
    }


    /**
     * delay only decides whether showLoading and hideLoading bracket the request; nothing waits.
     */
    fun requestLeaderList(delay: Boolean) {
        launchOnMain {
            if (delay) {
                showLoading()
            }
            val result = asyncInScope {
                // With no today value, the request is sent with an empty date string.
                val date = AppData.todayBox.value?.today ?: ""
                val leaderboard =
                    ApiClient.api.getLeaderboard(leaderboardReq = LeaderboardReq(date)).executeUnwrapData()
                // Every row except the user's own one is shown as a regular item
                leaderboard.userRankList?.forEachIndexed { index, userRank ->
                    userRank.index = index
                    // selfRank is 1-based, so selfRank 3 marks index 2 as the non-item row;
                    // selfRank 0 gives -1, which matches no index, so every row stays an item.
                    userRank.isItem = index != leaderboard.selfRank - 1
                    userRank.isFooter = false
                }
                leaderboard
            }

            try {
                // A failure raised inside the fetch block reaches the catch below through this
                // await.
                val leaderboard = result.await()
                leaderboardLiveData.value.value = leaderboard

                val loginInfo = AppData.loginInfoBox.value
                // The leaderboard is already published; missing login info only skips the message
                // and own-rank updates, and finally still runs.
                if (loginInfo == null) {
                    errorChannel.value = ErrorMessageException()
                    return@launchOnMain
                }

                // Converts to zero-based, e.g. 5 becomes 4, while 0 or less maps to 1.
                val selfRank = if ((leaderboard.selfRank - 1) < 0) 1 else leaderboard.selfRank - 1
                messageLiveData.value.value = leaderboard.message
                userRankLiveData.value.value =
                    UserRank(loginInfo.avatar ?: "", loginInfo.name, leaderboard.selfToken, selfRank, false)

            } catch (e: Exception) {
                e.printStackTrace()
                errorChannel.value = e
            } finally {
                // Sitting in finally, this hides loading after success, failure and the early
                // return alike.
                if (delay) {
                    hideLoading()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Without this, the forever observer would keep this ViewModel alive after it is cleared.
        SymeRoApplication.instance.appLifecycle.removeObserver(loginObserver.value)
    }

    /**
     * Exposes the EventBus channel that carries the events from showLoading and hideLoading.
     */
    fun getLoadingStateFlow(): ErrorChannel<EventType> {
        return eventBus.channel
    }

    fun showLoading() {
        eventBus.showLoading()
    }

    fun hideLoading() {
        eventBus.hideLoading()
    }

    private object UserRankLiveDataFactory : Function0<MutableLiveData<UserRank>> {
        override fun invoke(): MutableLiveData<UserRank> {
            return MutableLiveData()
        }
    }

    private object MessageLiveDataFactory : Function0<MutableLiveData<String>> {
        override fun invoke(): MutableLiveData<String> {
            return MutableLiveData()
        }
    }

    private object LeaderboardLiveDataFactory : Function0<MutableLiveData<LeaderboardModel>> {
        override fun invoke(): MutableLiveData<LeaderboardModel> {
            return MutableLiveData()
        }
    }

    private object ToastLiveDataFactory : Function0<MutableLiveData<String>> {
        override fun invoke(): MutableLiveData<String> {
            return MutableLiveData()
        }
    }

    private object LoadingLiveDataFactory : Function0<MutableLiveData<Boolean>> {
        override fun invoke(): MutableLiveData<Boolean> {
            return MutableLiveData()
        }
    }
}
