/*
 * Keeps track of the app's activities as lifecycle callbacks. It holds the KarmaBaseActivity
 * instances in creation order and a count of started activities. Create and destroy callbacks add
 * to and remove from the list, so getTopActivity returns the newest activity not yet destroyed.
 * Start and stop callbacks adjust the count, and the 0→1 and 1→0 changes send foreground and
 * background notices to LaunchIconRedDotJobService and to the application's cache and store. None
 * of this state changes until the object is registered as the application's activity lifecycle
 * callbacks.
 */
package app.home2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import app.game.KarmaLog
import com.symero.SymeRoApplication
import com.symero.activity.base.KarmaBaseActivity
import com.symero.service.LaunchIconRedDotJobService

object ActivityStackTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Holds strong references to activities until their onActivityDestroyed removes them; other
     * Activity types are never added.
     */
    private val activityStack =  mutableListOf<KarmaBaseActivity>()

    // Number of activities currently started
    private var foregroundCount = 0

    /**
     * Also true before any activity has started.
     */
    fun isInBackground(): Boolean = foregroundCount == 0
    fun isStackEmpty(): Boolean = activityStack.isEmpty()

    /**
     * The newest created activity, which can differ from the one currently shown if an older
     * activity was brought back to the front.
     */
    fun getTopActivity(): KarmaBaseActivity? = if (activityStack.isEmpty()) {
        null
    } else {
        activityStack.last()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is KarmaBaseActivity) {
            val oldSize = activityStack.size
            activityStack.add(activity)
            KarmaLog.logDebug(
                "onActivityCreated() size from ${oldSize} to ${activityStack.size} $activity",
                "karma_activity_stack"
            )
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is KarmaBaseActivity) {
            val oldSize = activityStack.size
            // Removes the first equal entry, and does nothing if the activity is not in the list.
            activityStack.remove(activity)
            KarmaLog.logDebug(
                "onActivityDestroyed() size from ${oldSize} to ${activityStack.size} ${activity}",
                "karma_activity_stack"
            )
        }

        if (activityStack.isEmpty()) {
        }
    }

    override fun onActivityStarted(activity: Activity) {
        ++foregroundCount

        // On a move from one activity to another, the new one starts before the old one stops, so
        // the count goes 1→2→1 and no foreground or background event fires.
        if (foregroundCount == 1) {
            LaunchIconRedDotJobService.onAppForeground()
            SystemClock.elapsedRealtime()
            with(SymeRoApplication.get()){
                cache.onForeground()
                store.onForeground()
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        --foregroundCount

        // Reached only when the last started activity stops, as in 1→0.
        if (foregroundCount == 0) {
            LaunchIconRedDotJobService.onAppBackground()
            with(SymeRoApplication.get()){
                cache.onBackground()
                store.onBackground()
            }
        }
    }

    fun reportElapsed(curTimeMillis: Long) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
