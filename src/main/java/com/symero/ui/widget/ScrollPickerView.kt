package com.symero.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * A vertical slot picker: the items run in an endless loop, one of them sits in the middle row,
 * and [scrollToIndex] spins the loop until the given item stops there, then reports it to the
 * selected listener. Subclasses say how many items there are and draw one into its row.
 */
abstract class ScrollPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Rows shown at once; the middle one is the selected row. */
    var visibleItemCount = 3

    /** Scroll position in items: 2.5 means half-way between item 2 and item 3 in the middle row. */
    private var position = 0f
    private var disallowTouch = false
    private var onSelectedListener: ((ScrollPickerView, Int) -> Unit)? = null
    private var animator: ValueAnimator? = null
    private var downY = 0f
    private var downPosition = 0f

    var selectedIndex = 0
        private set

    protected abstract fun itemCount(): Int

    protected abstract fun drawItem(canvas: Canvas, index: Int, rect: RectF)

    fun setDisallowTouch(disallow: Boolean) {
        disallowTouch = disallow
    }

    fun setOnSelectedListener(listener: (ScrollPickerView, Int) -> Unit) {
        onSelectedListener = listener
    }

    /**
     * Spins at least one whole loop forward and stops with [index] in the middle row.
     */
    fun scrollToIndex(index: Int, durationMs: Long) {
        val count = itemCount()
        if (count == 0) return
        animator?.cancel()
        val start = position
        val current = Math.floorMod(start.toInt(), count)
        val end = start.toInt() + count + Math.floorMod(index - current, count).toFloat()
        animator = ValueAnimator.ofFloat(start, end).apply {
            duration = durationMs
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                position = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) select(Math.round(position))
                }
            })
            start()
        }
    }

    private fun select(rounded: Int) {
        val count = itemCount()
        if (count == 0) return
        position = rounded.toFloat()
        selectedIndex = Math.floorMod(rounded, count)
        invalidate()
        onSelectedListener?.invoke(this, selectedIndex)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = itemCount()
        if (count == 0 || height == 0) return
        val rowHeight = height.toFloat() / visibleItemCount
        val middle = visibleItemCount / 2
        val first = position.toInt() - middle - 1
        val fraction = position - position.toInt()
        for (row in 0..visibleItemCount + 1) {
            val top = (row - 1 - fraction) * rowHeight
            drawItem(canvas, Math.floorMod(first + row, count), RectF(0f, top, width.toFloat(), top + rowHeight))
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (disallowTouch || itemCount() == 0) return false
        val rowHeight = height.toFloat() / visibleItemCount
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                downY = event.y
                downPosition = position
            }
            MotionEvent.ACTION_MOVE -> {
                position = downPosition + (downY - event.y) / rowHeight
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> select(Math.round(position))
        }
        return true
    }
}
