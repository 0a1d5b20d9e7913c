/*
 * Headless fragment that runs one runtime permission request and sorts the result into cancelled,
 * fully granted or denied. requestPermissions2 stores a PermissionRequest configured by the
 * caller's block and then asks the system. onRequestPermissionsResult reads that stored request to
 * pick and call its callbacks.
 */
package permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment

class PermissionCheckFragment : Fragment() {

    companion object

    /**
     * Callback holder with defaults: denied and cancel end in onDismissed, while success and
     * rationale do nothing, so a caller sets only the blocks it needs.
     */
    inner class PermissionRequest {
        fun onDismissed() {
        }

        var deniedBlock: (permission: Array<String>, requestCode: Int) -> Unit = { _, _ ->
            onDismissed()
        }
        var succeedBlock: (requestCode: Int) -> Unit = {
        }
        var cancelBlock: (requestCode: Int) -> Unit = {
            onDismissed()
        }
        var rationaleBlock: (permission: String) -> Unit = { }
    }

    private var permissionRequest: PermissionRequest? = null
    fun requestPermissions2(
        permission: Array<String>,
        requestCode: Int,
        listener: PermissionRequest.() -> Unit
    ) {
        val request=PermissionRequest()
        listener.invoke(request)
        // Only the latest request is kept, so a second call before the first result arrives
        // replaces the first one's callbacks.
        permissionRequest=request
        this.requestPermissions(permission, requestCode)
    }

    /**
     * 设置为true，以保证屏幕旋转期间不会销毁Fragment。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }



    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissions.isEmpty()) {
            //permissions为空时按取消处理
            permissionRequest?.cancelBlock?.invoke(requestCode)
        } else {
            val deniedArrayList=ArrayList<String>()

            // Results are matched to permissions by index; for example, permissions [A, B] with
            // results [granted, denied] give the denied list [B].
            for((grantResultIndex,grantResult) in grantResults.withIndex()){
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    deniedArrayList.add(permissions[grantResultIndex])
                }
            }
            if(deniedArrayList.isEmpty()){
                permissionRequest?.succeedBlock?.invoke(requestCode)
            }else{
                // deniedBlock gets all denied permissions at once, before any rationaleBlock
                // calls, which come one per denied permission.
                permissionRequest?.deniedBlock?.invoke(deniedArrayList.toTypedArray(),requestCode)
                for(permission in deniedArrayList){
                    // 如果应用之前请求过此权限但用户拒绝了请求，shouldShowRequestPermissionRationale返回true。
                    if (shouldShowRequestPermissionRationale(permission)) {
                        permissionRequest?.rationaleBlock?.invoke(permission)
                    }
                }
            }
        }
    }
}
