/*
 * Keeps a LoginSdkFragment attached to the current screen's FragmentManager under its class-name
 * tag and forwards login requests to it. Call attach before login and detach when the screen goes
 * away; login does nothing while no owner is attached or no fragment is found.
 */
package app.login

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.util.getFragmentManager

class LoginFragmentHost {
    var lifecycleOwner: LifecycleOwner? = null

    fun findLoginFragment(fragmentManager: FragmentManager): Pair<String, LoginSdkFragment?> {
        val tag = LoginSdkFragment::class.java.name
        val fragmentByTag = fragmentManager.findFragmentByTag(tag)
        // The fragment is null when the tag is absent or holds a fragment of another type.
        return tag to (fragmentByTag as? LoginSdkFragment?)
    }

    fun attach(contextLifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = contextLifecycleOwner
        val fm = contextLifecycleOwner.getFragmentManager() ?: return
        val tagAndFragment = findLoginFragment(fm)
        val tag = tagAndFragment.first
        val fragment = tagAndFragment.second
        if (fragment == null) {
            fm.beginTransaction().add(LoginSdkFragment(), tag).commit()
            // Running the transaction at once makes the fragment findable by tag for a login call
            // that follows right away.
            fm.executePendingTransactions()
        } else if (!fragment.isAdded) {
            fm.beginTransaction().add(fragment, tag).commit()
            fm.executePendingTransactions()
        }
    }

    fun login(loginTokenReq: LoginTokenRequest, loginTokenResult: (LoginResult?, String?, Exception?) -> Unit) {
        val contextLifecycleOwner = lifecycleOwner ?: return
        val fm = contextLifecycleOwner.getFragmentManager() ?: return
        val tagAndFragment = findLoginFragment(fm)
        val fragment = tagAndFragment.second

        fragment?.login(loginTokenReq, loginTokenResult)
    }

    fun detach(contextLifecycleOwner: LifecycleOwner) {
        // The owner is cleared even when no FragmentManager is available, so later login calls
        // return early.
        this.lifecycleOwner = null
        val fm = contextLifecycleOwner.getFragmentManager() ?: return
        val tagAndFragment = findLoginFragment(fm)
        val fragment = tagAndFragment.second
        fragment?.also {
            fm.beginTransaction().remove(it).commit()
            fm.executePendingTransactions()
        }

    }
}
