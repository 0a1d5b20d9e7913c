package soltavia

import android.os.Looper
import api.ApiClient
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Hit marking of the reveal: the first five balls against the first five picks, the sixth (lucky) ball against the lucky pick. */
@RunWith(RobolectricTestRunner::class)
class SoltaViaRevealViewModelTest {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    @After
    fun stop() = http.stop(0)

    /** The balls revealed for [picks] when the server draws [drawn]. */
    private fun revealed(picks: List<Int>, drawn: List<Int>): List<RevealNumber> {
        val body = """{"code":0,"message":"ok","data":{"day":"20261216","numbers":$picks,"resultNumber":$drawn,"resultIncome":{"unit":"token","number":100}}}"""
        runCatching { http.removeContext("/") }
        http.createContext("/") { ex ->
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, body.toByteArray().size.toLong())
            ex.responseBody.use { it.write(body.toByteArray()) }
        }
        ApiClient.baseUrl = "http://127.0.0.1:${http.address.port}/"
        val balls = mutableListOf<RevealNumber>()
        SoltaViaRevealViewModel().apply {
            ballStates.observeForever { balls += it }
            requestLottoResult(picks, "20261216")
        }
        val end = System.currentTimeMillis() + 20_000
        while (balls.size < drawn.size && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        return balls
    }

    @Test
    fun theLuckyBallHitsOnlyTheLuckyPick() {
        http.start()
        // 9 is picked as the lucky number and drawn as a normal ball; 1 is picked as a normal number
        // and drawn as the lucky ball: neither is a hit. 2 is a normal hit, at the pick's place.
        assertEquals(
            listOf(RevealNumber(9, false, -1), RevealNumber(20), RevealNumber(21), RevealNumber(22),
                RevealNumber(2, true, 1), RevealNumber(1, false, -1)),
            revealed(listOf(1, 2, 3, 4, 5, 9), listOf(9, 20, 21, 22, 2, 1))
        )
        assertEquals(RevealNumber(9, true, 5), revealed(listOf(1, 2, 3, 4, 5, 9), listOf(20, 21, 22, 23, 24, 9)).last())
    }
}
