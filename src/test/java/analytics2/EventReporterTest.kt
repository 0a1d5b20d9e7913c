/*
 * Checks that EventReporter.logEvent feeds EventQueue and that its poll thread sends events to the
 * GameServer in batches, and that 20 waiting events go without the idle timeout. Sending happens
 * on another thread, so each test polls with waitUntil. A refused batch is put back and sent once
 * a signed-in server answers. On pause, the events still held are written to ReportEventStore, and
 * on resume the store is emptied back into the queue. Servers started by a test are stopped in
 * @After through stops.
 */
package analytics2

import api.ApiClient
import androidx.lifecycle.ProcessLifecycleOwner
import app.store.AppData
import app.store.ReportEventStore
import app.store.TestBoxStore
import app.util.executeUnwrapData
import com.sun.net.httpserver.HttpServer
import com.symero.business.environments.ProcessLifecycleObserver
import com.symero.spi.model.LoginReq
import gameserver.GameServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Events reported anywhere reach the stand-in server in batches through the poll thread. */
@RunWith(RobolectricTestRunner::class)
class EventReporterTest {
    /**
     * Cleanup actions added by each test, run in order by stop() after the test.
     */
    private val stops = mutableListOf<() -> Unit>()

    @Before
    fun storeLoads() {
        // Each test starts from an empty store, so login info and saved events don't carry over
        // between tests.
        TestBoxStore.openEmpty()
    }

    @After
    fun stop() = stops.forEach { it() }

    private fun signedInServer(): GameServer.User {
        // Port 0 lets the system pick a free port. The server's stop is queued for @After, and
        // ApiClient is pointed at the server before signing in.
        val server = GameServer(0).start().also { stops += it::stop; ApiClient.baseUrl = it.url }
        val info = ApiClient.api.login(LoginReq()).executeUnwrapData()
        // The stored login info gives later batches their token. The server-side user is looked up
        // by that token to read its event count.
        AppData.loginInfoBox.put(info)
        return server.user(info.accessToken)!!
    }

    /**
     * Polls every 20 ms until done holds or millis pass, then checks once more, so a condition met
     * right at the deadline still counts.
     */
    private fun waitUntil(millis: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
        return done()
    }

    @Test
    fun twentyReportedEventsAreSentAsOneBatchWithoutWaitingForTheIdleTimeout() {
        val user = signedInServer()
        repeat(20) { EventReporter.logEvent("click_test_$it") }
        // The idle flush comes only after 30 s; the batch of 20 goes at once.
        assertTrue(waitUntil(10_000) { user.eventCount >= 20 })
    }

    @Test
    fun aRefusedBatchGoesBackToTheQueueAndIsSentLater() {
        val refusals = AtomicInteger()
        // A loopback HTTP server that answers every path with HTTP 200 but body code 1001, so the
        // batch reaches a server and is still refused by its code.
        val refusing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex ->
                refusals.incrementAndGet()
                val body = """{"code":1001,"message":"Please sign in"}""".toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        stops += { refusing.stop(0) }
        ApiClient.baseUrl = "http://127.0.0.1:${refusing.address.port}/"
        repeat(20) { EventReporter.logEvent("click_retry_$it") }
        // Waiting for at least one refusal makes sure the batch was tried before a working server
        // is set up.
        assertTrue(waitUntil(10_000) { refusals.get() > 0 })

        val user = signedInServer()
        // All 20 reaching the second server shows the refused events were queued again, not
        // dropped.
        assertTrue(waitUntil(10_000) { user.eventCount >= 20 })
    }

    @Test
    fun eventsWaitingForABatchAreStoredOnPauseAndQueuedAgainOnResume() {
        // Events earlier tests left waiting would fill a batch of 20 and send these before the pause.
        EventQueue.queue.clear(); EventQueue.pollThread.drainEvents()
        val names = (0..2).map { "click_pause_$it" }
        names.forEach { EventReporter.logEvent(it) }
        // The three leave the queue but are fewer than 20, so they are held without being sent.
        // This is the state the pause must save.
        assertTrue(waitUntil(5_000) { EventQueue.queue.none { it.eventType in names } })

        ProcessLifecycleObserver.pauseAppListener(ProcessLifecycleOwner.get())
        assertTrue(waitUntil(5_000) { ReportEventStore.getAll().map { it.eventType }.containsAll(names) })

        ProcessLifecycleObserver.resumeAppListener(ProcessLifecycleOwner.get())
        // Resume empties the store before it returns, so no wait is needed here.
        assertTrue(ReportEventStore.getAll().isEmpty())
        // Queue first, then the poll thread's buffer: an event moving between them is still seen.
        val held = EventQueue.queue.map { it.eventType } +
            EventQueue.pollThread.drainEvents().also { EventQueue.enqueueAll(it) }.map { it.eventType }
        assertTrue(held.containsAll(names))
    }
}
