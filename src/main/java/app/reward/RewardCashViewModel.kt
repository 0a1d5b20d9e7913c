/*
 * Loads gift cash info from the game API, publishes it on cashInfoLive, and sets statusLive from
 * two things: whether an active redeem is pending, and how the cached login cash compares with the
 * required amount. startRedeemRequestByCash builds its redeem request from the last loaded info,
 * so refresh must have succeeded first; otherwise it returns without doing anything. An accepted
 * redeem sets signalFlow to true and stores the response data in loginInfoBox. Both coroutines
 * wrap their work in startLoading and stopLoading on loader, and report exceptions on
 * errorChannel, which comes from RetryViewModel.
 */
package app.reward

import androidx.lifecycle.MutableLiveData
import api.GameApiService
import app.event.ErrorChannel
import app.event.EventBus
import app.event.EventType
import api.ApiClient
import app.store.AppData as ModelBoxes
import app.util.asyncInScope
import app.util.executeOrThrow
import app.util.executeUnwrapData
import app.util.launchOnMain
import com.symero.spi.model.CommonParam
import com.symero.spi.model.GiftCashInfo
import com.symero.spi.model.RedeemRequestReq
import ui.RetryViewModel

class RewardCashViewModel : RetryViewModel() {

    /**
     * Receives the start and stop calls made around each request; views observe them through
     * getLoaderFlow.
     */
    private val loader = EventBus()

    val cashInfoLive: MutableLiveData<GiftCashInfo> by lazy {
        MutableLiveData<GiftCashInfo>()
    }

    val statusLive: MutableLiveData<ResultState> by lazy {
        MutableLiveData<ResultState>()
    }

    val signalFlow: ErrorChannel<Boolean> by lazy {
        ErrorChannel<Boolean>()
    }

    fun getCashInfo(): MutableLiveData<GiftCashInfo> = cashInfoLive

    fun getLoaderFlow(): ErrorChannel<EventType> = loader.flow

    fun refresh() {
        launchOnMain {
            try {
                startLoading()
                val cashInfo = asyncInScope {
                    GameApiService.Repository.getGiftCashInfo(ApiClient.service()).executeUnwrapData()
                }.await()
                cashInfoLive.value = cashInfo

                val activeRedeemCash = cashInfo.activeRedeemCash
                // A non-blank activeRedeemCash gives ErrorState whatever the balance is. For
                // example, with no active redeem, cash 300 and amount 500 give SuccessState, while
                // cash 500 gives LoadingState, because equal is not less.
                if (activeRedeemCash.isNullOrBlank()) {
                    val loginInfo = ModelBoxes.loginInfoBox.get()
                    // Missing login info counts as zero cash, so any positive amount leads to
                    // SuccessState.
                    val cash = loginInfo?.cash ?: 0
                    statusLive.value = if (cash < cashInfo.amount) {
                        SuccessState
                    } else {
                        LoadingState
                    }
                } else {
                    statusLive.value = ErrorState
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Network and state-update exceptions both end here, and cashInfoLive keeps its
                // previous value if the request itself failed.
                errorChannel.value = e
            } finally {
                // Runs on both the success and failure paths, so each startLoading is matched by a
                // stopLoading.
                stopLoading()
            }
        }
    }

    fun startRedeemRequestByCash(
        locationStr: String,
        email: String,
        paypalAccountEmail: String
    ) {
        // Returns without loading if refresh has not yet published any cash info.
        val cashInfo = cashInfoLive.value ?: return
        launchOnMain {
            try {
                startLoading()
                val result = asyncInScope {
                    val req = RedeemRequestReq(
                        targetType = GIFT_CASH,
                        targetName = cashInfo.name,
                        targetId = cashInfo.id,
                        userEmail = email,
                        userLocation = locationStr,
                        userPaypal = paypalAccountEmail,
                        commonParam = CommonParam(),
                    )
                    ApiClient.service()
                        .redeemRequest(req)
                        .executeOrThrow()
                }.await()
                // Only a code-ok response with non-null data counts as success; anything else
                // reports the server message on errorChannel and leaves loginInfoBox unchanged.
                if (result.isCodeOk && result.data != null) {
                    signalFlow.value = true
                    ModelBoxes.loginInfoBox.put(result.data)
                } else {
                    errorChannel.value = IllegalArgumentException(result.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorChannel.value = e
            } finally {
                stopLoading()
            }
        }
    }

    fun startLoading() {
        loader.startLoading()
    }

    fun stopLoading() {
        loader.stopLoading()
    }

    companion object {
        /**
         * Sent as targetType to mark the request as a cash redeem.
         */
        private const val GIFT_CASH = "cash"
    }
}
