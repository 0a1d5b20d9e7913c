/*
 * Runs Google sign-in through the Play services GoogleSignInClient and turns the chosen account
 * into an OAuth access token for the shared (provider marker, token, error) callback. login checks
 * Play services, launches the sign-in intent under request code 100 and remembers the request so
 * some failures can restart it through loginWithPendingRequest. onActivityResult2 takes codes 100
 * and 101, reads the account from the returned intent and fetches the token with fetchAccessToken.
 * It then sorts the failures: a recoverable auth error relaunches under 101, a network or internal
 * error retries the login, and the rest go to the callback.
 */
package app.login

import kotlinx.coroutines.CoroutineScope
import android.content.Intent
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.lifecycle.LifecycleOwner
import errors.ErrorException
import app.velsabex.NetworkUtils
import app.game.KarmaLog
import app.util.asyncInScope
import app.util.launchOnMain
import app.util.showToast
import app.util.startIntentForResult
import app.util.toContext
import app.util.toKarmaActivity
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.symero.SymeRoApplication
import java.util.Objects

class GoogleLogin : LoginHandler {

    /**
     * Created on first use with the application context, not with the screen passed to login.
     */
    val googleClient: GoogleSignInClient by lazy {

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.l)
            .g("YOUR_GOOGLE_WEB_CLIENT_ID")
            .b()
            .d("YOUR_GOOGLE_WEB_CLIENT_ID")
            .build()

        GoogleSignIn.getClient(SymeRoApplication.instance, gso)
    }
    private var loginResultCallback: ((LoginResult?, String?, Exception?) -> Unit)? = null

    /**
     * Kept through reset, which clears only the callback, so loginWithPendingRequest can replay
     * the last request.
     */
    private var pendingRequest:LoginTokenRequest? = null

    /**
     * Results for 100 come from the sign-in screen and results for 101 from the recovery intent of
     * a UserRecoverableAuthException; onActivityResult2 handles both codes the same way.
     */
    private val signInRequestCode = 100
    private val fallbackRequestCode = 101

    override fun reset(contextLifecycleOwner: LifecycleOwner) {
        this.loginResultCallback = null
    }

    override fun login(contextLifecycleOwner: LifecycleOwner, loginTokenReq: LoginTokenRequest, loginTokenResult: (LoginResult?, String?, Exception?) -> Unit) {
        val loginType = loginTokenReq.loginType
        if (loginType !is GoogleLoginResult) {
            return
        }
        loginResultCallback = loginTokenResult
        pendingRequest = loginTokenReq

        when (loginType) {
            is GoogleLoginResult -> {
                val api = GoogleApiAvailability.getInstance()
                val errorCode = api.isGooglePlayServicesAvailable(contextLifecycleOwner.toContext())
                // Without usable Play services, an error dialog is shown when an activity is at
                // hand, and the callback gets two nulls, the same shape as a cancel.
                if (errorCode != ConnectionResult.SUCCESS) {
                    val activity = contextLifecycleOwner.toKarmaActivity()
                    if (activity != null) {
                        api.getErrorDialog(activity, errorCode, 0)?.show()
                    }

                    loginResultCallback?.invoke(GoogleLoginResult, null, null)
                    return
                }
                val application = SymeRoApplication.instance

                val account = GoogleSignIn.getLastSignedInAccount(application)
                if(account != null){
                    googleClient.c()
                }
                val signInIntent: Intent = googleClient.signInIntent
                // If no activity can handle the sign-in intent, nothing is launched and the
                // callback is never invoked.
                if (signInIntent.resolveActivity(application.packageManager) != null) {
                    contextLifecycleOwner.startIntentForResult(signInIntent, signInRequestCode)
                }
            }
        }
    }

    override fun onActivityResult2(contextLifecycleOwner: LifecycleOwner, requestCode: Int, resultCode: Int, data: Intent?) {
        if (!isRequestCode(requestCode)) {
            return
        }
        // A missing intent or an owner that is not a CoroutineScope is only logged, and the
        // callback is not invoked in either case.
        if (data == null) {
            KarmaLog.instance.logDebug("onActivityResult($contextLifecycleOwner,$requestCode,$resultCode,$data) of Intent must not be null")
            return
        }
        val contextLifecycleOwner2 = contextLifecycleOwner as? CoroutineScope
        if (contextLifecycleOwner2 == null) {
            KarmaLog.instance.logDebug("$contextLifecycleOwner  needs to implements CoroutineScope")
            return
        }
        // the sign-in activity was cancelled
        if (resultCode == 0) {
            loginResultCallback?.invoke(GoogleLoginResult, null, null)
            val extras = data.extras
            KarmaLog.instance.logError("google login result->" + extras?.get("googleSignInStatus"))
            return
        }

        if (requestCode == signInRequestCode || requestCode == fallbackRequestCode) {
            contextLifecycleOwner2.launchOnMain {
                try {
                    // The account lookup and token fetch run inside asyncInScope, and the catch
                    // clauses below handle their failures once the result is awaited.
                    val defer = asyncInScope {
                        // getResult throws ApiException when sign-in failed, and its status code
                        // picks one of the branches below.
                        val account = GoogleSignIn.getSignedInAccountFromIntent(data)?.getResult(ApiException::class.java)
                        // A null account or an empty o0() value becomes a NullPointerException,
                        // which the generic Exception handler reports.
                        if (account == null || TextUtils.isEmpty(account.o0())) {
                            throw NullPointerException("fail to get token from intent")
                        }
                        // A null token, caused by a missing context or account name, also becomes
                        // a NullPointerException.
                        Objects.requireNonNull(fetchAccessToken(contextLifecycleOwner, account.account?.name), "fail to get token from intent")
                    }
                    val token = defer.await()
                    loginResultCallback?.invoke(GoogleLoginResult, token, null)
                    KarmaLog.instance.logVerbose("karma_login", "success to get google accessToken")
                } catch (e: UserRecoverableAuthException) {
                    e.printStackTrace()
                    val intent = e.intent
                    // Its result comes back under fallbackRequestCode and repeats this whole path;
                    // the callback is not invoked here.
                    contextLifecycleOwner.startIntentForResult(intent, fallbackRequestCode)

                } catch (e: ApiException) {
                    e.printStackTrace()
                    val statusCode = e.statusCode
                    when (statusCode) {
                        // network error
                        7 -> {
                            KarmaLog.instance.logError("karma_login", "error happened。retry gmail login ApiException statusCode = " + statusCode)
                            // With no network, the error is reported and returned as an
                            // ErrorException; with a network, the whole login runs again and
                            // launches sign-in anew.
                            if (!NetworkUtils.instance.isNetworkAvailable(SymeRoApplication.instance)) {

                                ErrorException.instance.reportNetworkError()

                                loginResultCallback?.invoke(GoogleLoginResult, null, ErrorException())
                                return@launchOnMain
                            }
                            loginWithPendingRequest(contextLifecycleOwner)
                        }
                        // sign-in failed
                        12500 -> {
                            // The callback runs before the toast, so a missing context only skips
                            // the message.
                            loginResultCallback?.invoke(GoogleLoginResult, null, e)
                            (contextLifecycleOwner.toContext() ?: return@launchOnMain).showToast("Google Play services out of date!\nPlease update your Google Play Services to the latest version")

                        }
                        // internal error
                        8 -> {
                            KarmaLog.instance.logError("karma_login", "error happened。retry gmail login ApiException statusCode = " + statusCode)
                            loginWithPendingRequest(contextLifecycleOwner)
                        }
                        else -> {
                            loginResultCallback?.invoke(GoogleLoginResult, null, e)
                            KarmaLog.instance.logDebug("karma_login", "gmail login ApiException statusCode = " + statusCode)
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    loginResultCallback?.invoke(GoogleLoginResult, null, e)
                }
            }
        }
    }

    fun isRequestCode(code: Int) = code == signInRequestCode || code == fallbackRequestCode

    @WorkerThread
    fun fetchAccessToken(contextLifecycleOwner: LifecycleOwner, account: String?): String? {
        val ctx = contextLifecycleOwner.toContext()
        if (ctx == null || TextUtils.isEmpty(account)) {
            return null
        }
        // The "oauth2:" prefix followed by a scope URL is the scope format that getToken expects.
        val scope = "oauth2:https://www.googleapis.com/auth/plus.login"
        val accessToken = GoogleAuthUtil.getToken(ctx, account, scope)
        KarmaLog.instance.logVerbose("google_singin: token received")
        return accessToken
    }

    fun loginWithPendingRequest(contextLifecycleOwner: LifecycleOwner) {
        // Both values are asserted non-null, so this needs an earlier login and no reset in
        // between.
        val request = pendingRequest!!
        val result = loginResultCallback!!

        login(contextLifecycleOwner, request, result)
    }


}
