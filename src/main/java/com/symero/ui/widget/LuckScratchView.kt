/*
 * Draws a scratch card: a grid of image or text cells is rendered once into an offscreen bitmap,
 * framed by nine-patch images or clipped to a rounded rectangle, and covered by a mask bitmap that
 * touch strokes erase. drawScratchLayer builds the items bitmap and the mask lazily whenever they
 * are null, so reset only needs to drop the cached bitmaps and invalidate. onTouchEvent records a
 * Path and draws it with a CLEAR stroke into the mask canvas. On finger lift, checkScratchProgress
 * counts transparent mask pixels and, above 60 percent, stops drawing the mask and reports
 * completion through OnScratchListener.
 */
package com.symero.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.annotation.DrawableRes

import cells.ImageScratchCell
import cells.ScratchCell
import cells.TextScratchCell

import app.velsabex.DimenConverter

import games.money.free.scatcher.lucky.star.R

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class LuckScratchView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr) {

    /**
     * Two-argument form used for XML inflation; defStyleAttr 0 means no default style attribute is
     * applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * list of items
     */
    private val items = mutableListOf<ScratchCell>()
    /**
     * Decoded on first use. The nine-patches below read ninePatchChunk from these bitmaps, and
     * that chunk is only present when the resource is a compiled nine-patch image.
     */
    private val outerFrameBitmap by lazy { BitmapFactory.decodeResource(resources, R.drawable.scratch_frame_outer) }
    private val innerFrameBitmap by lazy { BitmapFactory.decodeResource(resources, R.drawable.scratch_frame_inner) }

    /**
     * Cell width and cell height are both divided by spanCount, so every cell is sized as if the
     * grid had spanCount rows as well as spanCount columns.
     */
    var spanCount = 3

    @DrawableRes
    var maskLayerDrawableIdres = 0
        set(value) {
            field = value
            // The mask can only be rebuilt once the view has a size; before that, maskBitmap stays
            // null and drawScratchLayer creates it on the first draw.
            if (width > 0 && height > 0) {
                maskBitmap = createMaskBitmap()
            }
        }
    var originMask: Bitmap? = null
        set(value) {
            field = value
            // A null value keeps the current mask; a non-null bitmap is fitted by createScaledMask
            // once the view has been laid out.
            if (width > 0 && height > 0 && value != null) {
                maskBitmap = createScaledMask(value)
            }
        }

    /**
     * Holds only the current finger stroke: it is reset on each ACTION_DOWN and redrawn in full
     * into the mask on every touch event.
     */
    private val scratchPath = Path()
    private val outerFrameNinePatch by lazy { NinePatch(outerFrameBitmap, outerFrameBitmap.ninePatchChunk) }
    private val innerFrameNinePatch by lazy { NinePatch(innerFrameBitmap, innerFrameBitmap.ninePatchChunk) }
    /**
     * Read once, when the lazy paint is first created on the first touch event, so later changes
     * do not alter the stroke width.
     */
    var paintWidth = 150f
    var itemBackgroudColor = Color.WHITE
    /**
     * textColor and textIsBold are copied into textPaint on its first use, so they must be set
     * before the first text cell is drawn.
     */
    var textColor = Color.parseColor("#444444")
    var textIsBold = true
    var maskColor = Color.GRAY
    /**
     * Points at whichever mask bitmap was created last; createMaskBitmap, createScaledMask and
     * drawScratchLayer each reassign it, and onTouchEvent erases through it.
     */
    private var maskCanvas: Canvas? = null
    private var maskBitmap: Bitmap? = null
    /**
     * Cached render of all cells; null means it is rebuilt on the next draw.
     */
    private var itemsBitmap: Bitmap? = null
    /**
     * Its default opaque color only serves as the rounded shape that SRC_IN keeps item pixels
     * inside.
     */
    private val colorPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val textPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textSize = defaultTextSize
            isFakeBoldText = textIsBold
        }
    }
    private val porterDuffSrcOut by lazy { PorterDuffXfermode(PorterDuff.Mode.SRC_OUT) }
    private val porterDuffSrcIn by lazy { PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
    private val porterDuffDstOut by lazy { PorterDuffXfermode(PorterDuff.Mode.DST_OUT) }
    /**
     * A CLEAR stroke sets the mask pixels under the finger to an ARGB value of exactly 0, which is
     * what checkScratchProgress counts. Round caps and joins give the erased trail rounded ends
     * and corners.
     */
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = paintWidth
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }
    private val bitmapPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG) }

    var onScratchListener: OnScratchListener? = null
    /**
     * Set true on every finger lift once a mask exists, whether or not anything was cleared.
     */
    private var scratched = false
    fun isScratched(): Boolean {
        return scratched
    }

    fun setScratched(scratched: Boolean) {
        this.scratched = scratched
    }

    private var completed = false

    fun isCompleted(): Boolean {
        return completed
    }

    fun setCompleted(completed: Boolean) {
        this.completed = completed
    }

    /**
     * Chooses between the nine-patch frame and the rounded-rect clip in drawScratchLayer. It is
     * also read from styleable index 1 in init.
     */
    var showStroke: Boolean = true

    /**
     * Used only when showStroke is false; a value of zero or less draws the items without any
     * clipping.
     */
    private var cornerRadius = DimenConverter.dpToPx(10f)

    init {
        if (!isInEditMode) {
            // Set before any drawing, so every frame, including the saveLayer compositing, is
            // drawn in software.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            val array = context.obtainStyledAttributes(attrs, R.styleable.LuckScratchView)
            showStroke = array.getBoolean(1, true)
            // Styleable indices 0 and 1 follow the attribute order in R.styleable.LuckScratchView.
            // cornerRadius is kept per instance, so each inflated view uses its own value.
            cornerRadius = array.getDimension(0, DimenConverter.defaultDimension);
            array.recycle()
        }
    }

    /**
     * Returns null when there are no items, which makes drawScratchLayer skip drawing entirely.
     * The bitmap covers the padded content area less 2 * itemsOffsetY. For example, a width of 300
     * with spanCount 3 and itemSpacing s gives cellWidth (300 - 2s) / 3, and column 1 starts at
     * cellWidth + s.
     */
    private fun createItemsBitmap(): Bitmap? {
        if (items.isEmpty()) {
            return null
        }
        val tmpBitmap = Bitmap.createBitmap(width - paddingStart - paddingEnd,
                height - paddingTop - paddingBottom - 2 * itemsOffsetY, Bitmap.Config.ARGB_8888)
        val itemsCanvas = android.graphics.Canvas(tmpBitmap)
        // initializing variables
        var each: Int
        var rect: RectF

        val cellWidth = ((tmpBitmap.width.toFloat() - (spanCount - 1) * itemSpacing) / spanCount)
        val cellHeight = ((tmpBitmap.height.toFloat() - (spanCount - 1) * itemSpacing) / spanCount)
        var index1 = 0
        val count = items.size
        // Rows are rounded up: 7 items with spanCount 3 give 7 / 3 = 2, plus one for the
        // remainder, so 3 rows.
        var lines = count / this.spanCount
        if (count % this.spanCount > 0) lines++
        for (y in 0 until lines) {
            for (x in 0 until this.spanCount) {
                // index1 counts cells in row-major order, and each is the zero-based index into
                // items.
                index1++
                rect = RectF(x * cellWidth + x * itemSpacing,
                        y * cellHeight + y * itemSpacing,
                        x * cellWidth + x * itemSpacing + cellWidth,
                        y * cellHeight + y * itemSpacing + cellHeight)
                each = index1 - 1
                // the last row may be only partly filled
                if (each >= items.size) break
                when (val item = this.items[each]) {
                    is ImageScratchCell -> drawItemImage(itemsCanvas, rect, item.drawableRes)
                    is TextScratchCell -> {
                        // Clipping and translating let the layout draw in cell-local coordinates;
                        // restore undoes both, so the next cell starts from the bitmap origin.
                        itemsCanvas.save()
                        itemsCanvas.clipRect(rect)
                        itemsCanvas.translate(rect.left, rect.top)
                        itemsCanvas.drawColor(itemBackgroudColor)
                        val staticLayout: StaticLayout
                        // StaticLayout.Builder is available from API 23. Older versions use the
                        // constructor with the same width and centering, a spacing multiplier of 1
                        // and no extra spacing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val builder = StaticLayout.Builder.obtain(item.text,
                                    0, item.text.length, textPaint,
                                    rect.width().toInt())
                            builder.setAlignment(Layout.Alignment.ALIGN_CENTER)
                            staticLayout = builder.build()
                        } else {
                            staticLayout = StaticLayout(item.text, textPaint,
                                    rect.width().toInt(),
                                    Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f,
                                    false)
                        }
                        val h = staticLayout.height.toFloat();
                        // Text is centred vertically only when it fits; taller text starts at the
                        // cell top and the clip cuts off the rest.
                        if (rect.height() > h) {
                            itemsCanvas.translate(0f, (rect.height() - h) / 2)
                        }
                        staticLayout.draw(itemsCanvas)
                        itemsCanvas.restore()
                    }
                }
            }
        }
        return tmpBitmap
    }

    /**
     * Fills the cell with the background color, then draws the decoded resource at a single scale
     * factor inside the cell inset by contentPadding, centred in that area. The resource is
     * decoded on every call, so each rebuild of itemsBitmap decodes every image again.
     */
    private fun drawItemImage(itemsCanvas: Canvas, rect: RectF, @DrawableRes drawRes: Int) {
        //item background color
        itemsCanvas.save()
        itemsCanvas.clipRect(rect)
        itemsCanvas.drawColor(itemBackgroudColor)
        itemsCanvas.translate(rect.left + contentPadding, rect.top + contentPadding)
        val bitmap = BitmapFactory.decodeResource(resources, drawRes).copy(Bitmap.Config.ARGB_8888, true)
        // matrix for scaling and drawing
        val matrix = Matrix()
        // original bitmap size
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        // item size
        val dstWidth = rect.width() - contentPadding * 2
        val dstHeight = rect.height() - contentPadding * 2
        val scaleW = dstWidth / bitmapWidth
        val scaleH = dstHeight / bitmapHeight
        // scale factor while maintaining original ratio
        val scaleRatio: Float
        // For a 100x50 image in a 200x200 area, scaleW 2 and scaleH 4 give a minimum of 2, so the
        // image fits at 200x100. When both factors are below 1, the larger is taken: 0.5 and 0.8
        // give 0.8, so one side can exceed the area and the cell clip trims it.
        if (scaleW > 1 && scaleH > 1) { // all original bitmap
            scaleRatio = min(scaleW, scaleH)
        } else if (scaleW < 1 && scaleH < 1) { // all destination bitmap
            scaleRatio = max(scaleW, scaleH)
        } else if (scaleW == 1f || scaleH == 1f) {
            scaleRatio = 1f
        } else { //taller side vs wider side
            scaleRatio = min(scaleW, scaleH)
        }
        // location to center image if needed
        val dx = (dstWidth - bitmapWidth * scaleRatio) * 0.5f
        val dy = (dstHeight - bitmapHeight * scaleRatio) * 0.5f
        matrix.setScale(scaleRatio, scaleRatio)
        matrix.postTranslate(Math.round(dx).toFloat(), Math.round(dy).toFloat())
        itemsCanvas.drawBitmap(bitmap, matrix, bitmapPaint)
        itemsCanvas.restore()
    }

    /**
     * Has the full padded content size, with no itemsOffsetY reduction. A positive resource id is
     * stretched separately on each axis to fill the mask, so its aspect ratio is not kept;
     * otherwise the mask is a solid maskColor.
     */
    private fun createMaskBitmap(): Bitmap {
        val bmp = Bitmap.createBitmap(width - paddingStart - paddingEnd,
                height - paddingTop - paddingBottom, Bitmap.Config.ARGB_8888)
        maskCanvas = Canvas(bmp)
        if (maskLayerDrawableIdres <= 0) {
            maskCanvas?.drawColor(maskColor)
        } else {
            val bitmap = BitmapFactory.decodeResource(resources, maskLayerDrawableIdres).copy(Bitmap.Config.ARGB_8888, true)
            val matrix = Matrix()
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            matrix.setScale(bmp.width.toFloat() / bitmapWidth, bmp.height.toFloat() / bitmapHeight)
            maskCanvas?.drawBitmap(bitmap, matrix, bitmapPaint)
        }
        return bmp
    }

    /**
     * Once true, the mask is no longer drawn and touches fall through to the default View
     * handling; only reset clears it.
     */
    private var scratchFinished = false
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode) {
            return
        }

        // draw the mask to the Canvas
        if (canvas != null) drawScratchLayer(canvas)
    }

    private fun drawScratchLayer(canvas: Canvas) {
        // The paint is shared, so the transfer mode left from the previous frame is cleared first.
        bitmapPaint.xfermode = null
        if (itemsBitmap == null) {
            itemsBitmap = createItemsBitmap()
        }
        if (itemsBitmap == null) return
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        if (showStroke) {
            // The outer frame is drawn directly. Inside a layer, the items are composited over the
            // inner frame with SRC_OUT, which keeps item pixels only where the inner frame is
            // transparent. Restoring the layer merges the result over the outer frame.
            outerFrameNinePatch.draw(canvas, RectF(0F, 0F, width.toFloat(), height.toFloat()))
            var saveLayer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            innerFrameNinePatch.draw(canvas, RectF(0F, 0F, width.toFloat(), height.toFloat()))
            bitmapPaint.xfermode = porterDuffSrcOut
            canvas.drawBitmap(itemsBitmap!!, 0f, itemsOffsetY.toFloat(), bitmapPaint)
            canvas.restoreToCount(saveLayer)
        } else {
            // With no stroke and a zero radius, the items are drawn without clipping.
            if (cornerRadius > 0) {
                // The rounded rect is the destination, and SRC_IN keeps item pixels only inside
                // it, which rounds the corners.
                var saveLayer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
                canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerRadius, cornerRadius, colorPaint)
                bitmapPaint.xfermode = porterDuffSrcIn
                canvas.drawBitmap(itemsBitmap!!, 0f, itemsOffsetY.toFloat(), bitmapPaint)
                canvas.restoreToCount(saveLayer)
            } else {
                canvas.drawBitmap(itemsBitmap!!, 0f, itemsOffsetY.toFloat(), bitmapPaint)
            }
        }
        //根据不同的形状绘制mask层，并把绘制好的放在onDraw画布上
        var saveLayer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        bitmapPaint.xfermode = null
        if (!scratchFinished) {
            if (maskBitmap == null) {
                // mask is a bitmap
                maskBitmap = if (originMask == null) {
                    createMaskBitmap()
                } else {
                    createScaledMask(originMask!!)
                }
                // Replaces the canvas set by createMaskBitmap or createScaledMask with one on the
                // same bitmap, and onTouchEvent draws strokes through it.
                maskCanvas = Canvas(maskBitmap!!)
                if (showStroke) {
                    // DST_OUT removes the mask wherever the inner frame is opaque, so the frame
                    // artwork shows through the mask.
                    bitmapPaint.xfermode = porterDuffDstOut
                    innerFrameNinePatch.draw(maskCanvas!!, Rect(0, 0, width, height), bitmapPaint)
                } else {
                    bitmapPaint.xfermode = porterDuffSrcIn
                }
                bitmapPaint.xfermode = null
                // Without a stroke, a solid color is redrawn only when neither a drawable nor
                // originMask supplies the mask.
                if (!showStroke && maskLayerDrawableIdres <= 0 && originMask == null) {
                    // mask is a color
                    maskCanvas?.drawColor(maskColor)
                }
            }
            canvas.drawBitmap(maskBitmap!!, 0f, 0f, bitmapPaint)
        }
        canvas.restoreToCount(saveLayer)
    }

    /**
     * Returns true for every event while the card is unfinished, so the view keeps receiving the
     * gesture. Each event redraws the whole current path; redrawing an area already cleared
     * changes nothing, because CLEAR writes zero.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (scratchFinished) {
            return super.onTouchEvent(event)
        }
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // starting the path and moving it to the position
                scratchPath.reset()
                scratchPath.moveTo(event.x, event.y)
                onScratchListener?.onScratchStarted()
            }
            MotionEvent.ACTION_MOVE ->
                scratchPath.lineTo(event.x, event.y)
            // Progress is measured only on lift, with one scan of every mask pixel per gesture.
            MotionEvent.ACTION_UP -> checkScratchProgress()
        }
        // Touch coordinates are used as mask coordinates directly, matching drawScratchLayer,
        // which draws the mask at the view origin.
        maskCanvas?.drawPath(scratchPath, paint)
        postInvalidate()
        return true
    }

    //初始mask图
    private fun createScaledMask(originMask: Bitmap): Bitmap {
        // Fits the image in centre-crop style by cross-multiplying to compare aspect ratios. For a
        // 100x100 image in a 300x200 area, 100*200 < 300*100, so the scale is 3. That gives
        // 300x300 and dy = (200 - 300) / 2 = -50.
        val width = width - paddingStart - paddingEnd
        val height = height - paddingTop - paddingBottom
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        maskCanvas = Canvas(result)
        val scaledDrawable = originMask
        val bitmapWidth = scaledDrawable.width
        val bitmapHeight = scaledDrawable.height
        val maskDrawableMatrix = Matrix()
        if (bitmapWidth * height < width * bitmapHeight) {
            val scale = width.toFloat() / bitmapWidth
            val dy = (height - bitmapHeight * scale) * 0.5f
            maskDrawableMatrix.setScale(scale, scale)
            maskDrawableMatrix.postTranslate(0f, dy.roundToInt().toFloat())
        } else {
            val scale = height.toFloat() / bitmapHeight
            val dx = (width - bitmapWidth * scale) * 0.5f
            maskDrawableMatrix.setScale(scale, scale)
            maskDrawableMatrix.postTranslate(dx.roundToInt().toFloat(), 0f)
        }
        maskCanvas?.drawBitmap(scaledDrawable, maskDrawableMatrix, bitmapPaint)
        return result
    }

    // checking the progress of the scratch
    private fun checkScratchProgress() {
        // Only pixels whose ARGB value is exactly 0, as written by the CLEAR stroke, are counted;
        // partly transparent edge pixels are not.
        maskBitmap?.let {
            scratched = true
            val w = it.width
            val h = it.height
            val pixelCount = w * h
            val mPixels = IntArray(pixelCount)
            it.getPixels(mPixels, 0, w, 0, 0, w, h)
            var clearedPixelCount = 0
            for (x in 0 until w) {
                for (y in 0 until h) {
                    if (mPixels[x + y * w] == 0) {
                        clearedPixelCount++
                    }
                }
            }
            // clearedPixelCount > 0 means a lift with nothing cleared fires no callback. pixelCount > 0
            // guards the division.
            if (clearedPixelCount > 0 && pixelCount > 0) {
                // Integer percent that must be strictly above 60. For 10,000 pixels, 6,000 cleared
                // gives 60 and does not complete, while 6,100 gives 61. clearedPixelCount * 100 stays
                // within Int for masks up to about 21 million pixels.
                if (clearedPixelCount * 100 / pixelCount > 60) {
                    scratchFinished = true
                    postInvalidate()
                    completed = true
                    onScratchListener?.onScratchCompleted()
                } else {
                    onScratchListener?.onScratchStarted()
                }
            }
        }
    }

    /**
     * onScratchStarted fires on each ACTION_DOWN and again on each lift that clears something
     * while staying at or below the threshold, so it can be called many times per card.
     */
    interface OnScratchListener {
        fun onScratchCompleted()
        fun onScratchStarted()
        fun onScratchReset()
    }

    /**
     * Dropping maskBitmap and itemsBitmap makes the next draw rebuild both from the current
     * settings, and the listener hears onScratchReset after the redraw is posted.
     */
    fun reset() {
        completed = false
        scratched = false
        scratchFinished = false
        maskBitmap = null
        itemsBitmap = null
        scratchPath.reset()
        postInvalidate()
        onScratchListener?.onScratchReset()
    }

    /**
     * Replaces the cell list but keeps any cached itemsBitmap, so previously drawn cells still
     * show until reset clears the cache.
     */
    fun setItemsDrawIds(items: List<ScratchCell>) {
        this.items.clear()
        this.items.addAll(items)
        invalidate()
    }

    /**
     * These values are shared by every instance and set once, when the class loads. An
     * itemsOffsetY of zero gives the items bitmap the full content height.
     */
    companion object {
        private var itemSpacing = DimenConverter.dpToPx(1f)
        private var contentPadding = DimenConverter.dpToPx(26f)
        private var itemsOffsetY = DimenConverter.dpToPxInt(0f)
        var defaultTextSize = DimenConverter.spToPx(24f)
            private set
    }
}
