/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is logged and counted with a
 * push_receive event. Only messages that carry a notification payload become a system
 * notification, and tapping it starts LuckyTimePushClickService. A new registration token
 * subscribes the client to a shared topic and is then saved and uploaded on a work thread. The
 * deleted-message and send-error callbacks only log.
 */
package com.symero.service.push

import analytics2.EventReporter
import android.app.PendingIntent
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.symero.SymeRoApplication
import com.symero.spi.model.UploadPushTokenReq
import app.game.KarmaLog
import com.google.firebase.messaging.FirebaseMessaging
import api.ApiClient
import notification.PushNotifier
import share.PreferenceStore
import app.util.executeOrNull
import app.velsabex.KarmaWorkThreadUtils

class FirebasePushMessagingService : FirebaseMessagingService() {

    override fun onDeletedMessages() {
        super.onDeletedMessages()

        KarmaLog.instance.logDebug("FirebaseMessagingService#onDeletedMessages()",
            "app_push")
    }

    /**
     * Every message counts as received, including messages that carry only data.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        KarmaLog.instance.logDebug("From: " + remoteMessage?.from,
                "app_push")

        // 上报push收到
        EventReporter.logEvent("push_receive")

        // Check if message contains a data payload.
        if (remoteMessage?.data != null && remoteMessage.data.isNotEmpty()) {
            KarmaLog.instance.logDebug("Message data payload: " + remoteMessage.data,
                    "app_push")
        }

        // Check if message contains a notification payload.
        if (remoteMessage?.notification != null) {
            KarmaLog.instance.logDebug("Message Notification Body: " + remoteMessage.notification?.body,
                    "app_push")
        }

        // 只处理带有“通知”标题的消息让系统通知栏显示，其余的一律屏蔽
        if (remoteMessage != null) {
            remoteMessage.notification?.let {
                // A missing message id becomes an empty string because PushModel requires a
                // non-null messageId. The image stays null because nothing here fills it from the
                // message.
                val pushModel = PushModel(messageId = remoteMessage.messageId ?: "",
                    body = it.body,
                    title = it.title,
                    channelId = it.channelId)

                // 准备跳转到其他页面
                val intent = Intent(SymeRoApplication.instance, LuckyTimePushClickService::class.java)
                // Every notification uses request code 0 and an Intent with no extras, so a tap
                // tells the service nothing about which message was shown. FLAG_ONE_SHOT lets the
                // intent be sent only once.
                val pendingIntent = PendingIntent.getService(
                    SymeRoApplication.instance,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )

                PushNotifier.showNotification(pushModel = pushModel,
                    pendingIntent = pendingIntent)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        KarmaLog.instance.logDebug("Refreshed token received", "app_push")

        // 令客户端主动订阅公共主题
        FirebaseMessaging.getInstance().subscribeToTopic("/topics/game_active_users")

        // token is declared non-null, so this returns only for empty or whitespace tokens.
        if (token.isNullOrBlank()) {
            return
        }

        // 令后台上传用户的Push Token
        KarmaWorkThreadUtils.runOnWorkThreadLock {
            PreferenceStore.instance.saveToken(token)

            val req = UploadPushTokenReq(token)
            ApiClient.api().uploadPushToken(req).executeOrNull()
        }
    }

    /**
     * 发送上行消息到业务服务器的时候，发生异常
     */
    override fun onSendError(messageId: String, exception: Exception) {
        super.onSendError(messageId, exception)

        // The failure is only logged here, and no retry is made.
        KarmaLog.instance.logError("FirebaseMessagingService#onSendError($messageId, ${exception?.message})",
            "app_push")
    }

}
