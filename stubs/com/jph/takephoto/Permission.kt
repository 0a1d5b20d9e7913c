// Stand-in for the TakePhoto library's permission handling (com.jph.takephoto, not served by any
// registry here): only the members the app calls, written from its callers. A call on TakePhoto
// first asks its InvokeListener; one that must wait for a permission is made again once granted.
package com.jph.takephoto.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import java.lang.reflect.Method
import java.lang.reflect.Proxy

interface InvokeListener {
    fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType
}

object PermissionManager {
    enum class TPermissionType { GRANTED, DENIED, WAIT, NOT_NEED }

    private const val REQUEST_CODE = 2000

    /** Taking a photo needs the camera; picking from the gallery needs nothing. */
    @JvmStatic
    fun checkPermission(contextWrap: TContextWrap, method: Method): TPermissionType {
        if (!method.name.startsWith("onPickFromCapture")) return TPermissionType.NOT_NEED
        val fragment = contextWrap.fragment
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        ) return TPermissionType.GRANTED
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CODE)
        return TPermissionType.WAIT
    }

    @JvmStatic
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): TPermissionType =
        when {
            requestCode != REQUEST_CODE -> TPermissionType.NOT_NEED
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } -> TPermissionType.GRANTED
            else -> TPermissionType.DENIED
        }

    /** A granted permission makes the held-back call; a refused one is a failure. */
    @JvmStatic
    fun handlePermissionsResult(activity: Activity, type: TPermissionType, invokeParam: InvokeParam?, listener: TakePhoto.TakeResultListener?) {
        when (type) {
            TPermissionType.GRANTED -> invokeParam?.let { it.method.invoke(it.proxy, *(it.args ?: emptyArray())) }
            TPermissionType.DENIED -> listener?.takeFail(null, "Permission denied")
            else -> {}
        }
    }
}

/** Puts the InvokeListener in front of every call on a TakePhoto. */
class TakePhotoInvocationHandler private constructor(private val listener: InvokeListener) {
    fun bind(target: TakePhoto): Any = Proxy.newProxyInstance(
        TakePhoto::class.java.classLoader, arrayOf(TakePhoto::class.java)
    ) { _, method, args ->
        val type = listener.invoke(InvokeParam(target, method, args))
        if (type == PermissionManager.TPermissionType.WAIT || type == PermissionManager.TPermissionType.DENIED) null
        else method.invoke(target, *(args ?: emptyArray()))
    }

    companion object {
        @JvmStatic
        fun of(listener: InvokeListener) = TakePhotoInvocationHandler(listener)
    }
}
