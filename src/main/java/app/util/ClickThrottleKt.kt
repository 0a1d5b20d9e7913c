/*
 * Click listeners share one global timestamp, so a click is dropped if any throttled view was
 * clicked within the last second.
 */
package app.util

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup

fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

fun View.setThrottledClickListener(listener: (View) -> Unit) {
    setOnClickListener { onThrottledClick(listener, it) }
}

fun View.setThrottledClickListener(listener: View.OnClickListener) {
    setThrottledClickListener { listener.onClick(it) }
}

var lastClickTime = 0L

private fun onThrottledClick(listener: (View) -> Unit, view: View) {
    if (SystemClock.elapsedRealtime() - lastClickTime > 1_000) {
        listener(view)
    }
    // The timestamp is updated even for dropped clicks, so taps that keep coming faster than once
    // a second stay blocked.
    lastClickTime = SystemClock.elapsedRealtime()
}
