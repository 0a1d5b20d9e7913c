/*
 * Drives the push service the way Firebase would: a message built from a data bundle is shown as a
 * notification. Tapping it goes through the click service, the launcher and the home host, and the
 * screen of the stored notification action opens. A separate test feeds a new token and waits for
 * both the server and the preferences to hold it. The helpers gameServer, storeLogin, launch,
 * idleUntil and homeStarted come from the StartScreens base. Each push test signs in before
 * pushing, because the stored action and index decide what the tap opens.
 */
package com.symero.service.push

import activity.gamewheel.LuckyWheelFragment
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import api.ApiClient
import app.store.AppData
import app.util.executeUnwrapData
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.RemoteMessage
import com.symero.activity.home.HomeFragment
import com.symero.activity.home.LuckyHomeActivity
import com.symero.activity.launch.StarMainActivity
import com.symero.activity.launch.StartScreens
import com.symero.activity.soltavia.SoltaViaActivity
import com.symero.business.environments.ProcessLifecycleObserver
import com.symero.spi.model.LoginReq
import notification.NotificationStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import share.PreferenceStore

/** A push message as Firebase hands it to the app: shown, tapped (the app in the background), and a new token sent. */
class FirebasePushMessagingServiceTest : StartScreens() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access takes the shadow of the current notification manager.
     */
    private val manager get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** A signed-in player whose last start stored [action] as the notification a push shows. */
    private fun signedInWith(action: String) {
        gameServer()
        storeLogin()
        // The app is in the background: no task of it is resumed (earlier tests may have left one).
        ProcessLifecycleObserver.exitAppListener(ProcessLifecycleOwner.get())
        // The action passed must exist in NotificationStore.notificationList, or indexOfFirst
        // stores -1; the index and the action are stored together.
        PreferenceStore.putInt("key_notification_index", NotificationStore.notificationList.indexOfFirst { it.action == action })
        PreferenceStore.putString("key_notification_action", action)
    }

    /**
     * The bundle uses Firebase's message keys: google.message_id identifies the message, gcm.n.e
     * set to 1 marks a notification message, and the title and body keys supply the title and text
     * asserted below.
     */
    private fun push(id: String) = Robolectric.setupService(FirebasePushMessagingService::class.java)
        .onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", id)
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "Free spin")
            putString("gcm.notification.body", "Your wheel is ready")
        }))

    /** Taps [shown]: the click service starts the launcher, which opens the home host. */
    private fun tap(shown: Notification): LuckyHomeActivity {
        // Sending the content intent starts a service rather than an activity; nextStartedService
        // takes it off the shadow's queue.
        shown.contentIntent.send()
        val click = shadowOf(app).nextStartedService
        assertEquals(LuckyTimePushClickService::class.java.name, click.component!!.className)
        // The click service is built with the captured intent and run once with start id 1, as
        // after a startService call.
        Robolectric.buildService(LuckyTimePushClickService::class.java, click).create().startCommand(0, 1)
        // peekNextStartedActivity leaves the launcher intent queued, so nextStartedActivity on the
        // following line still gets it.
        idleUntil("the launcher") { shadowOf(app).peekNextStartedActivity() != null }
        launch(StarMainActivity::class.java, shadowOf(app).nextStartedActivity)
        idleUntil("the home screen") { homeStarted() }
        return launch(LuckyHomeActivity::class.java, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aPushIsShownAndItsTapOpensTheScreenOfTheActionItShowed() {
        signedInWith("roulette")
        push("m-1")

        val shown = manager.allNotifications.single()
        assertEquals("Free spin", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your wheel is ready", shown.extras.getString(Notification.EXTRA_TEXT))
        // The restart's home data stores the action of the stored index: still the one shown.
        assertEquals("roulette", NotificationStore.notificationList[PreferenceStore.getInt("key_notification_index")].action)
        val home = tap(shown)
        // The visible tab sits two fragment levels down: the host's primary navigation fragment
        // holds the HomeFragment, whose children are the tabs.
        val tabs = { home.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .fragments.single { it is HomeFragment }.childFragmentManager.fragments }
        // Exactly one tab may be visible, and the roulette action must make it the wheel tab.
        idleUntil("the Spin tab") { tabs().singleOrNull { it.isVisible } is LuckyWheelFragment }
    }

    @Test
    fun afterTwoPushesTheNotificationLeftShowingOpensItsAction() {
        signedInWith("lotto")
        push("m-1")
        // Two pushes with different ids leave one notification, per the single() below, and that
        // one is tapped.
        push("m-2")

        tap(manager.allNotifications.single())
        idleUntil("the lotto pick screen") {
            // The lotto action must start SoltaViaActivity; peeking leaves the intent queued.
            shadowOf(app).peekNextStartedActivity()?.component?.className == SoltaViaActivity::class.java.name
        }
    }

    @Test
    fun aNewTokenIsSentToTheServer() {
        val server = gameServer()
        // Initialising the default FirebaseApp a second time throws, so it is skipped when an app
        // already exists in this process.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("test-key").setProjectId("test-project").setGcmSenderId("1").build())
        }
        val info = ApiClient.api.login(LoginReq()).executeUnwrapData()
        AppData.loginInfoBox.put(info)

        Robolectric.setupService(FirebasePushMessagingService::class.java).onNewToken("push-token-1")

        val user = server.user(info.accessToken)!!
        // Waits until the server's user record holds the token, then checks it was also stored
        // under key_push_token.
        idleUntil("the token sent") { user.pushToken == "push-token-1" }
        assertEquals("push-token-1", PreferenceStore.getString("key_push_token"))
    }
}
