/*
 * Base fragment with a main-thread coroutine scope that is cancelled in onDestroy, plus a
 * back-press hook: the registered handler returns true to consume the press, and any other result
 * finishes the host activity.
 */
package ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

open class BackPressFragment : Fragment(), CoroutineScope by MainScope() {

    val backPressCallback by lazy { BackPressCallback() }
    var isCreated = false

    fun registerBackPressHandler(onBackpressed: () -> Boolean) {
        backPressCallback.handler = onBackpressed
        // The fragment is passed as lifecycle owner, so the callback follows the fragment's
        // lifecycle; with no attached activity, nothing is registered.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
    }

    fun hostActivity(): FragmentActivity? = activity

    fun currentActivity(): FragmentActivity? = activity

    fun getActivityOrNull(): FragmentActivity? = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreated = true
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    inner class BackPressCallback : OnBackPressedCallback(true) {
        var handler: (() -> Boolean)? = null

        override fun handleOnBackPressed() {
            // A missing handler counts as false, so the back press then finishes the activity.
            val handle = handler?.invoke() ?: false
            if (!handle) {
                activity?.finish()
            }
        }
    }

}
