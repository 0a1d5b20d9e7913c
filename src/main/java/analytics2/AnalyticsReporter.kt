/*
 * Forwards one named event, with optional parameters, to both the Facebook and Firebase analytics
 * loggers; each logger is created lazily from the application instance the first time it is used.
 */
package analytics2

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.symero.SymeRoApplication

/**
 * 事件上传接口
 */
object AnalyticsReporter {
    val facebookLogger by lazy { AppEventsLogger.newLogger(SymeRoApplication.instance) }
    val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(SymeRoApplication.instance) }

    fun logEvent(eventType: String, params: Bundle?) {
        try {
            facebookLogger.logEvent(eventType, params)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // A separate try keeps a failure in the Facebook call from skipping the Firebase call.
        try {
            firebaseAnalytics.logEvent(eventType, params)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
