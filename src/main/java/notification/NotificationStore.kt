package notification

import android.content.Context
import com.symero.spi.model.NotificationModel
import share.PreferenceStore

/**
 * The picture notifications, one per place a tap can open; the conf's notifications update them by
 * action. The stored action ("key_notification_action") is the one a push shows and a tap follows.
 */
object NotificationStore {
    val notificationList = listOf(
        NotificationModel(action = NotificationModel.ACTION_HOME),
        NotificationModel(action = NotificationModel.ACTION_ROULETTE),
        NotificationModel(action = NotificationModel.ACTION_LOTTO)
    )

    fun current(): NotificationModel = notificationList.firstOrNull {
        it.action == PreferenceStore.getString("key_notification_action", NotificationModel.ACTION_HOME)
    } ?: notificationList[0]

    /**
     * Keeps [index] as the notification of the next start; once it has been shown, the next one in
     * turn takes its place.
     */
    fun markShown(context: Context, index: Int, shown: Boolean) {
        PreferenceStore.putInt("key_notification_index", if (shown) (index + 1) % notificationList.size else index)
    }
}
