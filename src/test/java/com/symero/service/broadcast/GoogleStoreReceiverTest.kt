/*
 * Sends the install-referrer broadcast the store emits to the app's own package and checks that
 * the game server records exactly one referrer upload. That upload must hold the raw string and
 * its three utm fields. Setup opens an empty store, starts a server and points ApiClient at it.
 * The test logs in first so the upload has a user to attach to, then polls that user's referrer
 * list.
 */
package com.symero.service.broadcast

import android.content.Intent
import android.os.Looper
import api.ApiClient
import app.store.AppData
import app.store.TestBoxStore
import app.util.executeUnwrapData
import com.symero.spi.model.LoginReq
import gameserver.GameServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The store's install-referrer broadcast is reported to the stand-in server once. */
@RunWith(RobolectricTestRunner::class)
class GoogleStoreReceiverTest {
    private lateinit var server: GameServer

    @Before
    fun storeLoads() {
        TestBoxStore.openEmpty()
        server = GameServer(0).start()
        // ApiClient.baseUrl must be set before the login call below so requests reach this server.
        ApiClient.baseUrl = server.url
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theReferrerBroadcastIsSentOnceWithItsUtmFields() {
        val info = ApiClient.api.login(LoginReq()).executeUnwrapData()
        AppData.loginInfoBox.put(info)
        val context = RuntimeEnvironment.getApplication()
        context.sendBroadcast(
            Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.packageName)
                .putExtra("referrer", "utm_source=google&utm_medium=cpc&utm_campaign=spring&broken")
        )
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle()

        val referrers = server.user(info.accessToken)!!.referrers
        val end = System.currentTimeMillis() + 10_000
        // Waits up to ten seconds in 20 ms steps for the first upload; the extra 300 ms that
        // follows gives a duplicate upload time to show in the size check.
        while (referrers.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(300)
        assertEquals(1, referrers.size)
        val sent = referrers.single()
        assertEquals("google", sent.get("utmSource").asString)
        assertEquals("cpc", sent.get("utmMedium").asString)
        assertEquals("spring", sent.get("utmCampaign").asString)
        // The trailing &broken piece has no = sign, yet the stored referrer is the whole string
        // unchanged.
        assertEquals("utm_source=google&utm_medium=cpc&utm_campaign=spring&broken", sent.get("referrer").asString)
    }
}
