/*
 * Builds a PNG share card showing the logged-in user's lucky code and avatar, then hands it to the
 * system share chooser. startShare checks the network, then in a main-scope coroutine reads the
 * login info and awaits loadShareFile inside an asyncInScope deferred. It then builds an
 * IntentBuilder with the file's content URI, the invite text and an optional target package.
 * loadShareFile reuses the file from getAvatarFile when it already holds more than 100 bytes.
 * Otherwise it renders createShareImage, which inflates a layout, fills in the code and avatar,
 * measures it at 760x760 and draws it into a bitmap.
 */
package share

import app.store.AppData as ModelBoxes
import app.velsabex.NetworkUtils
import app.util.asyncInScope
import app.util.launchOnMain
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.WorkerThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ShareCompat.IntentBuilder
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.symero.SymeRoApplication
import com.symero.spi.model.LoginInfo
import games.money.free.scatcher.lucky.star.R
import java.io.File
import java.io.FileOutputStream
import errors.ErrorException
import app.image.ImageLoader
import kotlinx.coroutines.GlobalScope

object ShareManager {

    @WorkerThread
    suspend fun loadShareFile(info: LoginInfo, generateImageIfNotExist: Boolean = false): File? {
        val luckyCode = info.luckyCode
        val imageFile = SymeRoApplication.instance.getAvatarFile(luckyCode)
        if (!imageFile.exists() || imageFile.length() <= 100) {
            if (imageFile.exists()) {
                imageFile.delete()
            }
            imageFile.createNewFile()
            val bitmap = createShareImage(
                luckyCode,
                info.avatar,
                generateImageIfNotExist
            ) ?: return null
            // PNG is lossless, so the quality value has no effect; use closes the stream even if
            // compress throws.
            FileOutputStream(imageFile).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return imageFile
    }

    @WorkerThread
    fun createShareImage(
        code: String,
        avatar: String?,
        generateImageIfNotExist: Boolean
    ): Bitmap? {
        var avatarFile: File? = null
        // Exceptions from ImageLoader.getFile are only logged, which leaves avatarFile null and
        // takes the no-avatar path.
        try {
            avatarFile = ImageLoader.getFile(avatar)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val avatarExist = avatarFile != null && avatarFile.exists()
        // With generateImageIfNotExist false, a missing avatar gives null instead of the default
        // icon.
        if (!generateImageIfNotExist && !avatarExist) return null
        val captureShare =
            LayoutInflater.from(SymeRoApplication.instance).inflate(R.layout.view_capture_share, null, false)
        captureShare.findViewById<AppCompatTextView>(R.id.share_luck_code_tv)!!.text = code
        val iconView = captureShare.findViewById<ImageView>(R.id.img_iv)!!
        if (avatarExist) {
            iconView.setImageURI(avatarFile?.toUri())
        } else {
            iconView.setImageResource(R.drawable.icon_user_default)
        }
        //调整宽高
        val width = View.MeasureSpec.makeMeasureSpec(760, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(760, View.MeasureSpec.EXACTLY)
        // EXACTLY specs force a 760x760 pixel size on a view that has no parent; layout must
        // follow measure so draw has bounds.
        captureShare.measure(width, height)
        captureShare.layout(0, 0, captureShare.measuredWidth, captureShare.measuredHeight)
        //绘制成位图
        val bitmap = Bitmap.createBitmap(
            captureShare.measuredWidth,
            captureShare.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        // ARGB_8888 with alpha plus a transparent clear keeps uncovered parts of the layout
        // transparent in the PNG.
        bitmap.setHasAlpha(true)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        captureShare.draw(canvas)
        return bitmap
    }

    fun startShare(
        ac: Activity,
        seftLuckyCode: String,
        pkg: String? = null,
        block: (IntentBuilder.() -> Unit)? = null
    ) {
        // Without a network, the error is shown and no coroutine starts.
        if (!NetworkUtils.isNetworkAvailable(SymeRoApplication.instance)) {
            ErrorException.showNetworkError(); return
        }
        GlobalScope.launchOnMain {
            //分享
            val info = ModelBoxes.loginInfoBox.get()!!
            //分享信息加载
            val shareFileDeferred = asyncInScope {
                loadShareFile(info, generateImageIfNotExist = true)
            }
            try {
                // await rethrows any failure from loadShareFile, and the !! turns a null file into
                // an exception; both reach the catch below and are only logged, so no chooser
                // appears.
                val shareFile = shareFileDeferred.await()!!
                val builder = IntentBuilder.from(ac)
                // The authority must name a registered FileProvider, or getUriForFile throws
                // IllegalArgumentException.
                val uri = FileProvider.getUriForFile(
                    ac,
                    "games.money.free.scatcher.lucky.star.fileprovider",
                    shareFile
                )
                builder.setType("image/*")
                builder.setText(
                    SymeRoApplication.instance.getString(
                        R.string.share_msg_txt,
                        seftLuckyCode,
                        "https://www.invite.example/?utm_source=invite_friends"
                    )
                )
                builder.setStream(uri)
                val intent = builder.intent
                // Without this flag the receiving app cannot read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // A null or blank pkg leaves the chooser open to every app that matches.
                if (!pkg.isNullOrBlank()) {
                    intent.setPackage(pkg)
                }
                // block runs after the defaults are set, so it can override the type, text or
                // stream before the chooser starts.
                block?.invoke(builder)
                builder.startChooser()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
