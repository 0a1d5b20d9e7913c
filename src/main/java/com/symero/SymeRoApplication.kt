package com.symero

import analytics2.EventQueue
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.game.KarmaCountdownLiveData
import app.game.KarmaLog
import app.home2.ActivityStackTracker
import app.schema.SchemaBuilder
import app.store.AppData
import app.store.GlobalDao
import app.velsabex.SoundManager
import com.facebook.FacebookSdk
import com.symero.business.environments.ProcessLifecycleObserver
import games.money.free.scatcher.lucky.star.R
import java.io.File

/**
 * The application: opens the store, registers the activity and process trackers, and holds the
 * day and lotto countdowns every screen reads.
 */
class SymeRoApplication : Application() {

    /** Counts down to the next day; completed when the day has rolled over. */
    val cache = TodayCountdown()

    /** Counts down to the lotto draw; completed when the draw can be revealed. */
    @get:JvmName("storeProperty")
    val store = LottoCountdown()

    val appLifecycle = AppLifecycle()

    val tempUri: Uri by lazy { Uri.fromFile(File(cacheDir, "temp_avatar.jpg")) }

    /** Set when the first activity of this process was recreated from saved state. */
    private var restored = false
    private var anyActivityCreated = false

    /**
     * The store opens here, before the manifest's receivers and providers are made (they read it
     * as their classes load), which happens before onCreate.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        instance = this
        try {
            GlobalDao.initBoxStore(SchemaBuilder.createStore().androidContext(this).build())
        } catch (e: LinkageError) {
            // ObjectBox has no native library for some hosts (arm64 Linux); the app starts
            // without its store there.
            KarmaLog.logError("store not opened: ${e.message}", "karma_app")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The Facebook SDK's own start-up provider is not in this manifest (library manifests are
        // not merged); its sign-in and app events need it started.
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks by ActivityStackTracker {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (!anyActivityCreated) {
                    anyActivityCreated = true
                    restored = savedInstanceState != null
                }
                ActivityStackTracker.onActivityCreated(activity, savedInstanceState)
            }

            override fun onActivityStarted(activity: Activity) {
                ActivityStackTracker.onActivityStarted(activity)
                appLifecycle.update()
            }

            override fun onActivityStopped(activity: Activity) {
                ActivityStackTracker.onActivityStopped(activity)
                appLifecycle.update()
            }
        })
        registerActivityLifecycleCallbacks(ProcessLifecycleObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessLifecycleObserver)
        EventQueue.startPolling()
        SoundManager.initSoundPool()
    }

    /**
     * True when the system recreated this process straight into a saved screen; a start from the
     * launcher and every screen opened afterwards see false.
     */
    fun isRestored(): Boolean = restored

    fun getStore() = store

    fun resetStorage() = AppData.clearAll()

    fun copyToClipboard(text: String, toastMsg: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show()
    }

    fun getAvatarFile(luckyCode: String): File = File(cacheDir, "share_$luckyCode.jpg")

    fun createLaunchIntent(activityClass: Class<*>) {
        startActivity(Intent(this, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    open class Countdown : KarmaCountdownLiveData() {
        fun onForeground() = resume()
        fun onBackground() = pause()
    }

    class TodayCountdown : Countdown() {
        @androidx.annotation.WorkerThread
        fun setTodayLeftTime(millis: Long) = startCountdownOnWorkThread(millis)
        fun isAvailable() = isCompleted()
    }

    class LottoCountdown : Countdown() {
        @androidx.annotation.WorkerThread
        fun setWaitingMillis(millis: Long) = startCountdownOnWorkThread(millis)
        @androidx.annotation.WorkerThread
        fun saveTimeOffset(millis: Long) = startCountdownOnWorkThread(millis)
        fun isReady() = isCompleted()
        fun isRevealReady() = isCompleted()
        fun getTimingText() = formatRemaining()
        fun getWaitRevealText() = formatRemaining()
        fun lottoHintText() = getWaitRevealText()
        fun lottoUnavailableText(): String = instance.getString(R.string.lotto_unavailable)
    }

    /**
     * isForeground is true while any activity of the app is started; the value changes when the
     * app comes to the foreground or goes to the background.
     */
    class AppLifecycle : MutableLiveData<String>() {
        val isForeground get() = !ActivityStackTracker.isInBackground()

        fun update() {
            val state = if (isForeground) "foreground" else "background"
            if (value != state) value = state
        }
    }

    companion object {
        @get:JvmName("instanceProperty")
        lateinit var instance: SymeRoApplication
            private set

        fun instance() = instance
        fun getInstance() = instance
        fun get() = instance
        val app get() = instance

        @get:JvmName("appContextProperty")
        val appContext: Context get() = instance
        fun appContext(): Context = instance
        fun getAppContext(): Context = instance
        fun getContext(): Context = instance
    }
}
