package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.symero.SymeRoApplication
import com.symero.service.push.PushModel

/**
 * Shows a push message as a system notification on its channel (or "push"), with the picture of
 * the stored notification action; a tap sends [PendingIntent]. Every push's tap sends the same
 * one-shot intent, so one notification shows at a time: a newer push takes the older one's place.
 */
object PushNotifier {
    private const val DEFAULT_CHANNEL_ID = "push"
    private const val NOTIFICATION_ID = 1

    fun showNotification(pushModel: PushModel, pendingIntent: PendingIntent) {
        val context = SymeRoApplication.appContext()
        val channelId = pushModel.channelId ?: DEFAULT_CHANNEL_ID
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val model = NotificationStore.current()
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_notify_more)
            .setContentTitle(pushModel.title)
            .setContentText(pushModel.body)
            .setLargeIcon(model.getBitmap())
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }
}
