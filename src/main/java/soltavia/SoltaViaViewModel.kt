/*
 * Holds the state of a single lucky-ball pick and sends the chosen numbers to the server.
 * ballsLiveData carries one LottoBall whose number is -1 when nothing is picked; reset, selectBall
 * and pickLuckyNumber replace or change it, and hasSelection and ballNumber read it. uploadNumbers
 * runs the request in a child coroutine, stores the result and a clock offset, then posts the
 * result to resultChannel or the exception to errorChannel, with the loading events around the
 * wait.
 */
package soltavia

import androidx.lifecycle.MutableLiveData

import api.ApiClient
import app.event.ErrorChannel
import app.event.EventBus
import app.store.AppData as ModelBoxes
import app.util.asyncInScope
import app.util.executeUnwrapData
import app.util.launchOnMain

import com.symero.SymeRoApplication
import com.symero.spi.model.LottoUserResultModel
import com.symero.spi.model.UploadNumbersReq

import kotlin.random.Random

import ui.RetryViewModel

class SoltaViaViewModel : RetryViewModel() {
    private val resultStore = EventBus()

    val resultChannel by lazy { ErrorChannel<LottoUserResultModel>() }

    val uploadNumberResultLive get() = resultChannel

    val ballsLiveData by lazy { MutableLiveData<LottoBall>() }

    /**
     * Fixed list 0 to 59, the same range the number adapter shows.
     */
    val numbers: List<Int> by lazy {
        val list = ArrayList<Int>()
        (0 until 60).forEach { list.add(it) }
        list
    }

    /**
     * Publishes a ball with number -1, which hasSelection and selectBall treat as no pick.
     */
    fun reset(hide: Boolean) {
        LottoBall(-1, isChecked = false, isLuckNumber = true, showing = hide).run {
            ballsLiveData.value = this
        }
    }

    fun getResultFlow() = resultStore.loadingEvents()
    /**
     * Throws when ballsLiveData has never been given a value; after reset it returns -1.
     */
    val ballNumber: Int
        get() = ballsLiveData.value?.number!!

    fun init() {
        launchOnMain {
            ModelBoxes.lottoUserResultBox.clear()
        }
    }

    fun hasSelection(): Boolean {
        return ballsLiveData.value?.number.run {
            this != null && this >= 0
        }
    }

    /**
     * Chooses one of the 60 numbers and publishes it as a checked, showing ball.
     */
    fun pickLuckyNumber() {
        numbers.random(Random.Default).run {
            LottoBall(this, isChecked = true, isLuckNumber = true, showing = true)
        }.also {
            ballsLiveData.value = it
        }
    }

    fun startLoading() {
        resultStore.showLoading()
    }

    fun stopLoading() {
         resultStore.hideLoading()
    }

    /**
     * Works as a toggle: with no ball or a negative number it publishes a new checked ball for the
     * given number. Otherwise it clears the current ball in place to -1 and sets it again so
     * observers are notified; the ball argument is not used in that branch.
     */
    fun selectBall(ball: Int, hide: Boolean) {
        ballsLiveData.value.run {
            if (this?.number == null || this.number < 0) {
                LottoBall(ball, isChecked = true, isLuckNumber = true, showing = hide)
                    .also {
                        ballsLiveData.value = it
                    }
            } else {
                this.showing = hide
                this.number = -1
                this.isChecked = false
                ballsLiveData.value = this
            }
        }

    }

    fun uploadNumbers(todayFromHomeData: String, numbers: List<Int>) {
        launchOnMain {
            val typeModelDeferred = asyncInScope {
                UploadNumbersReq(numbers, todayFromHomeData).run {
                    ApiClient.GsonHolder.service().uploadNumbers(this)
                        .executeUnwrapData()
                        .also {
                            ModelBoxes.lottoUserResultBox.put(it)
                            // Example: a today timestamp of 1000 and a result timestamp of 1300
                            // save an offset of 300; the !! throws if todayBox holds nothing,
                            // which fails the whole request.
                            val timestamp = ModelBoxes.todayBox.get()!!.timestamp
                            val automaticAdjustTime = it.resultTimestamp - timestamp
                            //校验客户端与服务端的时间差
                            SymeRoApplication.instance().store.saveTimeOffset(automaticAdjustTime)
                        }
                }
            }
            // A failure thrown inside the async block comes out at await and lands in
            // errorChannel; finally hides the loading state on both paths.
            try {
                startLoading()
                typeModelDeferred.await().run {
                    resultChannel.value = this
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorChannel.value = e
            } finally {
                stopLoading()
            }
        }
    }
}
