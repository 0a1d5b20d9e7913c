/*
 * Builds a rounded, translucent black bar with a close button, a logo and an mm:ss countdown,
 * placed in three slots: left, center and right. With showCloseButton, the close button sits left
 * and the logo in the center. Otherwise the logo takes the left slot, and the hidden close button
 * holds the center. setCloseButtonVisible swaps these layouts at runtime. setCountdown updates the
 * text, and clicks on the close button are forwarded to a Kotlin lambda. The companion builds
 * bottom-centered layout params whose width depends on screen width.
 */
package app.controls

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.vast.support.PageWebViewClient.PageEventListener.WebViewHelper
import games.money.free.scatcher.lucky.star.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@TargetApi(16)
internal class VideoController(context: Context, showCloseButton: Boolean) : RelativeLayout(context) {

    private val timeFormat = SimpleDateFormat("mm:ss", Locale.US)
    private val countdownView: TextView
    private val closeButton: CloseButton
    private val logoView: ImageView

    init {
        // With GMT, a millisecond count formats as a duration with no zone offset, e.g. 95000
        // shows "01:35".
        timeFormat.timeZone = TimeZone.getTimeZone("GMT")

        id = R.id.hyprmx_video_controller_root_view
        tag = VideoController::class.java.simpleName
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        background = GradientDrawable().apply {
            cornerRadius = 12.0f
            setColor(Color.BLACK)
            alpha = 180
        }
        closeButton = CloseButton(context)
        logoView = ImageView(context).apply {
            setImageResource(R.drawable.hyprmx_video_logo)
            id = R.id.hyprmx_video_controller_logo_imageview
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            adjustViewBounds = true
        }
        countdownView = TextView(context).apply {
            id = R.id.hyprmx_video_controller_countdown_view
            text = context.getString(R.string.hyprmx_count_down_default)
            setSingleLine()
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WebViewHelper.dpToPx(15, context).toFloat())
        }

        if (showCloseButton) {
            addView(closeButton, getLayoutParamsForLeftHorizontal())
            addView(logoView, getLayoutParamsForMiddleHorizontal())
            addView(countdownView, getLayoutParamsForRightHorizontal())
        } else {
            addView(logoView, getLayoutParamsForLeftHorizontal())
            addView(closeButton, getLayoutParamsForMiddleHorizontal())
            addView(countdownView, getLayoutParamsForRightHorizontal())
            // INVISIBLE rather than GONE keeps the button measured in the center slot, so it can
            // be shown later without a layout shift.
            closeButton.visibility = View.INVISIBLE
        }
    }

    private fun getLayoutParamsForLeftHorizontal(): ViewGroup.LayoutParams {
        return RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            // Left and right slots use 12dp side margins and 8dp top and bottom margins. The
            // middle slot uses only the vertical margins.
            setMargins(WebViewHelper.dpToPx(12, context), WebViewHelper.dpToPx(8, context), 0, WebViewHelper.dpToPx(8, context))
        }
    }

    private fun getLayoutParamsForMiddleHorizontal(): ViewGroup.LayoutParams {
        return RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            setMargins(0, WebViewHelper.dpToPx(8, context), 0, WebViewHelper.dpToPx(8, context))
        }
    }

    private fun getLayoutParamsForRightHorizontal(): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            setMargins(0, WebViewHelper.dpToPx(8, context), WebViewHelper.dpToPx(12, context), WebViewHelper.dpToPx(8, context))
        }
    }

    fun setCountdown(millisUntilFinished: Int) {
        // Negative values are ignored, and the previous text stays shown.
        if (millisUntilFinished >= 0) {
            countdownView.text = timeFormat.format(millisUntilFinished)
        }
    }

    fun setCloseButtonVisible(visible: Boolean) {
        if (visible) {
            // Each call builds fresh layout params, so the children never share a params object.
            logoView.layoutParams = getLayoutParamsForMiddleHorizontal()
            countdownView.layoutParams = getLayoutParamsForRightHorizontal()

            closeButton.visibility = View.VISIBLE
            closeButton.layoutParams = getLayoutParamsForLeftHorizontal()
        } else {
            closeButton.visibility = View.INVISIBLE
            logoView.layoutParams = getLayoutParamsForLeftHorizontal()
            countdownView.layoutParams = getLayoutParamsForRightHorizontal()
        }
    }

    fun setCloseButtonOnClickListener(listener: (View) -> Unit) {
        closeButton.setOnClickListener(CloseButtonClickListener(listener))
    }

    /**
     * Adapts the lambda to View.OnClickListener and passes the clicked view through.
     */
    private class CloseButtonClickListener(private val listener: (View) -> Unit): OnClickListener {
        override fun onClick(v: View) {
            listener(v)
        }
    }

    companion object {

        /**
         * At density 2, 34dp is 68px and 270dp is 540px, so the threshold is 676px. A 1080px
         * screen gets a fixed 540px width with no side margins and a 70px bottom margin. A 600px
         * screen gets full width with 68px side and bottom margins.
         */
        fun createCloseButtonLayoutParams(context: Context): LayoutParams {
            val leftAndRight = WebViewHelper.dpToPx(34, context)
            var bottom = WebViewHelper.dpToPx(34, context)
            var left = leftAndRight
            var right = leftAndRight
            var width = RelativeLayout.LayoutParams.MATCH_PARENT
            val screenWidthPixels = context.resources.displayMetrics.widthPixels
            // The pixel width is compared with the two margins plus dpToPx(270), all in px.
            if (screenWidthPixels > leftAndRight + WebViewHelper.dpToPx(270, context) + leftAndRight) {
                bottom = WebViewHelper.dpToPx(35, context)
                left = 0
                right = 0
                width = WebViewHelper.dpToPx(270, context)
            }
            return RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                setMargins(left, 0, right, bottom)
            }
        }
    }
}
