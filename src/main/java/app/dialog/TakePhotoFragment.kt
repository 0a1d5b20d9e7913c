/*
 * Provides a fragment that runs photo capture or gallery picking through the TakePhoto library.
 * Results and permission outcomes go to a `TakeResultListener` found on the parent fragment or the
 * activity. Compression and crop options come from the arguments in `onCreate`, and defaults fill
 * any option that is still null. The `TakePhoto` instance is created lazily on first use and then
 * cached. `onActivityResult`, `onSaveInstanceState` and the permission callbacks are forwarded to
 * it. When a permission check returns WAIT, the request is kept in `pendingParam` until the
 * permission result arrives.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.game.KarmaLog
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.jph.takephoto.permission.TakePhotoInvocationHandler
import com.symero.SymeRoApplication
import ui.BackPressFragment

class TakePhotoFragment : BackPressFragment(), InvokeListener {

    /**
     * These are public and are filled from the arguments in `onCreate`. Any option still null is
     * replaced by the lazy default of the same kind when picking starts.
     */
    var photoUri: Uri? = null
    var compressConfig: CompressConfig? = null
    var cropOptions: CropOptions? = null
    var cropEnabled = false

    private var takePhoto: TakePhoto? = null
    private var pendingParam: InvokeParam? = null
    private val defaultUri by lazy {
        SymeRoApplication.instance.tempUri
    }
    private val defaultCompressConfig by lazy {
        CompressConfig.ofDefaultConfig()
    }
    private val defaultCropOptions by lazy {
        CropOptions.Builder().setAspectX(1).setAspectY(1).create()
    }

    /**
     * The listener is looked up again on every read, with the parent fragment checked before the
     * activity.
     */
    private val resultListener: TakePhoto.TakeResultListener?
        get() = when {
            parentFragment is TakePhoto.TakeResultListener -> parentFragment as TakePhoto.TakeResultListener
            activity is TakePhoto.TakeResultListener -> activity as TakePhoto.TakeResultListener
            else -> null
        }

    private val takePhotoInternal: TakePhoto?
        get() {
            // Without a listener no `TakePhoto` is created, so every pick and forwarded callback
            // does nothing apart from this warning.
            if (resultListener == null) {
                KarmaLog.logWarn("请检查是否设置photoResultListener")
                return null
            }
            // The instance is bound to whatever listener exists on first use and then cached. A
            // listener that changes later is not seen by this instance.
            if (takePhoto == null) {
                takePhoto = TakePhotoInvocationHandler.of(this)
                    .bind(TakePhotoImpl(this, resultListener)) as TakePhoto
            }
            return takePhoto
        }

    fun pickFromCamera() {
        takePhotoInternal?.run {
            // Compression is turned on before each pick. The second argument is always true here.
            onEnableCompress(compressConfig ?: defaultCompressConfig, true)
            if (cropEnabled) {
                onPickFromCaptureWithCrop(photoUri ?: defaultUri, cropOptions ?: defaultCropOptions)
            } else {
                onPickFromCapture(photoUri ?: defaultUri)
            }
        }
    }

    fun pickFromGallery() {
        takePhotoInternal?.run {
            onEnableCompress(compressConfig ?: defaultCompressConfig, true)
            if (cropEnabled) {
                onPickFromGalleryWithCrop(photoUri ?: defaultUri, cropOptions ?: defaultCropOptions)
            } else {
                // The gallery pick without crop takes no URI, so `photoUri` is only used for
                // capture and for cropping.
                onPickFromGallery()
            }
        }
    }

    /**
     * This only writes arguments. Because `onCreate` is the only place that reads them, the
     * options take effect only if this is called before `onCreate` runs.
     */
    fun setOptions(config: CompressConfig?, cropEnabled: Boolean, cropOptions: CropOptions?) {
        val args = arguments
        if (args == null) {
            val newArgs = Bundle().apply {
                putOptions(this, config, cropEnabled, cropOptions)
            }

            arguments = newArgs
        } else {
            args.apply {
                putOptions(
                    this,
                    config,
                    cropEnabled,
                    cropOptions
                )
            }
        }
    }

    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(
            TContextWrap.of(this),
            invokeParam.method
        )
        // A WAIT result means permission is still being requested. The parameter is kept so
        // `onRequestPermissionsResult` can finish the call.
        if (PermissionManager.TPermissionType.WAIT == type) {
            pendingParam = invokeParam
        }
        return type
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is forwarded to `TakePhoto` before the superclass handles it.
        takePhotoInternal?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves the option null (or `cropEnabled` false), so the defaults
        // apply at pick time.
        arguments?.run {
            compressConfig = getSerializable("KEY_CONFIG") as? CompressConfig
            cropOptions = getSerializable("KEY_CROP_OPTIONS") as? CropOptions
            cropEnabled = getBoolean("KEY_CROP_ENABLE", false)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are handled only while a request is pending and a listener exists.
        if (resultListener != null && pendingParam != null) {
            PermissionManager.handlePermissionsResult(
                activity
                    ?: return, PermissionManager.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
                ), pendingParam, resultListener
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Reading `takePhotoInternal` here can create the instance if a listener exists, so its
        // state is saved too.
        takePhotoInternal?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    companion object TakePhotoFragmentFactory {

        @JvmStatic
        fun putDefaultOptions(args: Bundle) {
            // Builds a 1:1 crop with own-crop enabled and a compression limit of 32 * 1024 = 32768
            // and 256 pixels. Crop is switched on, and all three options are written into `args`.
            val cropOptions =
                CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create()
            val compressConfig = CompressConfig.Builder()
                .setMaxSize(32 * 1024)
                .setMaxPixel(256)
                .create()

            with(args) {
                putBoolean("KEY_CROP_ENABLE", true)
                putSerializable("KEY_CROP_OPTIONS", cropOptions)
                putSerializable("KEY_CONFIG", compressConfig)
            }
        }

        @JvmStatic
        fun newInstance(): TakePhotoFragment {
            val ret = TakePhotoFragment()
            val args = Bundle()
            putDefaultOptions(args)
            ret.arguments = args

            return ret
        }

        fun putOptions(
            outBundle: Bundle,
            config: CompressConfig?,
            cropEnabled: Boolean,
            cropOptions: CropOptions?
        ) {
            with(outBundle) {
                // A null config or crop options leaves any existing entry in place. For example,
                // after `putDefaultOptions`, calling `putOptions(bundle, null, false, null)` keeps
                // the default config and crop options but turns crop off.
                config?.let {
                    putSerializable("KEY_CONFIG", it)
                }
                putBoolean("KEY_CROP_ENABLE", cropEnabled)
                cropOptions?.let {
                    putSerializable("KEY_CROP_OPTIONS", it)
                }
            }
        }
    }
}
