/*
 * Sorts the active connection from ConnectivityManager's NetworkInfo into small integer codes and
 * names. getNetworkInfo is the single source for getNetworkType and isNetworkAvailable, and
 * getNetworkTypeName maps getNetworkType's codes to strings.
 */
package app.velsabex

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import androidx.annotation.RequiresPermission

object NetworkUtils {
    val instance get() = this
    /**
     * Raw subtype values compared with info.subtype below: GSM counts as 2G, TD_SCDMA as 3G and
     * IWLAN as 4G.
     */
    private val NETWORK_TYPE_GSM = 16
    private val NETWORK_TYPE_TD_SCDMA = 17
    private val NETWORK_TYPE_IWLAN = 18

    /**
     * 获取网络连接信息对象
     *
     * @param context 上下文对象，通常为Activity或Application Context
     * @return 返回网络连接信息对象，如果获取失败则返回null
     */
    private fun getNetworkInfo(context: Context): NetworkInfo? {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Any exception from the lookup is printed and turned into null, and callers read that
        // null as no network.
        return try {
            connectivityManager.getActiveNetworkInfo()
        } catch (se: Exception) {
            se.printStackTrace()
            null
        }
    }

    /**
     * 获取当前网络类型
     *
     * @param context 应用程序上下文对象，用于获取系统服务
     * @return 返回网络类型常量：
     *         -1 - 无网络或网络不可用
     *          1 - WiFi连接
     *          2 - 2G网络
     *          3 - 3G网络
     *          4 - 4G网络
     *          5 - 其他网络类型（如以太网等）
     */
    @RequiresPermission(value = android.Manifest.permission.ACCESS_NETWORK_STATE)
    fun getNetworkType(context: Context): Int {
        val info = getNetworkInfo(context)

        // Null or unavailable info yields -1 before the connection type is examined.
        if (info == null || !info.isAvailable) {
            return -1
        }

        // Wi-Fi returns 1 and every non-mobile type returns 5, so only mobile connections reach
        // the subtype switch below.
        if (info.type == ConnectivityManager.TYPE_WIFI) {
            return 1
        } else if (info.type != ConnectivityManager.TYPE_MOBILE) {
            return 5
        }

        return when (info.subtype) {
            NETWORK_TYPE_GSM,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_1xRTT,
                -> 2

            NETWORK_TYPE_TD_SCDMA,
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD,
                -> 3

            NETWORK_TYPE_IWLAN,
            TelephonyManager.NETWORK_TYPE_LTE,
                -> 4

            else -> {
                // 按子类型名称识别3G网络
                if (info.subtypeName.equals("TD-SCDMA", ignoreCase = true) ||
                    info.subtypeName.equals("WCDMA", ignoreCase = true) ||
                    info.subtypeName.equals("CDMA2000", ignoreCase = true)) {
                    // Unlisted subtypes fall back to the subtype name. A name of "wcdma" matches
                    // case-insensitively and yields 3, and any other name yields 5.
                    3
                } else {
                    5
                }
            }
        }
    }

    /**
     * 获取网络类型名称
     *
     * @param context 上下文对象，用于获取网络信息
     * @return 网络类型名称字符串，可能的值为：
     *         "wifi" - WiFi网络
     *         "2g" - 2G网络
     *         "3g" - 3G网络
     *         "4g" - 4G网络
     *         "" - 网络不可用或其他网络类型
     */
    fun getNetworkTypeName(context: Context): String {
        // Codes 5 and -1 both map to the empty string, so the name cannot tell no network apart
        // from another connection type.
        val type = getNetworkType(context)
        return when (type) {
            1 -> "wifi"
            2 -> "2g"
            3 -> "3g"
            4 -> "4g"
            else -> ""
        }
    }

    /**
     * 检查网络是否可用
     * 此函数会检查设备当前是否连接到了可用的网络
     *
     * @param context 应用程序上下文，用于获取系统服务
     * @return Boolean 如果网络可用则返回true，否则返回false
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val info = getNetworkInfo(context)
        // Unlike getNetworkType, this checks only availability, so any available connection type
        // counts, whether Wi-Fi, mobile or other.
        return info != null && info.isAvailable
    }
}
