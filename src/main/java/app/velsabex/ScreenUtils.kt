package app.velsabex

import android.content.Context

/**
 * 屏幕相关工具类
 */
object ScreenUtils {
    /**
     * 获取屏幕宽度的函数
     * 此函数通过DisplayMetrics类获取设备屏幕的宽度
     *
     * @param context 上下文对象，用于获取资源信息
     * @return 屏幕宽度（像素单位）
     */
    fun getScreenWidth(context: Context): Int {
        // These are the current configuration's metrics, so the width follows orientation changes.
        val metrics = context.resources.displayMetrics
        return metrics.widthPixels
    }
}
