package com.symero.service.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import api.ApiClient
import app.store.AppData
import app.util.executeUnwrapData
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.RemoteMessage
import com.symero.activity.launch.StarMainActivity
import com.symero.business.environments.ProcessLifecycleObserver
import com.symero.spi.model.LoginReq
import gameserver.GameServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import share.PreferenceStore

/** A push message as Firebase hands it to the app: shown, tapped, and a new token sent. */
@RunWith(RobolectricTestRunner::class)
class FirebasePushMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: GameServer

    @Before
    fun storeLoads() {
        assumeTrue("ObjectBox ships no arm64 Linux library", System.getProperty("os.arch") in setOf("amd64", "x86_64"))
        server = GameServer(0).start()
        ApiClient.baseUrl = server.url
    }

    @After
    fun stop() = server.stop()

    private fun waitUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return done()
    }

    @Test
    fun aPushIsShownAndItsTapOpensTheAppAtTheStoredAction() {
        // The app is in the background: no task of it is resumed (earlier tests may have left one).
        ProcessLifecycleObserver.exitAppListener(ProcessLifecycleOwner.get())
        PreferenceStore.putString("key_notification_action", "roulette")
        val service = Robolectric.setupService(FirebasePushMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "m-1")
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "Free spin")
            putString("gcm.notification.body", "Your wheel is ready")
        }))

        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val shown = manager.allNotifications.single()
        assertEquals("Free spin", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your wheel is ready", shown.extras.getString(Notification.EXTRA_TEXT))

        shown.contentIntent.send()
        val tap = shadowOf(app).nextStartedService
        assertEquals(LuckyTimePushClickService::class.java.name, tap.component!!.className)
        Robolectric.buildService(LuckyTimePushClickService::class.java, tap).create().startCommand(0, 1)

        assertTrue(waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(StarMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(1, PreferenceStore.getInt("is_notification", 0))
    }

    @Test
    fun aNewTokenIsSentToTheServer() {
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("test-key").setProjectId("test-project").setGcmSenderId("1").build())
        }
        val info = ApiClient.api.login(LoginReq()).executeUnwrapData()
        AppData.loginInfoBox.put(info)

        Robolectric.setupService(FirebasePushMessagingService::class.java).onNewToken("push-token-1")

        val user = server.user(info.accessToken)!!
        assertTrue(waitUntil { user.pushToken == "push-token-1" })
        assertEquals("push-token-1", PreferenceStore.getString("key_push_token"))
    }
}
