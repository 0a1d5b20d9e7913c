package app.velsabex

import android.content.res.Resources
import android.util.TypedValue

/**
 * Turns dp and sp into pixels with the screen's display metrics.
 */
object DimenConverter {
    private val metrics get() = Resources.getSystem().displayMetrics

    fun dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)

    fun dpToPxInt(dp: Float): Int = dpToPx(dp).toInt()

    fun spToPx(sp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics)

    /** The corner radius and the item spacing used when a layout gives none: 8dp. */
    val defaultDimension: Float get() = dpToPx(8f)

    fun defaultSpacing(): Float = dpToPx(8f)
}
