/*
 * Tracks whether the app's process lifecycle is paused and which task last showed a resumed
 * activity. ON_PAUSE sets paused to true and flushes pending analytics events. ON_CREATE, ON_START
 * and ON_RESUME clear the flag, and ON_RESUME also reloads cached events. onActivityResumed stores
 * the activity's task id, and ON_STOP resets it to -1. The object must be registered both as a
 * LifecycleObserver and as Application.ActivityLifecycleCallbacks for both pieces of state to
 * change.
 */
package com.symero.business.environments

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import analytics2.EventReporter
import app.game.KarmaLog

object ProcessLifecycleObserver : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private var paused = false
    private const val cbkTag = "karma_ProcessLifecycle"

    fun isPaused(): Boolean {
        return paused
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun enterAppListener(owner: LifecycleOwner) {
        paused = false
        KarmaLog.logVerbose(cbkTag, "ON_CREATE,owner=" + owner.javaClass.name)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startAppListener(owner: LifecycleOwner) {
        paused = false
        KarmaLog.logVerbose(cbkTag, "ON_START,owner=" + owner.javaClass.name)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeAppListener(owner: LifecycleOwner) {
        paused = false
        EventReporter.reloadCachedEvents()
        KarmaLog.logVerbose(cbkTag, "ON_RESUME,owner=" + owner.javaClass.name)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseAppListener(owner: LifecycleOwner) {
        paused = true
        EventReporter.flushPending()
        KarmaLog.logVerbose(cbkTag, "ON_PAUSE,owner=" + owner.javaClass.name)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun exitAppListener(owner: LifecycleOwner) {
        // ON_STOP leaves paused as it is and only clears the task id, so paused stays true after
        // the app goes to the background.
        lastTaskId = -1
        KarmaLog.logVerbose(cbkTag, "ON_STOP,owner=" + owner.javaClass.name)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Holds -1 until an activity resumes and again after each process stop; only this object can
     * assign it.
     */
    var lastTaskId = -1
        private set

    override fun onActivityResumed(activity: Activity) {
       // Holds the task id of the most recently resumed activity until the next resume or the next
       // process stop.
       lastTaskId = activity?.taskId ?: -1
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
