/*
 * Backs the home screen with lazily created LiveData for the tab index, messages, login info and
 * logout result, and with coroutine actions that load home data, check-in info and log out. When
 * it is built, it subscribes forever to the application cache's String LiveData. Each emission
 * reloads home data if the cache is available, and otherwise forwards the string to message. The
 * subscription ends in onCleared. Network work runs in asyncInScope and is awaited from
 * launchOnMain, while a private EventBus drives the loading indicator.
 */
package app.home2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.game.KarmaLog
import app.store.AppData as ModelBoxes
import app.util.asyncInScope
import app.util.executeOrThrow
import app.util.executeUnwrapData
import app.util.launchOnMain
import api.GameApiService
import com.symero.SymeRoApplication
import com.symero.activity.launch.LoginViewModel
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.LoginOutReq
import api.ApiClient
import app.event.EventBus
import ui.RetryViewModel
import java.util.Objects

class HomeViewModel : RetryViewModel() {

    private val eventBus = EventBus()
    private val tabIndexHolder = lazy { MutableLiveData<Int>() }
    private val messageHolder = lazy { MutableLiveData<String>() }
    private val loginInfoHolder = lazy { MutableLiveData<LoginInfo>() }
    private val logoutResultHolder = lazy { MutableLiveData<Boolean>() }

    val loginInfo get() = loginInfoHolder.value
    val logoutResult get() = logoutResultHolder.value
    val loginObserver get() = loginObserverHolder.value
    /**
     * Must stay above the init block: properties and init run in declaration order, so a holder
     * declared below init would still be null when init reads loginObserver.
     */
    private val loginObserverHolder = lazy {
        Observer<String> {
            if (SymeRoApplication.get().cache.isAvailable()){
                reloadOnLogin(this)
            }else{
                message.value = it
            }
        }
    }

    init {
        // observeForever has no lifecycle owner, so only the removal in onCleared stops delivery,
        // and a value the cache already holds is dispatched right away.
        SymeRoApplication.get().cache.observeForever(loginObserver)
    }

    val tabIndex get() = tabIndexHolder.value
    val message get() = messageHolder.value

    fun loadLoginInfo() {
        val info = ModelBoxes.loginInfoBox.get()
        // Throws NullPointerException when the box is empty, so loginInfo is never set to null
        // here.
        Objects.requireNonNull(info, "登陆信息不能为null")
        loginInfo.value = info
    }

    fun reloadHomeData() {
        // Loading is hidden in finally, whether the fetch succeeds or throws, and failures are
        // only logged, not sent to errorChannel.
        launchOnMain {
            showLoading()
            try {
                asyncInScope {
                    LoginViewModel.fetchHomeData()
                }.await()
            } catch (ex: Exception) {
                KarmaLog.logError(tag = "karma_app", throwable = ex)
            } finally {
                hideLoading()
            }
        }
    }

    fun requestCheckinInfo() {
        launchOnMain {
            try {
                val model = asyncInScope {
                    GameApiService.Repository.requestCheckInInfo(ApiClient.GsonHolder.service())
                        .executeUnwrapData()
                }.await()
                // Reached only on success, so a failed request leaves the stored check-in data as
                // it was.
                ModelBoxes.checkInDbBox.set(model)
            } catch (ex: Exception) {
                ex.printStackTrace()
                errorChannel.value = ex
            }
        }
    }


    fun setTabIndex(index: Int) {
        tabIndex.value = index
    }

    fun startLogOut() {
        launchOnMain {
            showLoading()
            try {
                val model = asyncInScope {
                    val req = LoginOutReq()
                    val res =
                        ApiClient.GsonHolder.service().logOut(req)
                            .executeOrThrow()
                    // Storage is reset only when the server code is ok, and logoutResult gets the
                    // same flag, so false means storage was kept.
                    if (res.isCodeOk) {
                        SymeRoApplication.get()
                            .resetStorage()
                    }
                    res
                }.await()
                logoutResult.value = model.isCodeOk
            } catch (ex: Exception) {
                ex.printStackTrace()
                errorChannel.value = ex
            } finally {
                hideLoading()
            }
        }
    }

    fun showLoading() {
        eventBus.showLoading()
    }

    fun hideLoading() {
        eventBus.hideLoading()
    }

    override fun onCleared() {
        SymeRoApplication.get().cache.removeObserver(loginObserver)
        super.onCleared()
    }

    companion object {
        private fun reloadOnLogin(vm: HomeViewModel) {
            vm.reloadHomeData()
        }
    }

}
