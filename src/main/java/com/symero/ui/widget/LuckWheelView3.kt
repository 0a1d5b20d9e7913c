package com.symero.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.WheelInfo
import games.money.free.scatcher.lucky.star.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import wheel.WheelSector
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * The prize wheel: one sector per prize of the wheel info, a pointer at the top. A spin turns the
 * wheel a few times and stops with the target sector under the pointer, then reports it.
 */
class LuckWheelView3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), CoroutineScope by MainScope() {

    interface LuckWheelListener {
        /** The wheel stopped at [angle] on [sector]; [before] is what the spin cost, [after] what it gave. */
        fun onSpinResult(angle: Float, sector: WheelSector, before: NodelInfo?, after: NodelInfo?)
    }

    private var listener: LuckWheelListener? = null
    private var sectors: List<WheelSector> = emptyList()
    private var targetIndex = 0
    private var spinJob: Job? = null

    /** Clockwise turn of the wheel in degrees; at 0 sector 0 starts at the pointer. */
    private var angle = 0f

    /** The cost of the current spin, set with its target. */
    var costInfo: NodelInfo? = null
        private set

    /** The income of the current spin, set with its target. */
    var inComeInfo: NodelInfo? = null
        private set

    private val sectorColors = intArrayOf(
        ContextCompat.getColor(context, R.color.wheel_sector_1),
        ContextCompat.getColor(context, R.color.wheel_sector_2),
        ContextCompat.getColor(context, R.color.wheel_sector_3)
    )
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.wheel_text)
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.scaledDensity
    }
    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.wheel_pointer)
    }
    private val oval = RectF()
    private val pointer = Path()

    fun setOnLuckWheelListener(listener: LuckWheelListener?) {
        this.listener = listener
    }

    /** One sector per prize of [info]'s rules, in order. */
    fun setLuckyWheelFans(info: WheelInfo) {
        sectors = info.rules.mapIndexed { index, prize -> WheelSector(index, prize) }
        invalidate()
    }

    /** The sector the next spin stops on, and what that spin costs and gives. */
    fun setTarget(index: Int, reward: Pair<NodelInfo, NodelInfo>) {
        targetIndex = index
        costInfo = reward.first
        inComeInfo = reward.second
    }

    fun isIdle() = spinJob == null

    fun startSpin() {
        val sector = sectors.getOrNull(targetIndex) ?: return
        spinJob?.cancel()
        val sweep = 360f / sectors.size
        val from = angle
        // Whole turns past the current angle, then back by the target's middle, which brings that
        // middle under the pointer.
        val to = (ceil(from / 360f) + SPIN_TURNS + 1) * 360f - (sector.index + 0.5f) * sweep
        spinJob = launch {
            val began = SystemClock.uptimeMillis()
            var done: Float
            do {
                done = ((SystemClock.uptimeMillis() - began) / SPIN_MILLIS.toFloat()).coerceAtMost(1f)
                val left = 1f - done
                angle = from + (to - from) * (1f - left * left * left)
                invalidate()
                if (done < 1f) delay(FRAME_MILLIS)
            } while (done < 1f)
            spinJob = null
            listener?.onSpinResult(angle % 360f, sector, costInfo, inComeInfo)
        }
    }

    fun stopSpin() {
        spinJob?.cancel()
        spinJob = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (sectors.isEmpty()) return
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(width, height) / 2f * 0.9f
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        val sweep = 360f / sectors.size
        sectors.forEach { sector ->
            // Canvas angles start at three o'clock; -90 puts sector 0 at the top.
            val start = -90f + angle + sector.index * sweep
            fillPaint.color = sectorColors[sector.index % sectorColors.size]
            canvas.drawArc(oval, start, sweep, true, fillPaint)
            val middle = Math.toRadians((start + sweep / 2).toDouble())
            canvas.drawText(
                sector.prize.valueString,
                cx + radius * 0.65f * cos(middle).toFloat(),
                cy + radius * 0.65f * sin(middle).toFloat() + textPaint.textSize / 3,
                textPaint
            )
        }
        val top = cy - radius
        val half = radius * 0.08f
        pointer.reset()
        pointer.moveTo(cx - half, top - half)
        pointer.lineTo(cx + half, top - half)
        pointer.lineTo(cx, top + half * 1.5f)
        pointer.close()
        canvas.drawPath(pointer, pointerPaint)
    }

    companion object {
        private const val SPIN_TURNS = 4
        private const val SPIN_MILLIS = 4_000L
        private const val FRAME_MILLIS = 16L
    }
}
