package app.login

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * The headless fragment LoginFragmentHost adds: it starts each sign-in SDK for a request and hands
 * the SDK's activity result back to it.
 */
class LoginSdkFragment : Fragment() {
    private val handlers: List<LoginHandler> = listOf(FacebookLogin())

    fun login(loginTokenReq: LoginTokenRequest, loginTokenResult: (LoginResult?, String?, Exception?) -> Unit) {
        handlers.forEach { it.login(this, loginTokenReq, loginTokenResult) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handlers.forEach { it.onActivityResult2(this, requestCode, resultCode, data) }
    }

    override fun onDestroy() {
        handlers.forEach { it.reset(this) }
        super.onDestroy()
    }
}
