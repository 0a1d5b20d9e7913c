package com.symero.service

import analytics2.EventQueue
import api.ApiClient
import app.store.AppData
import app.store.TestBoxStore
import app.util.executeUnwrapData
import com.symero.spi.model.LoginReq
import gameserver.GameServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user-worth check asks the stand-in server and reports the event its answer names. */
@RunWith(RobolectricTestRunner::class)
class UserWorthServiceTest {
    private lateinit var server: GameServer

    @Before
    fun storeLoads() {
        TestBoxStore.openEmpty()
        server = GameServer(0).start()
        ApiClient.baseUrl = server.url
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aWorthTheServerWantsReportedIsReportedAsItsEvent() {
        val info = ApiClient.api.login(LoginReq()).executeUnwrapData()
        AppData.loginInfoBox.put(info)
        server.user(info.accessToken)!!.gamesPlayed = 10

        // The check the service's loop runs (a loop an earlier test's home screen started may still be waiting);
        // events earlier tests left would fill a batch and send this one before it is looked for.
        EventQueue.queue.clear(); EventQueue.pollThread.drainEvents()
        Thread { UserWorthService.check() }.apply { start(); join() }

        val end = System.currentTimeMillis() + 10_000
        var reported = false
        while (!reported && System.currentTimeMillis() < end) {
            // Queue first, then the poll thread's buffer: an event moving between them is still seen.
            reported = EventQueue.queue.any { it.eventType == "user_worth_1" } ||
                EventQueue.pollThread.drainEvents().also { EventQueue.enqueueAll(it) }.any { it.eventType == "user_worth_1" }
            Thread.sleep(20)
        }
        assertTrue(reported)
    }
}
