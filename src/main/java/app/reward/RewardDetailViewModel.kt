/*
 * Holds a gift card that the caller supplies through updateCard, along with an optional message,
 * and derives statusLive from the message, the cached login token count, the card price and the
 * remaining count. startRedeemRequestByToken sends a redeem request for that card, so updateCard
 * must run first or the call returns at once. When the request finishes without throwing,
 * signalFlow is set and the unwrapped data is stored in loginInfoBox; any exception goes to
 * errorChannel, with loader started and stopped around the work.
 */
package app.reward

import androidx.lifecycle.MutableLiveData
import app.event.ErrorChannel
import app.event.EventBus
import app.event.EventType
import api.ApiClient
import app.store.AppData as ModelBoxes
import app.util.asyncInScope
import app.util.executeUnwrapData
import app.util.launchOnMain
import com.symero.spi.model.CommonParam
import com.symero.spi.model.GiftCard
import com.symero.spi.model.RedeemRequestReq
import ui.RetryViewModel

class RewardDetailViewModel : RetryViewModel() {

    private val loader = EventBus()

    val statusLive: MutableLiveData<ResultState> by lazy {
        MutableLiveData<ResultState>()
    }

    val cardLive: MutableLiveData<GiftCard> by lazy {
        MutableLiveData<GiftCard>()
    }

    val messageLive: MutableLiveData<String?> by lazy {
        MutableLiveData<String?>()
    }

    val signalFlow: ErrorChannel<Boolean> by lazy {
        ErrorChannel<Boolean>()
    }

    fun getLoaderFlow(): ErrorChannel<EventType> = loader.flow

    fun updateCard(cardInfo: GiftCard, message: String?) {
        cardLive.value = cardInfo
        messageLive.value = message
        // The checks run in order. With token 100 and priceToken 200 the result is SuccessState,
        // even if leftCount is 0. With token 300 and leftCount 0 it is IdleState. With token 300
        // and leftCount 5 it is LoadingState. Missing login info counts as zero tokens.
        if (message.isNullOrBlank()) {
            val loginInfo = ModelBoxes.loginInfoBox.get()
            val token = loginInfo?.token ?: 0
            statusLive.value = if (token < cardInfo.priceToken) {
                SuccessState
            } else if (cardInfo.leftCount <= 0) {
                IdleState
            } else {
                LoadingState
            }
        } else {
            // Any non-blank message gives ErrorState without reading the login info.
            statusLive.value = ErrorState
        }
    }

    fun startRedeemRequestByToken(location: String, email: String) {
        // Returns without a request until updateCard has set a card.
        val card = cardLive.value ?: return
        launchOnMain {
            try {
                startLoading()
                val loginInfo = asyncInScope {
                    val req = RedeemRequestReq(
                        targetType = GIFT_CARD,
                        targetName = card.name,
                        targetId = card.id,
                        userEmail = email,
                        userLocation = location,
                        userPaypal = null,
                        commonParam = CommonParam(),
                    )
                    ApiClient.service()
                        .redeemRequest(req)
                        .executeUnwrapData(true)
                }.await()

                // Reached only when the awaited request returns without throwing; its unwrapped
                // result becomes the stored login info.
                signalFlow.value = true
                ModelBoxes.loginInfoBox.put(loginInfo)
            } catch (e: Exception) {
                e.printStackTrace()
                errorChannel.value = e
            } finally {
                // Always pairs with startLoading, including when the request throws.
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
         * Sent as targetType to mark the request as a gift card redeem.
         */
        private const val GIFT_CARD = "gift_card"
    }
}
