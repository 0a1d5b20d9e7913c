/*
 * Runs Facebook login through the SDK's LoginManager and reports the outcome to one callback as
 * (provider marker, token, error). login stores the callback, logs out any active token and starts
 * the flow from a Fragment or Activity. The SDK then returns through the host's activity result,
 * which onActivityResult2 passes to callbackManager only for the SDK login request code. The
 * registered FacebookCallback turns success into a token, cancel into two nulls and an error into
 * the exception.
 */
package app.login

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import java.util.Collections

class FacebookLogin : LoginHandler {

    /**
     * Cleared by reset, so a result that arrives afterwards is dropped.
     */
    var loginResultCallback: ((LoginResult?, String?, Exception?) -> Unit)? = null
    val callbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }
    val permissions: MutableList<String> by lazy {
        Collections.emptyList<String>()
    }
    val requestCode: Int
        get() {
            // onActivityResult2 ignores every other request code.
            return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
        }


    override fun reset(contextLifecycleOwner: LifecycleOwner) {
        this.loginResultCallback = null
    }

    override fun login(contextLifecycleOwner: LifecycleOwner, loginTokenReq: LoginTokenRequest, loginTokenResult: (LoginResult?, String?, Exception?) -> Unit) {
        val loginType = loginTokenReq.loginType
        // A request for another provider returns without invoking the callback.
        if (loginType !is FacebookLoginResult) {
            return
        }
        loginResultCallback = loginTokenResult

        if (AccessToken.isCurrentAccessTokenActive()) {
            logOut()
        }
        startLogin(contextLifecycleOwner)
    }

    override fun onActivityResult2(contextLifecycleOwner: LifecycleOwner, requestCode: Int, resultCode: Int, data: Intent?) {
        if (!isRequestCode(requestCode)) {
            return
        }
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }


    fun isRequestCode(code: Int) = code == requestCode

    fun createLoginManager(): LoginManager {
        // getInstance returns the shared manager, so each call reconfigures the same object;
        // logOut relies on this.
        return LoginManager.getInstance().apply {
            setDefaultAudience(DefaultAudience.FRIENDS)
            setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
            setAuthType("rerequest")
        }
    }

    fun startLogin(contextLifecycleOwner: LifecycleOwner) {
        val manager = createLoginManager()

        // A callback is registered on each login and reads loginResultCallback only when it fires.
        manager.registerCallback(callbackManager, object : FacebookCallback<com.facebook.login.LoginResult> {
            override fun onError(exception: FacebookException) {
                loginResultCallback?.invoke(FacebookLoginResult, null, exception)
            }

            override fun onSuccess(result: com.facebook.login.LoginResult) {
                val accessToken = result.accessToken
                loginResultCallback?.invoke(FacebookLoginResult, accessToken.token, null)
            }

            override fun onCancel() {
                loginResultCallback?.invoke(FacebookLoginResult, null, null)
            }
        })
        // An owner that is neither a Fragment nor an Activity starts no login, and the callback is
        // never invoked.
        if (contextLifecycleOwner is Fragment) {
            manager.logIn(contextLifecycleOwner, permissions)
        } else if (contextLifecycleOwner is Activity) {
            manager.logIn(contextLifecycleOwner, permissions)
        }
    }

    fun logOut() {
        createLoginManager().logOut()
    }

}
