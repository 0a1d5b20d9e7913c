/*
 * Implemented by list row holders that can run a given animation; each returns the view now
 * animating, or null.
 */
package app.home

import android.view.View
import android.view.animation.Animation

interface AnimationTarget {
    fun startItemAnimation(itemAnimation: Animation): View?
}
