/*
 * Holds the settings screen's login info and logout result as LiveData and runs the logout
 * request. Each logout is wrapped in beginTask and endTask on a task tracker, and the fragment
 * turns that tracker's flow into a loading dialog.
 */
package app.editprofile

import androidx.lifecycle.MutableLiveData
import api.ApiClient
import app.event.ErrorChannel
import app.event.EventType
import app.event.EventBus
import app.store.AppData as ModelBoxes
import app.util.asyncInScope
import app.util.executeOrThrow
import app.util.launchOnMain
import com.symero.SymeRoApplication
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.LoginOutReq
import ui.RetryViewModel

class SettingViewModel : RetryViewModel() {
    private val taskManager = EventBus()
    private val logOutResultLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    fun getLogOutResult(): MutableLiveData<Boolean> {
        return logOutResultLiveData
    }

    private val loginInfoLiveData: MutableLiveData<LoginInfo> by lazy {
        MutableLiveData<LoginInfo>()
    }

    fun getLoginInfo(): MutableLiveData<LoginInfo> {
        return loginInfoLiveData
    }

    fun refreshLoginInfo() {
        // When nothing is stored, the LiveData keeps its last value instead of being cleared.
        val loginInfo = ModelBoxes.loginInfoBox.get() ?: return
        getLoginInfo().value = loginInfo
    }

    fun startLogOut() {
        launchOnMain {
            beginTask()
            val def = asyncInScope {
                executeOrThrow(ApiClient.service.logOut(LoginOutReq())).also {
                    // Local storage is reset only for an OK response, and this happens before the
                    // result reaches the UI.
                    if (it.isCodeOk) {
                        SymeRoApplication.instance.resetStorage()
                    }
                }
            }
            try {
                val res = def.await()

                // A response that is not OK is reported as false rather than as an error.
                logOutResultLiveData.value = res.isCodeOk
            } catch (e: Exception) {
                e.printStackTrace()
                errorChannel.value = e
            } finally {
                // Running endTask in finally closes the loading dialog whether the request
                // succeeds or throws.
                endTask()
            }
        }
    }

    fun getTaskFlow(): ErrorChannel<EventType> {
        return taskManager.flow
    }


    fun beginTask() {
        taskManager.begin()
    }

    fun endTask() {
        taskManager.end()
    }
}
