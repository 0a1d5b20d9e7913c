/*
 * Contract shared by the provider handlers: login starts a flow and reports through the callback,
 * onActivityResult2 feeds activity results back, and reset drops the callback.
 */
package app.login

import android.content.Intent
import androidx.lifecycle.LifecycleOwner

interface LoginHandler {
    fun login(contextLifecycleOwner: LifecycleOwner, loginTokenReq: LoginTokenRequest, loginTokenResult: (LoginResult?, String?, Exception?) -> Unit)
    fun onActivityResult2(contextLifecycleOwner: LifecycleOwner, requestCode: Int, resultCode: Int, data: Intent?)
    fun reset(contextLifecycleOwner: LifecycleOwner)
}
