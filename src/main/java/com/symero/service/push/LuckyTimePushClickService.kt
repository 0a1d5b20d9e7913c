/*
 * Handles a tap on a push notification as an IntentService. On Android 8.0 and later, onCreate
 * promotes the service to the foreground. onHandleIntent then records a push_click event, sets the
 * is_notification preference, and brings the app forward. If ProcessLifecycleObserver has no last
 * task, the app is relaunched. If the app is paused, its task is moved to the front. If the app is
 * already in the foreground, nothing is done.
 */
package com.symero.service.push

import analytics2.EventReporter
import android.app.ActivityManager
import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.symero.SymeRoApplication
import com.symero.activity.launch.StarMainActivity
import com.symero.business.environments.ProcessLifecycleObserver
import app.game.KarmaLog
import share.PreferenceStore

class LuckyTimePushClickService : IntentService("pushClickServer") {

    companion object {

    }

    // Android 8.0 之后引入了通知渠道，然后给每个通知分配了重要度
    @RequiresApi(Build.VERSION_CODES.O)
    fun startForegroundWithChannel() {
        // 这里要清晰，渠道ID，是客户端拥有的。渠道名称，是客户端显示给用户看的
        val pushChanelID = "pushChannelId"
        val pushChannelName = "pushClick"
        val pushChannelImportance = NotificationManager.IMPORTANCE_HIGH
        val pushNotificationChannel =
            NotificationChannel(pushChanelID, pushChannelName, pushChannelImportance)
        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.apply {
            createNotificationChannel(pushNotificationChannel)
            val builder = Notification.Builder(this@LuckyTimePushClickService, pushChanelID).build()
            // Int.MIN_VALUE is used as the notification id; startForeground rejects an id of 0,
            // and this value is non-zero.
            startForeground(Int.MIN_VALUE, builder)
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 以上
            try {
                startForegroundWithChannel()
            } catch (e: Exception) {
                // Failures are caught and printed, so the service still handles its intent even if
                // it did not enter the foreground.
                e.printStackTrace()
            }
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        KarmaLog.instance.logVerbose("PushClickReceiver->onReceive，进入",
            "app_push")

        // 参数空值检测
        if (null == intent) {
            return
        }

        // 上报用户点击push
        EventReporter.logEvent("push_click")
        // The home screen opens what the stored notification action says once it sees this flag.
        PreferenceStore.putInt("is_notification", 1)

        // 得到后台运行的 最后一个 任务的id
        val taskId: Int = ProcessLifecycleObserver.lastTaskId
        // This check runs before isPaused, so with no recorded task (for example an id of -1) the
        // app is relaunched through createLaunchIntent even if it is paused.
        if (taskId < 0) {
            // 没有可用的任务栈，重新启动主页面
            SymeRoApplication.instance.createLaunchIntent(activityClass = StarMainActivity::class.java)
        } else if (ProcessLifecycleObserver.isPaused()) {
            // 从后台返回,不会重新create
            // 获取ActivityManager
            val activityManager: ActivityManager =
                getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            //参数为上面获取的任务栈id
            activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION)
        } else {
            // 兜底逻辑
            KarmaLog.instance.logDebug("app已经在前台了，忽略操作",
                "app_push")
        }
    }
}
