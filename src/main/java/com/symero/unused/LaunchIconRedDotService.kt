/*
 * Shows a red dot with a count of 1 on the launcher icon through RedDotHelper each time a start
 * command arrives, then stops itself. On Android O and later, onCreate first runs
 * startForegroundNotification, which makes it a foreground service with an empty notification on a
 * high-importance channel. onCreate runs before onStartCommand, so the foreground step comes
 * before the dot is shown.
 */
package com.symero.unused

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import badge.RedDotHelper
import com.symero.SymeRoApplication
import app.game.KarmaLog
import app.store.AppData as ModelBoxes

class LaunchIconRedDotService : Service() {

    private companion object {

        private const val TAG = "karma_red_dot"

        // Read from the stored configuration once, when the class is initialized.
        private val logoTipsMinInterval = ModelBoxes.confBox.load()
            ?.logoTipsMinIntervalMillionSeconds

    }

    override fun onBind(intent: Intent?): IBinder? {
        KarmaLog.instance.log("LaunchIconRedDotService onBind() ${intent?.action}", TAG)
        return null
    }

    /**
     * Needs API 26 for NotificationChannel and the Notification.Builder constructor that takes a
     * channel id, which is why onCreate checks SDK_INT before calling it.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun startForegroundNotification() {
        // Any exception from creating the channel or calling startForeground is caught and
        // printed, so onCreate still finishes, just without foreground status.
        try {
            // 前台服务
            val channelId = "id_daemon_periodic_task" // channelId
            val channelName = "name_daemon_periodic_task" // 渠道名称
            val importance = NotificationManager.IMPORTANCE_HIGH

            val channel = NotificationChannel(channelId, channelName, importance)
            // If the system service is missing or is not a NotificationManager, the method returns
            // without creating a channel or calling startForeground.
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                ?: return
            // Creating a channel whose id already exists does not add a second one, so repeated
            // onCreate calls reuse the same channel.
            notificationManager.createNotificationChannel(channel)

            val notification = Notification.Builder(this, channelId).build()

            // 调用 startForeground
            val notificationId = -120 // 随便给个id
            startForeground(notificationId, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        KarmaLog.instance.log("LaunchIconRedDotService onCreate()", TAG)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        KarmaLog.instance.log("LaunchIconRedDotService onStartCommand() ${intent?.action}", TAG)
        RedDotHelper.showRedDot(SymeRoApplication.appContext, 1)
        // stopSelf right after showing the dot means each start does its work once and the service
        // then ends, leading to onDestroy.
        stopSelf()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        KarmaLog.instance.log("LaunchIconRedDotService onDestroy()", TAG)
        super.onDestroy()
    }

}
