/*
 * Checks KarmaCountdownLiveData against Robolectric's main looper, whose clock moves only when the
 * test idles it, so each second of the countdown is stepped exactly.
 */
package app.game

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KarmaCountdownLiveDataTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun countsDownEverySecondAndHoldsWhilePaused() {
        val countdown = KarmaCountdownLiveData()
        // A restart with 3,000 ms shows 00:00:03 once the looper runs, and one idled second later
        // it shows 00:00:02.
        countdown.restart(3_000)
        looper.idle()
        assertEquals("00:00:03", countdown.value)

        looper.idleFor(1, TimeUnit.SECONDS)
        assertEquals("00:00:02", countdown.value)

        countdown.pause()
        // Five seconds pass while paused and the value holds; after resume, three seconds bring it
        // to zero and isCompleted is true.
        looper.idleFor(5, TimeUnit.SECONDS)
        assertEquals("00:00:02", countdown.value)

        countdown.resume()
        looper.idleFor(3, TimeUnit.SECONDS)
        assertEquals("00:00:00", countdown.value)
        assertTrue(countdown.isCompleted())
    }

    @Test
    fun remainingTimeIsShownAsHoursMinutesSeconds() {
        // 3,723,000 ms is 1 h 2 min 3 s; hours are not capped at two digits (360,000,000 ms is 100
        // h), and a part second counts as a whole one, so 400 ms shows one second.
        assertEquals("01:02:03", KarmaCountdownLiveData.formatMillis(3_723_000))
        assertEquals("100:00:00", KarmaCountdownLiveData.formatMillis(360_000_000))
        assertEquals("00:00:01", KarmaCountdownLiveData.formatMillis(400))
        assertEquals("00:00:00", KarmaCountdownLiveData.formatMillis(0))
    }
}
