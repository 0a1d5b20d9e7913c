/*
 * Serves one fixed JSON answer from a JDK HttpServer on the loopback address and points ApiClient
 * at it, so HomeExtraViewModel's task list can be checked against a known order. The answer lists
 * leaderboard, an unknown name, inviteFriend and checkIn. The model puts the known listed tasks
 * first in that order and marks them shown, leaves out the unknown name, and appends the remaining
 * known tasks hidden.
 */
package app.extra

import android.os.Looper
import api.ApiClient
import app.store.TestBoxStore
import com.sun.net.httpserver.HttpServer
import games.money.free.scatcher.lucky.star.R
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Extra tab's task list takes the order and titles the server gives. */
@RunWith(RobolectricTestRunner::class)
class HomeExtraViewModelTest {
    private lateinit var http: HttpServer

    @Before
    fun serverGivesAnOrder() {
        TestBoxStore.openEmpty()
        val body = """{"code":0,"data":{"games":[{"name":"leaderboard","title":"Top players"},{"name":"unknown","title":"?"},
            {"name":"inviteFriend","title":"Invite"},{"name":"checkIn","title":"Check in"}]}}""".toByteArray()
        // Port 0 lets the system pick a free port; the second 0 keeps the default backlog.
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path gets the same answer, whatever the request.
        http.createContext("/") { ex ->
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        http.start()
        // The base URL uses the port the server actually took, read back after start.
        ApiClient.baseUrl = "http://127.0.0.1:${http.address.port}/"
    }

    @After
    fun stop() = http.stop(0)

    @Test
    fun theListedTasksComeFirstInTheServersOrderAndTheRestStayHidden() {
        val model = HomeExtraViewModel()
        model.refreshListRemote(false)
        val end = System.currentTimeMillis() + 20_000
        // The answer arrives asynchronously, so the looper is advanced in 50 ms steps until the
        // LiveData has a value, failing after 20 seconds.
        while (model.getExtrasLiveData().value == null) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the tasks" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val tasks = model.getExtrasLiveData().value!!

        assertEquals(listOf("leaderboard", "inviteFriend", "checkIn", "lotto", "roulette", "facebook"), tasks.map { it.name })
        assertEquals(listOf(true, true, true, false, false, false), tasks.map { it.show })
        assertEquals("Top players", tasks[0].title)
        // The first three tasks take list_item_0 to list_item_2 by position.
        assertEquals(listOf(R.id.list_item_0, R.id.list_item_1, R.id.list_item_2), tasks.take(3).map { it.resId })
    }
}
