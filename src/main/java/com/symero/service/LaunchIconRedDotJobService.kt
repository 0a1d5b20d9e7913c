package com.symero.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import badge.RedDotHelper
import com.symero.SymeRoApplication
import com.symero.unused.LaunchIconRedDotReceiver

/**
 * The launch-icon red dot. After sign-in the job runs every conf interval; a run while the app is
 * in the background has LaunchIconRedDotReceiver set the badge, and coming back clears it.
 */
class LaunchIconRedDotJobService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        if (inBackground) {
            sendBroadcast(Intent(ACTION_SHOW).setClass(this, LaunchIconRedDotReceiver::class.java))
        }
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean = false

    companion object {
        const val JOB_ID = 1207
        private const val ACTION_SHOW = "com.symero.unused.LaunchIconRedDotReceiver.ACTION_SHOW"

        // A process started for the job alone has no started activity, so it begins in the background.
        @Volatile
        private var inBackground = true

        fun schedule(intervalMillis: Long) {
            val context = SymeRoApplication.appContext
            val job = JobInfo.Builder(JOB_ID, ComponentName(context, LaunchIconRedDotJobService::class.java))
                .setPeriodic(intervalMillis)
                .build()
            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(job)
        }

        fun onAppForeground() {
            inBackground = false
            RedDotHelper.showRedDot(SymeRoApplication.appContext, 0)
        }

        fun onAppBackground() {
            inBackground = true
        }
    }
}
