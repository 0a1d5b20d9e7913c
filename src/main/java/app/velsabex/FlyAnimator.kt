/*
 * Animates a burst of small views that fly from the centre of an anchor view to random points
 * around it, then converge on a target rectangle, after which a "+value" text fades in and out and
 * a callback runs. Each launch method clears the container, creates one view per item with the
 * given background drawable and a ViewPosWrapper holding its start, mid and end positions, then
 * posts the matching play method. The play methods put two translation phases per view into one
 * AnimatorSet and chain the text fade after one chosen view's second phase. The object also keeps
 * one lastClickTime shared by every caller of isClickTooSoon.
 */
package app.velsabex

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import app.checkin.NumberFormatter
import games.money.free.scatcher.lucky.star.R
import kotlin.random.Random

object FlyAnimator {
	/**
	 * Returns the object itself, so callers going through instance share the same lastClickTime as
	 * direct callers.
	 */
	val instance get() = this

	/**
	 * Time of the last accepted click on the elapsedRealtime clock. Because it starts at 0, the
	 * first call is accepted unless the device booted less than minInterval ago.
	 */
	private var lastClickTime = 0L

	/**
	 * Turns clicks off at once and re-enables them through a message posted on the view itself
	 * after duration milliseconds.
	 */
	fun disableClickBriefly(v: View, duration: Long = 1000L) {
		v.isClickable = false
		v.postDelayed({ restoreClickable(v) }, duration)
	}

	fun restoreClickable(v: View) {
		v.isClickable = true
	}

	fun isClickTooSoon(minInterval: Long = 1000L): Boolean {
		// Only accepted clicks move lastClickTime, so the interval is measured from the last
		// accepted click, not the last attempt. With clicks at 5000, 5800 and 6001 ms, 5800 is
		// rejected (800 <= 1000) and 6001 is accepted. A gap of exactly minInterval is still
		// rejected because the test uses <=.
		return if (SystemClock.elapsedRealtime() - lastClickTime <= minInterval) {
			true
		} else {
			lastClickTime = SystemClock.elapsedRealtime()
			false
		}
	}

	/**
	 * Staggered variant: later views take longer on their second leg, the text shows value in cash
	 * format, and withSound starts each view's frame animation.
	 */
	fun launchFlyDelayed(
		containerAnim: ConstraintLayout,
		anchorView: View,
		appendTextView: TextView,
		endRect: RectF,
		value: Long,
		frameAnimResId: Int,
		withSound: Boolean,
		number: Int,
		callback: () -> Unit
	) {
		// Clears views from an earlier run, so the new ids 1..number do not sit beside leftover
		// views with the same ids.
		containerAnim.removeAllViews()
		val viewSizeInDp = 24f
		val viewSizeInPx = DimenConverter.dpToPxInt(viewSizeInDp)
		// Half the view size, taken in integer pixels, is subtracted from each point so that the
		// view's centre, not its top-left corner, lands on that point.
		val centerOffsetPx = (viewSizeInPx / 2).toFloat()
		// start pos: centre of the anchor view
		val startPos = PointF(
			anchorView.x + anchorView.width / 2 - centerOffsetPx,
			anchorView.y + anchorView.height / 2 - centerOffsetPx
		)
		// end pos: centre of the target rect
		val endPos = PointF(
			endRect.left + endRect.width() / 2 - centerOffsetPx,
			endRect.top + endRect.height() / 2 - centerOffsetPx
		)
		// Mid points fall in a square of about ±60 dp around the anchor centre. nextInt(midSpan)
		// returns 0..midSpan-1, so with midRange 180 px each offset runs from -180 to 179.
		val midRange = DimenConverter.dpToPxInt(60f)
		// Seeded from the clock. The same Random is handed to the play method, which uses it for
		// the drawable start delays.
		val random = Random(System.currentTimeMillis())
		val wrapperList = arrayListOf<ViewPosWrapper>()
		(1..number).forEach {
			val view = View(containerAnim.context)
			view.id = it
			view.setBackgroundResource(frameAnimResId)
			val params = ConstraintLayout.LayoutParams(viewSizeInPx, viewSizeInPx)
			// Every view is constrained to the anchor on all four sides, so its layout position is
			// centred on the anchor before any translation is applied.
			params.startToStart = anchorView.id
			params.endToEnd = anchorView.id
			params.topToTop = anchorView.id
			params.bottomToBottom = anchorView.id
			// mid pos: random point around the anchor view
			val midFloat = midRange.toFloat()
			val midSpan = midRange * 2
			val wrapper = ViewPosWrapper(
				view = view,
				startPos = startPos,
				midPos = PointF(
					anchorView.x + anchorView.width / 2 - midFloat + random.nextInt(midSpan),
					anchorView.y + anchorView.height / 2 - midFloat + random.nextInt(midSpan)
				),
				endPos = endPos
			)
			wrapperList += wrapper
			containerAnim.addView(view, params)
		}
		// Deferring to the container's message queue lets the views just added go through layout
		// before the animators start.
		containerAnim.post {
			playFlyAnimationDelayed(
				number,
				wrapperList,
				appendTextView,
				value,
				callback,
				containerAnim,
				withSound,
				random
			)
		}
	}

	/**
	 * Same setup as launchFlyDelayed, plus midCallback, which receives a growing share of value as
	 * each view ends its second leg.
	 */
	fun launchFlyWithMid(
		containerAnim: ConstraintLayout,
		anchorView: View,
		appendTextView: TextView,
		endRect: RectF,
		value: Long,
		frameAnimResId: Int,
		withSound: Boolean,
		number: Int,
		callback: () -> Unit,
		midCallback: (pass: Long) -> Unit
	) {
		containerAnim.removeAllViews()
		val viewSizeInDp = 24f
		val viewSizeInPx = DimenConverter.dpToPxInt(viewSizeInDp)
		val centerOffsetPx = (viewSizeInPx / 2).toFloat()
		// start pos: centre of the anchor view
		val startPos = PointF(
			anchorView.x + anchorView.width / 2 - centerOffsetPx,
			anchorView.y + anchorView.height / 2 - centerOffsetPx
		)
		// end pos: centre of the target rect
		val endPos = PointF(
			endRect.left + endRect.width() / 2 - centerOffsetPx,
			endRect.top + endRect.height() / 2 - centerOffsetPx
		)
		val midRange = DimenConverter.dpToPxInt(60f)
		val random = Random(System.currentTimeMillis())
		val wrapperList = arrayListOf<ViewPosWrapper>()
		(1..number).forEach {
			val view = View(containerAnim.context)
			view.id = it
			view.setBackgroundResource(frameAnimResId)
			val params = ConstraintLayout.LayoutParams(viewSizeInPx, viewSizeInPx)
			params.startToStart = anchorView.id
			params.endToEnd = anchorView.id
			params.topToTop = anchorView.id
			params.bottomToBottom = anchorView.id
			// mid pos: random point around the anchor view
			val midFloat = midRange.toFloat()
			val midSpan = midRange * 2
			val wrapper = ViewPosWrapper(
				view = view,
				startPos = startPos,
				midPos = PointF(
					anchorView.x + anchorView.width / 2 - midFloat + random.nextInt(midSpan),
					anchorView.y + anchorView.height / 2 - midFloat + random.nextInt(midSpan)
				),
				endPos = endPos
			)
			wrapperList += wrapper
			containerAnim.addView(view, params)
		}
		containerAnim.post {
			playFlyAnimationWithMid(
				number,
				wrapperList,
				appendTextView,
				midCallback,
				value,
				callback,
				containerAnim,
				withSound,
				random
			)
		}
	}

	/**
	 * Variant that uses 22x16 dp views, aims at a point 6 dp inside the rect's left edge, gives
	 * every view the same timing, plays no sound and shows value in diamond format.
	 */
	fun launchFly(
		containerAnim: ConstraintLayout,
		anchorView: View,
		appendTextView: TextView,
		endRect: RectF,
		value: Long,
		number: Int,
		frameAnimResId: Int,
		callback: () -> Unit
	) {
		containerAnim.removeAllViews()
		val viewSizeInDpX = 22f
		val viewSizeInDpY = 16f
		val viewSizeInPxX = DimenConverter.dpToPxInt(viewSizeInDpX)
		val viewSizeInPxY = DimenConverter.dpToPxInt(viewSizeInDpY)
		// Only half the height is used here. The horizontal start uses viewSizeInPxX / 2, and the
		// horizontal end uses the fixed 6 dp inset instead of a half-width offset.
		val centerOffsetPx = (viewSizeInPxY / 2).toFloat()
		// start pos: centre of the anchor view
		val startPos = PointF(
			anchorView.x + anchorView.width / 2 - viewSizeInPxX / 2,
			anchorView.y + anchorView.height / 2 - centerOffsetPx
		)
		// end pos: left edge of the target rect, vertically centred
		val endPos = PointF(
			endRect.left + DimenConverter.dpToPx(6f),
			endRect.top + endRect.height() / 2 - centerOffsetPx
		)
		val midRange = DimenConverter.dpToPxInt(60f)
		val random = Random(System.currentTimeMillis())
		val wrapperList = arrayListOf<ViewPosWrapper>()
		(1..number).forEach {
			val view = View(containerAnim.context)
			view.id = it
			view.setBackgroundResource(frameAnimResId)
			val params = ConstraintLayout.LayoutParams(viewSizeInPxX, viewSizeInPxY)
			params.startToStart = anchorView.id
			params.endToEnd = anchorView.id
			params.topToTop = anchorView.id
			params.bottomToBottom = anchorView.id
			// mid pos: random point around the anchor view
			val midFloat = midRange.toFloat()
			val midSpan = midRange * 2
			val wrapper = ViewPosWrapper(
				view = view,
				startPos = startPos,
				midPos = PointF(
					anchorView.x + anchorView.width / 2 - midFloat + random.nextInt(midSpan),
					anchorView.y + anchorView.height / 2 - midFloat + random.nextInt(midSpan)
				),
				endPos = endPos
			)
			wrapperList += wrapper
			containerAnim.addView(view, params)
		}
		containerAnim.post {
			playFlyAnimation(number, wrapperList, appendTextView, value, callback, containerAnim)
		}
	}

	/**
	 * Each view runs start to mid for 500 ms, then mid to end. Later views take longer on the
	 * second leg, so they land one after another, and each landing reports a running share of
	 * value.
	 */
	private fun playFlyAnimationWithMid(
		number: Int,
		list: ArrayList<ViewPosWrapper>,
		appendTextView: TextView,
		midCallback: (pass: Long) -> Unit,
		value: Long,
		callback: () -> Unit,
		containerAnim: ConstraintLayout,
		withSound: Boolean,
		randomSource: Random
	) {
		val animSet = AnimatorSet()
		val soundInterval = maxOf(number / 10, 1)
		var lastAnimator: ObjectAnimator? = null
		(0 until number).forEach {
			val xMove1 = ObjectAnimator.ofFloat(
				list[it].view,
				"translationX",
				list[it].startPos.x,
				list[it].midPos.x
			).apply { duration = 500L }
			val yMove1 = ObjectAnimator.ofFloat(
				list[it].view,
				"translationY",
				list[it].startPos.y,
				list[it].midPos.y
			).apply { duration = 500L }
			val xMove2 = ObjectAnimator.ofFloat(
				list[it].view,
				"translationX",
				list[it].midPos.x,
				list[it].endPos.x
			).apply {
				// AnimatorSet counts this delay from the end of xMove1, so every view pauses at
				// its mid point for 500 ms before moving on.
				startDelay = 500L
				// d is a percentage scale computed with integer maths. With number 10, view 0 gets
				// d = 120 (600 ms) and view 9 gets d = 300 (1500 ms). The last view always gets
				// 300, because number*200/number is 200.
				val d = 100 + (it + 1) * 2 * 100 / number
				duration = 500L * d / 100
				// Reports value*(it+1)/number, so the last view reports the full value. With value
				// 1000 and number 3, the reports are 333, 666 and 1000, and they arrive in that
				// order because durations grow with the index.
				doOnEnd { _ ->
					midCallback.invoke(value * (it + 1) / number)
					// soundInterval is number / 10 but at least 1, so the sound plays on every
					// soundInterval-th coin. With number 30, it is 3 and coins 0, 3, 6 and so on play it.
					if (it % soundInterval == 0) {
						SoundManager.playSound(8, 0)
					}
				}
			}
			val yMove2 = ObjectAnimator.ofFloat(
				list[it].view,
				"translationY",
				list[it].midPos.y,
				list[it].endPos.y
			).apply {
				startDelay = 500L
				val d = 100 + (it + 1) * 2 * 100 / number
				duration = 500L * d / 100
			}
			// x and y of the same leg run together, and the second leg is ordered after the first
			// leg's x animator.
			animSet.play(xMove1).with(yMove1)
			animSet.play(xMove2).with(yMove2).after(xMove1)
			// The text fade is chained to the fifth coin from the end, so it begins while the last
			// four coins are still flying. With fewer than five coins it is chained to the first.
			if (it == maxOf(number - 5, 0)) {
				lastAnimator = xMove2
			}
		}
		val alphaIn = ObjectAnimator.ofFloat(appendTextView, "alpha", 0.0f, 1.0f).apply {
			duration = 300L
			doOnStart {
				// The text is filled in only when the fade-in starts, so the view keeps its old
				// text until the views reach the chained point. This string receives the raw
				// value, not a formatted one.
				appendTextView.text = appendTextView.context.resources.getString(R.string.plus_value, value)
			}
		}
		val alphaOut = ObjectAnimator.ofFloat(appendTextView, "alpha", 1.0f, 0.0f).apply {
			startDelay = 1000L
			duration = 300L
		}
		// Both fades start at the same moment. alphaOut's 1000 ms delay gives 300 ms of fade-in,
		// about 700 ms fully visible, then 300 ms of fade-out.
		animSet.play(alphaIn).with(alphaOut).after(lastAnimator)
		animSet.addListener(object : Animator.AnimatorListener {
			override fun onAnimationStart(animation: Animator) {
				// The container is shown only once the set starts. With sound on, each view's
				// frame animation starts after a random 0 to 700 ms delay (nextLong(8) returns
				// 0..7, times 100). The cast needs frameAnimResId to be an AnimationDrawable.
				containerAnim.visibility = View.VISIBLE
				if (withSound) {
					(0..list.size - 1).forEach {
						containerAnim.postDelayed({
							val drawable = list[it].view.background as AnimationDrawable
							drawable.start()
						}, 100 * randomSource.nextLong(8))
					}
					SoundManager.playSound(7, 0)
				}
			}

			// The callback runs before the container is hidden, so it still sees the views while
			// they are visible.
			override fun onAnimationEnd(animation: Animator) {
				callback.invoke()
				containerAnim.visibility = View.GONE
			}

			// Android's cancel also calls onAnimationEnd afterwards, so the callback still runs
			// after a cancel.
			override fun onAnimationCancel(animation: Animator) {
				containerAnim.visibility = View.GONE
			}

			override fun onAnimationRepeat(animation: Animator) {
			}
		})
		animSet.start()
	}

	/**
	 * Every view uses fixed 500 ms legs with no per-view callback and no sound, and the text fade
	 * is chained to the last view.
	 */
	private fun playFlyAnimation(
		number: Int,
		list: ArrayList<ViewPosWrapper>,
		appendTextView: TextView,
		value: Long,
		callback: () -> Unit,
		containerAnim: ConstraintLayout
	) {
		val animSet = AnimatorSet()
		var lastAnimator: ObjectAnimator? = null
		(0 until number).forEach {
			val xMove1 = ObjectAnimator.ofFloat(
				list[it].view,
				"translationX",
				list[it].startPos.x,
				list[it].midPos.x
			).apply { duration = 500L }
			val yMove1 = ObjectAnimator.ofFloat(
				list[it].view,
				"translationY",
				list[it].startPos.y,
				list[it].midPos.y
			).apply { duration = 500L }
			val xMove2 = ObjectAnimator.ofFloat(
				list[it].view,
				"translationX",
				list[it].midPos.x,
				list[it].endPos.x
			).apply {
				startDelay = 500L
				duration = 500L
			}
			val yMove2 = ObjectAnimator.ofFloat(
				list[it].view,
				"translationY",
				list[it].midPos.y,
				list[it].endPos.y
			).apply {
				startDelay = 500L
				duration = 500L
			}
			animSet.play(xMove1).with(yMove1)
			animSet.play(xMove2).with(yMove2).after(xMove1)
			// All views share the same timing here, so chaining to the last view starts the text
			// as the whole group arrives.
			if (it == number - 1) {
				lastAnimator = xMove2
			}
		}
		val alphaIn = ObjectAnimator.ofFloat(appendTextView, "alpha", 0.0f, 1.0f).apply {
			duration = 300L
			doOnStart {
				appendTextView.text = appendTextView.context.resources.getString(R.string.plus_str, NumberFormatter.formatDiamond(value))
			}
		}
		val alphaOut = ObjectAnimator.ofFloat(appendTextView, "alpha", 1.0f, 0.0f).apply {
			startDelay = 1000L
			duration = 300L
		}
		animSet.play(alphaIn).with(alphaOut).after(lastAnimator)
		animSet.addListener(object : Animator.AnimatorListener {
			override fun onAnimationStart(animation: Animator) {
				containerAnim.visibility = View.VISIBLE
			}

			override fun onAnimationEnd(animation: Animator) {
				callback.invoke()
				containerAnim.visibility = View.GONE
			}

			override fun onAnimationCancel(animation: Animator) {
				containerAnim.visibility = View.GONE
			}

			override fun onAnimationRepeat(animation: Animator) {
			}
		})
		animSet.start()
	}

	/**
	 * Uses the same staggered second-leg timing and fifth-from-last text chaining as
	 * playFlyAnimationWithMid, but without per-view callbacks or the start and landing sounds.
	 */
	private fun playFlyAnimationDelayed(
		number: Int,
		list: ArrayList<ViewPosWrapper>,
		appendTextView: TextView,
		value: Long,
		callback: () -> Unit,
		containerAnim: ConstraintLayout,
		withSound: Boolean,
		randomSource: Random
	) {
		val animSet = AnimatorSet()
		var lastAnimator: ObjectAnimator? = null
		(0 until number).forEach {
			val xMove1 = ObjectAnimator.ofFloat(
				list[it].view,
				"translationX",
				list[it].startPos.x,
				list[it].midPos.x
			).apply { duration = 500L }
			val yMove1 = ObjectAnimator.ofFloat(
				list[it].view,
				"translationY",
				list[it].startPos.y,
				list[it].midPos.y
			).apply { duration = 500L }
			val xMove2 = ObjectAnimator.ofFloat(
				list[it].view,
				"translationX",
				list[it].midPos.x,
				list[it].endPos.x
			).apply {
				startDelay = 500L
				val d = 100 + (it + 1) * 2 * 100 / number
				duration = 500L * d / 100
			}
			val yMove2 = ObjectAnimator.ofFloat(
				list[it].view,
				"translationY",
				list[it].midPos.y,
				list[it].endPos.y
			).apply {
				startDelay = 500L
				val d = 100 + (it + 1) * 2 * 100 / number
				duration = 500L * d / 100
			}
			animSet.play(xMove1).with(yMove1)
			animSet.play(xMove2).with(yMove2).after(xMove1)
			if (it == maxOf(number - 5, 0)) {
				lastAnimator = xMove2
			}
		}
		val alphaIn = ObjectAnimator.ofFloat(appendTextView, "alpha", 0.0f, 1.0f).apply {
			duration = 300L
			doOnStart {
				appendTextView.text = appendTextView.context.resources.getString(R.string.plus_str, NumberFormatter.formatCashNoUnit(value))
			}
		}
		val alphaOut = ObjectAnimator.ofFloat(appendTextView, "alpha", 1.0f, 0.0f).apply {
			startDelay = 1000L
			duration = 300L
		}
		animSet.play(alphaIn).with(alphaOut).after(lastAnimator)
		animSet.addListener(object : Animator.AnimatorListener {
			override fun onAnimationStart(animation: Animator) {
				containerAnim.visibility = View.VISIBLE
				if (withSound) {
					(0..list.size - 1).forEach {
						containerAnim.postDelayed({
							val drawable = list[it].view.background as AnimationDrawable
							drawable.start()
						}, 100 * randomSource.nextLong(8))
					}
				}
			}

			override fun onAnimationEnd(animation: Animator) {
				callback.invoke()
				containerAnim.visibility = View.GONE
			}

			override fun onAnimationCancel(animation: Animator) {
				containerAnim.visibility = View.GONE
			}

			override fun onAnimationRepeat(animation: Animator) {
			}
		})
		animSet.start()
	}

	/**
	 * Within one launch, startPos and endPos are the same PointF instances shared by all wrappers.
	 * Only midPos is created separately for each view.
	 */
	data class ViewPosWrapper(
		val view: View,
		val startPos: PointF,
		val midPos: PointF,
		val endPos: PointF
	)
}
