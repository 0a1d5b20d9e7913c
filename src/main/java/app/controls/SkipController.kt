/*
 * Shows a rounded label that counts down to skipOffset and then reads as a skip prompt, and
 * manages its own visibility around that moment. The caller feeds playback time in milliseconds to
 * updateTime. That method updates the label and makes the view clickable once the offset passes.
 * It also drives the listener: onSkipOffsetReached fires once, unless skipOffset is zero;
 * afterMakeVisible fires on each update in the first 3000 ms after the offset; afterThreeSeconds
 * fires once when that window ends. The overridden setVisibility can force VISIBLE near the
 * offset, and setVisibilityUnchecked bypasses that.
 */
package app.controls

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.vast.support.PageWebViewClient.PageEventListener.WebViewHelper
import games.money.free.scatcher.lucky.star.R
import com.hyprmx.android.sdk.assert_.ThreadAssert
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.ceil

internal class SkipController(context: Context, private val skipOffset: Int, private val assert: ThreadAssert)
    : RelativeLayout(context) {

    private var listener: SkipControllerListener? = null
    var skipOffsetReached: Boolean = false
    private val skipLabel: TextView
    private val secondsFormat = SimpleDateFormat("ss", Locale.US)

    private var elapsedTime = 0
    private var subSecondMillis = 0
    /**
     * Set once the view has been hidden at the end of the 3000 ms window, so that hiding and its
     * callback happen only once.
     */
    var alreadyHiddenAfterThreeSeconds = false
    /**
     * When the view was already visible as the offset was reached, the automatic hide after 3000
     * ms is skipped.
     */
    var visibleWhenSkipOffsetReached = false

    interface SkipControllerListener {
        fun afterThreeSeconds()
        fun afterMakeVisible()
        fun onSkipOffsetReached()
    }

    init {
        tag = SkipController::class.java.simpleName
        id = R.id.hyprmx_skip_controller
        // Starts hidden and unclickable; updateTime enables clicks only after the offset.
        visibility = View.INVISIBLE
        isClickable = false
        assert.runningOnMainThread()

        skipLabel = TextView(context).apply {
            tag = SkipController::class.java.simpleName
            text = context.getString(R.string.hyprmx_skip_in, 30)
            setSingleLine()
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WebViewHelper.dpToPx(15, context).toFloat())
            width = WebViewHelper.dpToPx(80, context)
            gravity = Gravity.CENTER
            setPadding(0, WebViewHelper.dpToPx(8, context), 0, WebViewHelper.dpToPx(8, context))
            background = GradientDrawable().apply {
                cornerRadius = 12.0f
                setColor(Color.BLACK)
                alpha = 180
            }
            // Inside apply, addView resolves to this SkipController, while this is the new
            // TextView, so the label becomes the controller's child.
            addView(this)
        }
    }

    fun updateTime(elapsed: Int, subSecondProgress: Int) {
        assert.runningOnMainThread()

        elapsedTime = elapsed
        subSecondMillis = subSecondProgress

        val diffSkipOffset = skipOffset - elapsedTime

        if (diffSkipOffset > 0) {
            // The remaining time is rounded up to whole seconds before formatting, e.g. skipOffset
            // 5000 and elapsed 3200 give 1800, then 2000 ms, shown as "02".
            skipLabel.text = context.getString(R.string.hyprmx_skip_in_time, secondsFormat.format(ceil((skipOffset - elapsedTime) / 1000.0) * 1000))
        } else {
            skipLabel.text = context.getString(R.string.hyprmx_skip_ad)
            isClickable = true
            if (!skipOffsetReached) {
                skipOffsetReached = true
                if (skipOffset != 0) {
                    listener?.onSkipOffsetReached()
                }

                if (visibility == View.VISIBLE) {
                    visibleWhenSkipOffsetReached = true
                }
            }
        }

        // This is the 3000 ms window after the offset, e.g. skipOffset 5000 and elapsed 6500 give
        // 1500. The listener must be set beforehand, or !! throws.
        if ((elapsedTime - skipOffset) in 0 until 3000) {
            visibility = View.VISIBLE
            listener!!.afterMakeVisible()
        }

        if (!alreadyHiddenAfterThreeSeconds && !visibleWhenSkipOffsetReached
            && ((elapsedTime - skipOffset > 3000) || (elapsedTime - skipOffset == 3000 && subSecondProgress in 1..999))) {
            visibility = View.GONE
            listener!!.afterThreeSeconds()
            alreadyHiddenAfterThreeSeconds = true
        }
    }

    fun setVisibilityUnchecked(visibility: Int) {
        super.setVisibility(visibility)
    }

    override fun performClick(): Boolean {
        // Clearing the sub-second value switches off the forced-VISIBLE rule in setVisibility.
        subSecondMillis = 0
        return super.performClick()
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
        // Attaching a listener disables clicks again until updateTime next sees the offset passed.
        isClickable = false
    }

    fun setSkipControllerListener(skipControllerListener: SkipControllerListener) {
        this.listener = skipControllerListener
    }

    override fun setVisibility(visibility: Int) {
        // Any requested visibility is overridden to VISIBLE when the time is within 1000 ms before
        // to 3000 ms after the offset and the sub-second value is at least 1000. For example,
        // skipOffset 5000 and elapsed 4500 give -500.
        val diffSkipOffset = elapsedTime - skipOffset

        super.setVisibility(
                if (diffSkipOffset > -1000 && diffSkipOffset < 3000 && subSecondMillis >= 1000) {
                    View.VISIBLE
                } else {
                    visibility
                }
        )
    }
}
