/*
 * Sends the user's picked numbers to the lottery API, publishes the response, then reveals the
 * drawn balls one at a time before publishing the income details. The events bus brackets the
 * request with begin and end, failures go to the inherited errorChannel, and ballStates and
 * nodeInfos carry the reveal stream.
 */
package soltavia

import androidx.lifecycle.MutableLiveData
import app.store.AppData as ModelBoxes
import app.util.asyncInScope
import app.util.executeUnwrapData
import app.util.launchOnMain
import com.symero.spi.model.LottoUserResultModel
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UploadNumbersReq
import api.ApiClient
import kotlinx.coroutines.delay
import app.event.ErrorChannel
import app.event.EventBus
import app.event.EventType
import ui.RetryViewModel

class SoltaViaRevealViewModel : RetryViewModel() {

    private val events: EventBus = EventBus()

    val resultLive by lazy { MutableLiveData<LottoUserResultModel>() }

    val ballStates: ErrorChannel<RevealNumber> by lazy { ErrorChannel<RevealNumber>() }

    val nodeInfos: ErrorChannel<NodelInfo> by lazy { ErrorChannel<NodelInfo>() }

    fun clearCache() {
        ModelBoxes.lottoUserResultBox.clear()
    }

    fun getEvents(): ErrorChannel<EventType> = events.eventChannel()

    fun beginEvent() = events.begin()

    fun endEvent() = events.end()

    fun requestLottoResult(numbers: List<Int>, today: String) {
        launchOnMain {
            beginEvent()
            try {
                val result = asyncInScope {
                    ApiClient.gsonApi.lottoDoLotto(UploadNumbersReq(numbers, today)).executeUnwrapData()
                }
                resultLive.value = result.await()
                // The event is ended before the reveal starts; the finally block calls endEvent
                // again, so it also runs on failure.
                endEvent()
                startAppendAnim(numbers)
            } catch (e: Exception) {
                e.printStackTrace()
                errorChannel.value = e
            } finally {
                endEvent()
            }
        }
    }

    /**
     * Expects resultLive to have just been set with a non-null resultNumber; a count mismatch
     * against a non-empty pick list throws, and requestLottoResult sends that to errorChannel.
     */
    private suspend fun startAppendAnim(numbers: List<Int>) {
        val result = resultLive.value!!
        val resultNumbers = result.resultNumber!!
        if(numbers.isNotEmpty() && resultNumbers.size != numbers.size) {
            throw IllegalStateException("数据异常，用户选择的数字个数与开奖数字个数数量必须一致")
        }
        // The first five balls hit if they appear among the first five picks; the sixth only matches the sixth pick.
        resultNumbers.forEachIndexed { index, it ->
            val position = numbers.indexOf(it)
            // Example: picks [3,8,12,20,31,7] and draw 12 at index 1 gives position 2, a hit at
            // slot 2; draw 7 at index 1 gives position 5, outside 0..4, so a miss.
            if(index < 5) {
                val isHit = position in 0..4
                ballStates.value = RevealNumber(it, isHit, if(isHit) position else -1)
            } else {
                val isHit = numbers.getOrNull(5) == it
                ballStates.value = RevealNumber(it, isHit, if(isHit) 5 else -1)
            }
            // Spaces reveals 800 ms apart; cancelling the scope during this delay stops the
            // remaining balls.
            delay(800)
        }
        nodeInfos.value = result.resultIncome
    }
}
