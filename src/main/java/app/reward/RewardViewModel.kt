/*
 * Loads the gift-card list and the formatted token balance for the reward screen and publishes
 * them through LiveData. Loading progress goes out through an EventBus channel. refreshAll starts
 * both loads. The gift request is awaited inside try, so a failure goes to the errorChannel from
 * RetryViewModel, and the loading signal is ended in finally whatever the outcome.
 */
package app.reward

import androidx.lifecycle.MutableLiveData
import api.GameApiService
import app.checkin.NumberFormatter
import app.event.ErrorChannel
import app.event.EventBus
import app.event.EventType
import api.ApiClient
import app.store.AppData as ModelBoxes
import ui.RetryViewModel
import app.util.asyncInScope
import app.util.executeUnwrapData
import app.util.launchOnMain
import com.symero.spi.model.GiftCardsInfo

class RewardViewModel : RetryViewModel() {


    private val loader = EventBus()
    val loadState: ErrorChannel<EventType>
        get() = loader.channel()
    val tokenLiveData by lazy { MutableLiveData<String>() }
    val giftCardsLiveData by lazy { MutableLiveData<GiftCardsInfo>() }

    fun refreshAll() {
        requestGiftInfo()
        refreshToken()
    }

    fun refreshToken() {
        launchOnMain {
            val loginInfo = ModelBoxes.loginInfoBox.get()
            // Treated as zero if no login info is stored.
            tokenLiveData.value = NumberFormatter.formatToken(loginInfo?.token ?: 0)
        }
    }

    fun requestGiftInfo() {
        launchOnMain {
            beginLoading()
            // Started with asyncInScope and awaited below, so an exception from executeUnwrapData
            // comes up at await() and is caught by this block.
            val result = asyncInScope {
                GameApiService.requestGiftCards(ApiClient.service()).executeUnwrapData()
            }
            try {
                giftCardsLiveData.value = result.await()
            } catch (e: Exception) {
                e.printStackTrace()
                errorChannel.value = e
            } finally {
                // Pairs every beginLoading with an endLoading, even when the request fails, so the
                // loading state cannot stay on.
                endLoading()
            }
        }
    }

    fun beginLoading() {
        loader.startLoading()
    }

    fun endLoading() {
        loader.stopLoading()
    }

}
