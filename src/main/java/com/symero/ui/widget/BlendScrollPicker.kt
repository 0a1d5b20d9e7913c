/*
 * Feeds ScrollPickerView with rows built from Item entries: itemCount reports the list size and
 * drawItem paints an entry's bitmap stretched over the row, then its title centred on top. setData
 * replaces the list and redraws.
 */
package com.symero.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

/**
 * A [ScrollPickerView] whose rows are a picture with a title drawn over it.
 */
class BlendScrollPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollPickerView(context, attrs, defStyleAttr) {

    class Item(var title: String?, val bitmap: Bitmap?)

    private val items = mutableListOf<Item>()
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    val data: List<Item>
        get() = items

    fun setData(list: List<Item>) {
        // The copy comes first because data returns this same list, so setData(data) would
        // otherwise clear it before adding it back.
        val copy = list.toList()
        items.clear()
        items.addAll(copy)
        invalidate()
    }

    override fun itemCount(): Int = items.size

    override fun drawItem(canvas: Canvas, index: Int, rect: RectF) {
        val item = items[index]
        item.bitmap?.let { canvas.drawBitmap(it, null, rect, bitmapPaint) }
        // Without a title only the picture is drawn.
        val title = item.title ?: return
        // A 100-pixel row gets 40-pixel text.
        textPaint.textSize = rect.height() * 0.4f
        // Ascent is negative, so this lowers the baseline until the glyphs' middle sits on the row
        // centre.
        val baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(title, rect.centerX(), baseline, textPaint)
    }
}
