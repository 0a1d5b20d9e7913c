/*
 * Drives a luck-wheel screen. It loads wheel and login state from the local ModelBoxes stores into
 * LiveData, and fetches the day's wheel data, diamond miles and spin results from the game API. A
 * paid spin first deducts cash or token from the stored LoginInfo, then sends the play request,
 * and puts the balance back if that request fails. A free spin instead decrements the stored
 * free-times count. Results reach observers through spinResult, wheelInfo and loginInfo, while
 * caught failures go to the inherited channel, and loading and busy are always set together.
 */
package activity.gamewheel

import analytics2.EventReporter
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import app.velsabex.NetworkUtils
import app.store.AppData as ModelBoxes
import app.util.asyncInScope
import app.util.executeUnwrapData
import app.util.launchOnMain
import app.values.LoginInfoChangedEvent
import com.symero.SymeRoApplication
import com.symero.business.eventmanager.ReportEvent
import com.symero.spi.model.DiamondMilesModel
import com.symero.spi.model.DiamondStageModel
import com.symero.spi.model.ExtraReward
import com.symero.spi.model.GameItemWheelModel
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.spi.model.UpdateGameValueReq
import com.symero.spi.model.WheelInfo
import com.symero.spi.model.WheelPlayReq
import errors.ErrorException
import errors.ErrorMessageException
import errors.InsufficientFundsException
import api.ApiClient
import app.event.ErrorChannel
import org.greenrobot.eventbus.EventBus
import java.util.Objects
import ui.RetryViewModel

class GameLuckWheelViewModel : RetryViewModel() {

    val wheelInfo by lazy {
        MutableLiveData<WheelInfo>()
    }
    val loginInfo by lazy { MutableLiveData<LoginInfo>() }
    val spinResult by lazy { MutableLiveData<SpinResult>() }
    val diamondMiles by lazy { ErrorChannel<DiamondMilesModel>() }
    val busy by lazy { MutableLiveData<Boolean>() }
    val loading by lazy { MutableLiveData<Boolean>() }

    /**
     * This is false until a spin result exists, or when the result carries no double flag.
     */
    val isResultDouble: Boolean get() = spinResult.value?.resultInfo?.resultDouble ?: false

    val extraRewards: List<ExtraReward>? get() = spinResult.value?.resultInfo?.addRewards

    /**
     * A failure is printed and sent to channel, and diamondMiles keeps its previous value.
     */
    fun loadDiamondMiles() {
        launchOnMain {
            try {
                val gotInfo = asyncInScope {
                    executeUnwrapData(ApiClient.gameApiService.fetchDiamondMiles())
                }.await()
                diamondMiles.value = gotInfo
            } catch (e: Exception) {
                e.printStackTrace()
                channel.value = e
            }
        }
    }

    /**
     * A missing wheelInfo counts as zero free times.
     */
    fun hasFreeTimes() = (wheelInfo.value?.freeTimesLeft ?: 0) > 0

    /**
     * The model argument is not read. This only reloads wheel info from the local store, then
     * login info.
     */
    fun applyModel(model: GameItemWheelModel) {
        refresh()
        loadLoginInfo()
    }

    /**
     * Loading is shown here, but in this method only the empty-store path hides it again.
     */
    fun refresh() {
        showLoading()
        launchOnMain {
            val current = ModelBoxes.wheelInfoBox.findFirst()
            if (current == null) {
                hideLoading()
                channel.value = ErrorMessageException("not found data")
                return@launchOnMain
            }
            wheelInfo.value = current
        }
    }

    /**
     * The Deferred yields null when the response has no wheelInfo, and then nothing is posted or
     * stored.
     */
    fun refreshFreeTimesInfoAsync() = asyncInScope {
        val response = executeUnwrapData(ApiClient.gameApiService.fetchToday())
        val got = response.wheelInfo
        if (got == null) {
            return@asyncInScope null
        }
        // The server value is a remaining duration. Adding elapsedRealtime turns it into a
        // deadline on the boot-relative clock: 60000 received at elapsed 1000000 becomes 1060000.
        got.nextFreeMillis = got.nextFreeMillis + SystemClock.elapsedRealtime()
        wheelInfo.postValue(got)
        val old = ModelBoxes.wheelInfoBox.findFirst()
        val oldRules20 = old?.rules20
        // A null or empty rules20 in the new data is replaced by the rules20 already stored, so a
        // partial response does not erase cached rules.
        if ((got.rules20 == null || got.rules20!!.isEmpty()) && oldRules20 != null && oldRules20.isNotEmpty()) {
            got.rules20 = oldRules20
        }
        ModelBoxes.wheelInfoBox.put(got)
        got
    }

    /**
     * requireNonNull throws a NullPointerException when no login info has been stored yet, so a
     * login must be saved before this runs.
     */
    fun loadLoginInfo() {
        val got = ModelBoxes.loginInfoBox.findFirst()
        Objects.requireNonNull(got, "登陆信息不能为null")
        loginInfo.value = got
    }

    fun reportStage(model: DiamondStageModel) {
        // Null fields become empty strings or a fresh NodelInfo, and the report time is taken from
        // the device clock at this call.
        val upInfo = UpdateGameValueInfo(
            model.type ?: "",
            model.cost ?: NodelInfo(),
            model.income ?: NodelInfo(),
            model.timestamp, model.today ?: "", System.currentTimeMillis(), model.name ?: "",
            model.doubled
        )
        reportReward(upInfo)
    }

    /**
     * The server answers with an updated LoginInfo, which replaces the stored one before
     * LoginInfoChangedEvent tells other listeners.
     */
    fun reportReward(info: UpdateGameValueInfo) {
        launchOnMain {
            try {
                val got = asyncInScope {
                    executeUnwrapData(ApiClient.gameApiService.updateGameValue(UpdateGameValueReq(info)))
                }.await()
                ModelBoxes.loginInfoBox.put(got)
                EventBus.getDefault().post(LoginInfoChangedEvent())
            } catch (e: Exception) {
                e.printStackTrace()
                channel.value = e
            }
        }
    }

    /**
     * A cost of zero or less skips the balance check and deduction entirely.
     */
    fun requestResultTargetInfo(costInfo: NodelInfo, doubled: Boolean = false) {
        launchOnMain {
            try {
                val cost = costInfo.number
                val loginInfoAsync = if (cost <= 0) {
                    null
                } else {
                    asyncInScope {
                        val info = ModelBoxes.loginInfoBox.findFirst()
                        // With no stored login info nothing is deducted, newLoginInfo stays null,
                        // and a later failure has nothing to refund.
                        if (info != null) kotlin.run {
                            if (costInfo.isCahsh) {
                                val old = info.cash
                                // With cash 100 and cost 30, the stored cash becomes 70. With cash
                                // 20, InsufficientFundsException is thrown and nothing is written.
                                if (old < cost)
                                    throw InsufficientFundsException()
                                info.cash = old - cost
                            } else {
                                val old = info.token
                                if (old < cost)
                                    throw InsufficientFundsException()
                                info.token = old - cost
                            }
                            ModelBoxes.loginInfoBox.put(info)
                            info
                        } else null
                    }
                }
                // An InsufficientFundsException from the deduction is raised here, before the play
                // request is sent, and goes to the channel.
                val newLoginInfo = loginInfoAsync?.await()
                // The play request starts once the local balance deduction has finished.
                val resultDeferred = asyncInScope {
                    executeUnwrapData(ApiClient.gameApiService.wheelPlay(WheelPlayReq(costInfo, doubled)))
                }
                // A failed play request restores the deducted balance before the error goes on.
                val resultInfo = try {
                    resultDeferred.await()
                } catch (e: Exception) {
                    if (newLoginInfo != null) {
                        // Adding cost back restores the pre-spin value, so 70 returns to 100.
                        if (costInfo.isCahsh) newLoginInfo.cash += cost else newLoginInfo.token += cost
                        ModelBoxes.loginInfoBox.put(newLoginInfo)
                    }
                    throw e
                }
                // The loginInfo LiveData changes only after the play request succeeds, even though
                // the store was already debited.
                if (newLoginInfo != null) {
                    loginInfo.value = newLoginInfo
                }
                spinResult.value = SpinResult(resultInfo, costInfo)
                // Only an exact cost of 0 counts as a free spin here. A negative cost skips
                // deduction but does not decrement free times.
                if (costInfo.number == 0L) {// 免费转轮
                    val oldWheelInfo = wheelInfo.value
                    if (oldWheelInfo != null) {
                        oldWheelInfo.freeTimesLeft--
                    }
                    wheelInfo.value = oldWheelInfo
                    ModelBoxes.wheelInfoBox.put(oldWheelInfo)
                    // The report fires only when this spin brings the count to exactly zero, for
                    // example from 1 to 0.
                    if (oldWheelInfo?.freeTimesLeft == 0) {
                        EventReporter.instance.dispatchEvent(ReportEvent(0L, "roulette_free_useup"))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                channel.value = e
            }
        }
    }

    fun showLoading() {
        loading.value = true
        busy.value = true
    }

    fun hideLoading() {
        loading.value = false
        busy.value = false
    }

    /**
     * A spin goes ahead only while loading is true.
     */
    fun spin() {
        if (loading.value != true) {
            return
        }
        // Without a network, an ErrorException goes to channel and no request is made.
        if (!NetworkUtils.instance.isNetworkAvailable(SymeRoApplication.appContext)) {
            channel.value = ErrorException()
            return
        }
        hideLoading()
        // Both wheelInfo and its cost must be set, otherwise the !! operators throw here.
        val cost = wheelInfo.value!!.cost!!
        requestResultTargetInfo(cost)
    }
}
