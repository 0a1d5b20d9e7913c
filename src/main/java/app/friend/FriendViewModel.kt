/*
 * Shows the user's own lucky code, the invited code, the reward message and NodelInfo as LiveData,
 * and binds a friend's code through the API. refresh loads these values from the local boxes. It
 * should run before startBindFriendCode, because the self-code check reads the value that refresh
 * loaded. startBindFriendCode awaits the API call, stores the returned LoginInfo and publishes the
 * invited code as an Event. Any failure goes to errorChannel. Each bind is wrapped in beginLoading
 * and endLoading, which signal loading through the EventBus that getEvents exposes.
 */
package app.friend

import androidx.lifecycle.MutableLiveData
import app.store.AppData as ModelBoxes
import app.util.asyncInScope
import app.util.executeUnwrapData
import app.util.launchOnMain
import analytics2.EventReporter
import com.symero.spi.model.BindFriendCodeReq
import com.symero.spi.model.ConfModel
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.NodelInfo
import errors.LoginRequiredException
import api.ApiClient
import app.event.ErrorChannel
import app.event.Event
import app.event.EventBus
import app.event.EventType
import ui.RetryViewModel

class FriendViewModel : RetryViewModel() {

    /**
     * Owned by this view model; it carries the loading start and stop signals that observers read
     * through getEvents.
     */
    private val subscriptions = EventBus()

    /**
     * Each LiveData is created on first access, and the public getters return the mutable
     * instances themselves.
     */
    private val invitedLuckyCodeLiveData by lazy { MutableLiveData<String>() }

    private val luckyCodeLiveData by lazy { MutableLiveData<String>() }

    private val rewardMessageLiveData by lazy { MutableLiveData<String>() }

    private val nodelInfoLiveData by lazy { MutableLiveData<NodelInfo>() }

    private val bindResultLiveData by lazy { MutableLiveData<Event<String>>() }

    val nodelInfo: MutableLiveData<NodelInfo>
        get() = nodelInfoLiveData

    val bindResult: MutableLiveData<Event<String>>
        get() = bindResultLiveData

    val rewardMessage: MutableLiveData<String>
        get() = rewardMessageLiveData

    val invitedLuckyCode: MutableLiveData<String>
        get() = this.invitedLuckyCodeLiveData

    val luckyCode: MutableLiveData<String>
        get() = this.luckyCodeLiveData


    fun refresh() {
        launchOnMain {
            // Without stored login info, a LoginRequiredException is sent and no LiveData is
            // updated.
            val loginInfo = ModelBoxes.loginInfoBox.get() ?: kotlin.run {
                errorChannel.value = LoginRequiredException()
                return@launchOnMain
            }

            // A missing record falls back to a default NodelInfo, so observers still receive a
            // value.
            val nodelInfo = ModelBoxes.nodelInfoBox.get() ?: NodelInfo()
            nodelInfoLiveData.value = nodelInfo
            invitedLuckyCodeLiveData.value = loginInfo.invitedLuckyCode
            luckyCodeLiveData.value = loginInfo.luckyCode

            rewardMessageLiveData.value = ModelBoxes.confBox.get()?.inviteFriendsRewardMessage
        }
    }

    fun startBindFriendCode(code: String) {
        // Before refresh has run, luckyCode holds null, so this check cannot match any code.
        if (code == luckyCodeLiveData.value) {
            errorChannel.value = IllegalArgumentException("can not input yourself's lucky code")
            return
        }

        launchOnMain {
            beginLoading()
            try {
                val loginInfo: LoginInfo = asyncInScope {
                    val info = ApiClient.api()
                        .bindFriendCode(BindFriendCodeReq(code)).executeUnwrapData()
                    // The server's returned login info replaces the stored copy before the result
                    // is published.
                    ModelBoxes.loginInfoBox.put(info)
                    info
                }.await()

                // If invitedLuckyCode is null, the !! throws, and the catch below sends that error
                // to errorChannel.
                bindResultLiveData.value = Event(loginInfo.invitedLuckyCode!!)
                EventReporter.logEvent("submit_friend_lucky_code")
            } catch (e: Exception) {
                e.printStackTrace()
                errorChannel.value = e
            } finally {
                // Runs on success and on failure, so loading always ends.
                endLoading()
            }
        }
    }

    fun getEvents(): ErrorChannel<EventType> {
        return subscriptions.events()
    }

    fun beginLoading() {
        subscriptions.startLoading()
    }

    fun endLoading() {
        subscriptions.stopLoading()
    }

}
