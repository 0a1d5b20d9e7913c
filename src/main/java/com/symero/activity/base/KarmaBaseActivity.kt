/*
 * Base activity that ties a main-thread coroutine scope to the activity's lifetime and forwards
 * pause and resume to IronSource. When the application reports isRestored() at creation, it
 * schedules a relaunch of StarMainActivity and ends the process instead of rebuilding the screen.
 */
package com.symero.activity.base

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import com.ironsource.mediationsdk.IronSource
import com.symero.SymeRoApplication
import com.symero.activity.launch.StarMainActivity
import kotlin.coroutines.CoroutineContext
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

@SuppressLint("Registered")
open class KarmaBaseActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Backs coroutineContext, so coroutines that subclasses launch run on the main dispatcher and
     * are all cancelled by cancel() in onDestroy.
     */
    private val scope = MainScope()

    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onDestroy() {
        super.onDestroy()

        cancel()
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When isRestored() is false the activity starts normally; otherwise the whole process is
        // replaced.
        val isBackStack = !SymeRoApplication.instance.isRestored()
        if (isBackStack) {
            return
        }
        // Schedule a relaunch of the main activity, then kill the process
        val intent = Intent(this, StarMainActivity::class.java)
        val restartIntent = PendingIntent.getActivity(
            this,
            SystemClock.currentThreadTimeMillis().toInt(),
            intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val manager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The alarm fires by wall-clock time 100 ms from now without waking the device; it must be
        // set before exitProcess, since nothing after that call runs.
        manager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent)
        exitProcess(0)
    }
}
