/*
 * Checks that the red-dot job is scheduled as a periodic job at the interval it is given. It also
 * checks that a job run posts a numbered notification only after the app is marked as in the
 * background, and that marking it foreground removes that notification. The tests call the
 * service's companion methods directly, so the order matters: a run made while the foreground mark
 * is set posts nothing.
 */
package com.symero.service

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launch-icon red dot: scheduled at the conf's interval, set in the background, cleared on return. */
@RunWith(RobolectricTestRunner::class)
class LaunchIconRedDotJobServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read asks the shadow for the notifications posted up to that moment rather
     * than a list taken at construction.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun runJob() {
        // onStartJob gets null parameters; idling the main looper afterwards lets any work the run
        // posted to the main thread finish before notifications are read.
        Robolectric.setupService(LaunchIconRedDotJobService::class.java).onStartJob(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theJobRunsAtTheConfIntervalSetsTheBadgeInTheBackgroundAndComingBackClearsIt() {
        // 2 * 60 * 60 * 1000 = 7,200,000 ms, two hours; the pending job must report exactly this
        // as its interval.
        LaunchIconRedDotJobService.schedule(2 * 60 * 60 * 1000L)
        val job = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler)
            .getPendingJob(LaunchIconRedDotJobService.JOB_ID)!!
        assertTrue(job.isPeriodic)
        assertEquals(2 * 60 * 60 * 1000L, job.intervalMillis)

        // ActivityStackTracker calls these when the last started screen stops and the first starts.
        LaunchIconRedDotJobService.onAppBackground()
        runJob()
        // single() also fails if more than one notification was posted; the badge count on it must
        // be 1.
        assertEquals(1, notifications.single().number)

        LaunchIconRedDotJobService.onAppForeground()
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun aRunWhileTheAppIsInTheForegroundSetsNoBadge() {
        LaunchIconRedDotJobService.onAppForeground()
        runJob()
        assertTrue(notifications.isEmpty())
    }
}
