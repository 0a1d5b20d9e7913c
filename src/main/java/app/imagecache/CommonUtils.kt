/*
 * Groups independent Android helpers: network-aware error text, calendar and media-scanner
 * intents, permission and storage checks, MD5 hashing, reading a URL from JSON with client-error
 * reporting, working out screen orientation, HTML parsing, UTC timestamps and checking whether a
 * media file can be played. Each method takes its inputs as arguments and reads nothing another
 * method writes, so call order does not matter. The only mutable state is the atomic counter and
 * the density field.
 */
package app.imagecache

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Surface
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import app.vast.support.PageWebViewClient.PageEventListener.WebViewHelper
import games.money.free.scatcher.lucky.star.R
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.utility.HyprMXLog
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import java.net.URL
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger

object CommonUtils {

    /**
     * Formats one byte as two lowercase hex digits. Java's formatter treats a negative byte as
     * unsigned, so -1 becomes "ff" rather than a sign-extended string.
     */
    private object ByteHexFormatter : (Byte) -> CharSequence {
        override fun invoke(byte: Byte): CharSequence = "%02x".format(byte)
    }

    /**
     * Starts at 1 and can be advanced atomically from any thread.
     */
    val counter = AtomicInteger(1)

    private var cachedDensity = -1f

    /**
     * Picks user-facing error text. With no active network, or one that is not connected, it
     * returns the no-internet string; otherwise it returns the generic ad display error string.
     */
    fun getErrorMessage(context: Context): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo

        return if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            context.getString(R.string.hyprmx_no_internet_error_message)
        } else {
            context.getString(R.string.hyprmx_ad_display_error)
        }
    }

    /**
     * Builds an insert intent for the calendar event MIME type and reports whether any installed
     * activity can handle it. If the package manager query throws a NullPointerException, the
     * method falls through and returns false.
     */
    fun canInsertCalendarEvent(context: Context): Boolean {
        val intent =
            Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.item/event")

        try {
            val activities =
                context.packageManager.queryIntentActivities(intent, 0)
            return !activities.isEmpty()
        } catch (e: NullPointerException) {
        }

        return false
    }

    /**
     * Sends a media scanner broadcast for the file at photoPath so the system media index picks it
     * up.
     */
    @JvmStatic
    fun scanMediaFile(context: Context, photoPath: String) {
        val mediaScanIntent =
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val contentUri = Uri.fromFile(File(photoPath))
        mediaScanIntent.data = contentUri
        context.sendBroadcast(mediaScanIntent)
    }

    @JvmStatic
    fun hasWriteStoragePermission(context: Context): Boolean {
        return CommonUtils.hasPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Free bytes on the data partition are block size times available blocks, e.g. 4096-byte
     * blocks with 1,000 free give 4,096,000. The long-returning getters need API 18, hence the
     * annotation.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    fun getAvailableStorageBytes(): Long {
        val dataDirectory = Environment.getDataDirectory()
        val statFs = StatFs(dataDirectory.path)
        return statFs.blockSizeLong * statFs.availableBlocksLong
    }

    /**
     * Hashes the UTF-8 bytes of data and returns 32 lowercase hex characters, since MD5 yields 16
     * bytes and each byte becomes two digits.
     */
    fun md5(data: String): String {
        val digest = MessageDigest.getInstance("MD5")
        val hashBytes = digest.digest(data.toByteArray(Charsets.UTF_8))

        return hashBytes.toHex()
    }

    /**
     * Returns the string stored under name, or defaultValue when the key is absent, the value is
     * null or empty, the string is not a valid URL, or it cannot be converted to a URI. Only the
     * last two cases report a parsing-failure client error, and only when shouldSendClientError is
     * true.
     */
    fun getUrlOrDefault(
        json: JSONObject,
        name: String,
        defaultValue: String?,
        shouldSendClientError: Boolean,
        clientErrorController: ClientErrorControllerIf
    ): String? {
        try {
            // Indexing throws JSONException for a missing key, which makes the method return
            // defaultValue before any parsing.
            json[name]
        } catch (e: JSONException) {
            return defaultValue
        }

        var urlString: String? = WebViewHelper.getStringOrNull(json, name)
        if (TextUtils.isEmpty(urlString)) {
            HyprMXLog.d("URL for $name is null or empty")
            return defaultValue
        }

        var url: URL? = null
        try {
            url = URL(urlString)
        } catch (e: IOException) {
            if (shouldSendClientError) {
                val errorMsg = "URL for $name is invalid"
                HyprMXLog.e(errorMsg)
                clientErrorController.sendClientError(
                    ClientErrorType.HYPRErrorTypeJSONParsingFailure,
                    errorMsg,
                    3
                )
            }
            // After a malformed URL, url stays null, so the URI check below is skipped and
            // defaultValue is returned through urlString.
            urlString = defaultValue
        }
        if (url != null) {
            try {
                // A string can parse as a URL yet hold characters that URI rejects, such as a
                // space; that case also falls back to defaultValue.
                url.toURI()
            } catch (e: URISyntaxException) {
                if (shouldSendClientError) {
                    val errorMsg = "URL for $name contains invalid characters"
                    HyprMXLog.e(errorMsg)
                    clientErrorController.sendClientError(
                        ClientErrorType.HYPRErrorTypeJSONParsingFailure,
                        errorMsg,
                        3
                    )
                }
                return defaultValue
            }
        }

        return urlString
    }

    /**
     * Maps display rotation to an ActivityInfo orientation constant. It first decides whether the
     * device is naturally portrait from the rotation and the current pixel size. For example, a
     * phone at ROTATION_90 measuring 1920x1080 takes the portrait-natural branch and returns
     * LANDSCAPE. A tablet at ROTATION_0 measuring 1280x800 takes the other branch and also returns
     * LANDSCAPE.
     */
    fun getScreenOrientation(activity: Activity): Int {
        val currentOrientation = activity.windowManager.defaultDisplay.rotation
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

        val currentWidth = displayMetrics.widthPixels
        val currentHeight = displayMetrics.heightPixels

        var orientation: Int
        // the device's natural orientation is portrait
        if ((currentOrientation == Surface.ROTATION_0 || currentOrientation == Surface.ROTATION_180) && currentHeight > currentWidth || (currentOrientation == Surface.ROTATION_90 || currentOrientation == Surface.ROTATION_270) && currentWidth > currentHeight) {
            when (currentOrientation) {
                Surface.ROTATION_0 -> orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                Surface.ROTATION_90 -> orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                Surface.ROTATION_180 -> orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                Surface.ROTATION_270 -> orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                else -> {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    HyprMXLog.e("Unknown screen orientation. Defaulting to portrait.")
                }
            }
        } else {
            // On a naturally landscape device the mapping shifts by a quarter turn, so ROTATION_90
            // means the device is held upright and yields PORTRAIT.
            when (currentOrientation) {
                Surface.ROTATION_0 -> orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                Surface.ROTATION_90 -> orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                Surface.ROTATION_180 -> orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                Surface.ROTATION_270 -> orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                else -> {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    HyprMXLog.e("Unknown screen orientation. Defaulting to landscape.")
                }
            }
        }

        return orientation
    }

    /**
     * True only when the permission is currently granted to this app; denied or any other result
     * gives false.
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Joins the per-byte hex pairs with no separator.
     */
    private fun ByteArray.toHex() = joinToString("", transform = ByteHexFormatter)

    /**
     * Copies the permissions declared by this app's package into a new mutable list, which stays
     * empty if none are declared. A missing package propagates NameNotFoundException.
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getRequestedPermissions(context: Context): MutableList<String> {
        val requestedPermissions: MutableList<String> = ArrayList()
        val packageManager = context.packageManager

        packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_PERMISSIONS
        ).requestedPermissions?.let { permissions ->
            for (permission in permissions) {
                requestedPermissions.add(permission)
            }
        }

        return requestedPermissions
    }

    /**
     * On API 24 and up it parses with the CSS colors option so color styles in the markup are
     * applied. Older versions use the single-argument overload, whose deprecation warning is
     * suppressed.
     */
    @Suppress("DEPRECATION")
    fun fromHtml(spanText: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(spanText, Html.FROM_HTML_OPTION_USE_CSS_COLORS)
        } else {
            Html.fromHtml(spanText)
        }
    }

    /**
     * Formats the current instant in UTC with second precision and a literal Z suffix. Locale.US
     * keeps the digits ASCII whatever the device locale. A new formatter is made on each call
     * because SimpleDateFormat is not thread-safe.
     */
    fun getGmtTimestamp(): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(Date())
    }

    /**
     * Returns the stored field directly, with no lookup; the field starts at -1.
     */
    fun getDensity(): Float {
        return cachedDensity
    }

    /**
     * Treats a file as playable when MediaPlayer can set it as a data source and prepare it
     * synchronously; any exception yields false. The finally block releases the player on every
     * path. prepare blocks until the media is ready, so the call can take time.
     */
    fun isPlayable(mediaFilePath: String): Boolean {
        var mediaPlayer: MediaPlayer? = null
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(mediaFilePath)
            mediaPlayer.prepare()
            return true
        } catch (e: Exception) {
            return false
        } finally {
            mediaPlayer?.release()
        }
    }

    fun isPreLollipop(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
    }

    /**
     * Matching ignores case, so "HTTPS" counts; only these four schemes are treated as web
     * schemes.
     */
    fun isWebScheme(scheme: String): Boolean {
        return scheme.equals("http", ignoreCase = true) ||
                scheme.equals("https", ignoreCase = true) ||
                scheme.equals("about", ignoreCase = true) ||
                scheme.equals("javascript", ignoreCase = true)
    }
}
