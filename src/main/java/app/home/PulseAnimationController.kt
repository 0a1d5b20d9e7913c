/*
 * Pulses one fully visible list row with an endlessly repeating scale animation once scrolling has
 * stayed idle for idleDelay. The controller is both a scroll listener and a Runnable posted on the
 * RecyclerView. An idle scroll state posts run, and any other state cancels the pending run and
 * stops the current pulse. run picks the first completely visible holder that is an
 * AnimationTarget and starts the shared animation on it. attach only stores the RecyclerView and
 * does not add this controller as its scroll listener, while detach removes it. start and stop do
 * nothing until attach has been called.
 */
package app.home

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.game.KarmaLog

class PulseAnimationController : RecyclerView.OnScrollListener(), Runnable {
    private var recyclerView: RecyclerView? = null
    /**
     * One instance is shared by every target. It scales from 1 to 1.05 around the view's center
     * and reverses on each repeat, so with 500 ms it grows for 500 ms and shrinks for 500 ms.
     */
    private val pulseAnimation: ScaleAnimation
    /**
     * The view currently pulsing, kept so its animation can be cleared later.
     */
    private var targetItemView: View? = null
    /**
     * In milliseconds. It is read each time run is posted, so a change applies to the next
     * scheduling.
     */
    var idleDelay: Long = 5000L
    /**
     * Read only in init, because it is declared before the init block. Changing it later does not
     * change the animation's duration.
     */
    var pulseDuration: Long = 500L

    init {
        val defaultScaleAnim =
            ScaleAnimation(1f, 1.05f, 1f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        defaultScaleAnim.setDuration(pulseDuration)
        defaultScaleAnim.setRepeatCount(Animation.INFINITE)
        defaultScaleAnim.setRepeatMode(Animation.REVERSE)
        pulseAnimation = defaultScaleAnim
    }

    fun attach(rv: RecyclerView) {
        this.recyclerView = rv
    }

    fun detach() {
        recyclerView?.removeOnScrollListener(this)
        recyclerView = null
    }

    fun start() {
        scheduleOrCancel(true)
    }

    fun stop() {
        scheduleOrCancel(false)
    }

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        super.onScrollStateChanged(rv, newState)
        // Any non-idle state, such as dragging or settling, drops the pending run and stops the
        // pulse at once.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            KarmaLog.logVerbose("SCROLL_STATE_IDLE->postDelayed", "karma_anim")
            rv.postDelayed(this, idleDelay)
        } else {
            rv.removeCallbacks(this)
            stopItemAnimation()
            KarmaLog.logVerbose("clearAnimation", "karma_anim")
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }

    /**
     * Cancels and clears the animation on the current target, then forgets that target, so calling
     * it again is harmless.
     */
    fun stopItemAnimation() {
        KarmaLog.logVerbose("stopItemAnimation->mTargetItemView=$targetItemView", "karma_anim")
        if (targetItemView != null) {
            targetItemView!!.animation?.cancel()
            targetItemView!!.clearAnimation()
        }
        targetItemView = null
    }

    /**
     * Does nothing if no RecyclerView is attached. It always stops the current pulse first, then
     * either posts run after idleDelay or removes any pending run.
     */
    fun scheduleOrCancel(start: Boolean) {
        val rv = recyclerView ?: return
        stopItemAnimation()
        if (start) {
            rv.postDelayed(this, idleDelay)
        } else {
            rv.removeCallbacks(this)
        }
    }

    // Starts the pulse on the first completely visible item that supports it
    override fun run() {
        KarmaLog.logVerbose(
            "run,mRecyclerView=$recyclerView",
            "karma_anim"
        )
        val myRecycler = recyclerView ?: return
        val outerAdapter = myRecycler.adapter
        // Gives up quietly unless the adapter is a GameItemAdapter and the layout manager is a
        // LinearLayoutManager. GridLayoutManager extends LinearLayoutManager and passes this
        // check.
        if (outerAdapter == null || outerAdapter !is GameItemAdapter) {
            return
        }
        val manager = myRecycler.layoutManager as? LinearLayoutManager ?: return
        val firstCompletelyItemPos = manager.findFirstCompletelyVisibleItemPosition()
        val lastCompletelyItemPos = manager.findLastCompletelyVisibleItemPosition()
        // The result is negative (NO_POSITION) when no item is completely visible, for example
        // while the list is empty.
        if (firstCompletelyItemPos < 0) {
            KarmaLog.logError("firstCompletelyItemPos < 0", "karma_anim")
            return
        }
        var startingTarget: AnimationTarget? = null
        var i = firstCompletelyItemPos
        // Checks completely visible positions in order and takes the first AnimationTarget. For
        // example, with positions 2 to 5 visible and a lotto row at 2, the scratch row at 3 is
        // chosen. Positions without a holder yield null and are skipped.
        while (i <= lastCompletelyItemPos) {
            val vh = myRecycler.findViewHolderForLayoutPosition(i)
            if (vh is AnimationTarget) {
                startingTarget = vh
                break
            }
            i++
        }
        if (startingTarget == null) {
            KarmaLog.logError("targetItemViewHolder == null", "karma_anim")
            return
        }
        // Stops the previous pulse before starting, so the shared animation runs on only one view
        // at a time.
        stopItemAnimation()
        targetItemView = startingTarget.startItemAnimation(this.pulseAnimation)
        KarmaLog.logVerbose(
            "startAnimation",
            "karma_anim"
        )
    }
}
