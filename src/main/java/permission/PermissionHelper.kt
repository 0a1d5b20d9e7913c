/*
 * Finds or installs the permission fragment on an activity or fragment under a fixed tag and
 * forwards requests to it. ensureFragment must have run on the same owner before
 * requestPermissions, which only looks the fragment up and never creates it.
 */
package permission

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.game.KarmaLog

object PermissionHelper {

    private const val TAG = "CheckPermissionFragment"

    fun requestPermissions(
        fragmentOrActivity: LifecycleOwner,
        permission: Array<String>,
        requestCode: Int,listener: PermissionCheckFragment.PermissionRequest.() -> Unit
    ) {
        // A Fragment owner uses its child manager; any other owner is cast to AppCompatActivity
        // and throws ClassCastException if it is not one.
        val fragmentManager=if(fragmentOrActivity is Fragment){
            fragmentOrActivity.childFragmentManager
        }else{
            (fragmentOrActivity as AppCompatActivity).supportFragmentManager
        }

        (fragmentManager
            .findFragmentByTag(
                TAG
            ) as? PermissionCheckFragment)?.
                apply {
                    requestPermissions2(permission, requestCode, listener)
                }?:run{
                // With no fragment found the request is only logged, so none of the listener's
                // callbacks ever run.
                KarmaLog.logWtf("通过findFragmentByTag查找${TAG}失败")
            }




    }

    fun ensureFragment(
        fragmentOrActivity: LifecycleOwner,
    ) {
        val fragmentManager=if(fragmentOrActivity is Fragment){
            fragmentOrActivity.childFragmentManager
        }else{
            (fragmentOrActivity as AppCompatActivity).supportFragmentManager
        }

        val oldCheckPermissionFragment = fragmentManager.findFragmentByTag(
            TAG) as? PermissionCheckFragment
        if (oldCheckPermissionFragment == null) {
            val permissionCheckFragment = PermissionCheckFragment()
            fragmentManager
                .beginTransaction()
                .add(permissionCheckFragment,TAG)
                .commit()
            // Runs the commit at once, so findFragmentByTag in a following requestPermissions call
            // already sees the fragment.
            fragmentManager.executePendingTransactions()
        } else {
            // 已存在但未添加时重新添加
            if (!oldCheckPermissionFragment.isAdded) {
                fragmentManager
                    .beginTransaction()
                    .add(oldCheckPermissionFragment,TAG)
                    .commit()
                fragmentManager.executePendingTransactions()
            }
        }
    }
}
