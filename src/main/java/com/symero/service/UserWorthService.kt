package com.symero.service

import analytics2.EventReporter
import androidx.annotation.WorkerThread
import api.ApiClient
import app.store.AppData
import app.util.executeOrNull
import app.util.getExceptionHandler
import com.appsflyer.AppsFlyerLib
import com.symero.SymeRoApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Asks the server for the user's worth at start and then every conf interval
 * (userWorthCheckMillionSeconds) while the app runs. When the answer says needReport, its
 * eventName is reported as an event (queued for the server, Facebook and Firebase) and logged with
 * the worth to AppsFlyer.
 */
object UserWorthService {
    private var job: Job? = null

    fun start() {
        if (job?.isActive == true) return
        job = GlobalScope.launch(Dispatchers.IO + getExceptionHandler()) {
            while (isActive) {
                check()
                val interval = AppData.confBox.load()?.userWorthCheckMillionSeconds ?: 0L
                if (interval <= 0L) break
                delay(interval)
            }
        }
    }

    @WorkerThread
    fun check() {
        val worth = ApiClient.api().userWorth().executeOrNull()?.data ?: return
        val eventName = worth.eventName
        if (worth.needReport && !eventName.isNullOrBlank()) {
            EventReporter.logEvent(eventName)
            AppsFlyerLib.getInstance().trackEvent(SymeRoApplication.appContext, eventName, mapOf("worth" to worth.worth))
        }
    }
}
