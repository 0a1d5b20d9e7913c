/*
 * Checks CheckInManager against the store. Check-in is open when the stored today differs from the
 * last check-in day, and closed when nothing is stored, when the days match or when today is
 * empty. The play count rises within one day and restarts at 1 on the next day, kept in a single
 * record.
 */
package app.checkin

import android.app.Application
import app.store.AppData
import app.store.TestBoxStore
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.CheckInDbModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckInManagerTest {
    /**
     * A new empty store for each test, so earlier records never decide a later check.
     */
    @Before
    fun setUp() = TestBoxStore.openEmpty()

    /**
     * Writes the server's today and the last check-in day; reward rules aren't needed for these
     * checks.
     */
    private fun storeDays(today: String, lastCheckInDay: String?) {
        AppData.todayBox.put(TodayModel(today = today))
        AppData.checkInDbBox.put(CheckInDbModel(checkInRewardRules = null, lastCheckInDay = lastCheckInDay))
    }

    @Test
    fun checkInIsOpenOnceADay() {
        storeDays(today = "2026-12-16", lastCheckInDay = "2026-12-15")
        assertTrue(CheckInManager.canCheckInToday())

        // Marking today as checked in updates the stored last day, which closes check-in.
        CheckInManager.markCheckedIn("2026-12-16")
        assertFalse(CheckInManager.canCheckInToday())
    }

    @Test
    fun checkInIsClosedOnTheServersLastDayAndWithoutRecords() {
        assertFalse(CheckInManager.canCheckInToday())

        storeDays(today = "2026-12-16", lastCheckInDay = "2026-12-16")
        assertFalse(CheckInManager.canCheckInToday())

        // An empty today with no last day still counts as closed.
        storeDays(today = "", lastCheckInDay = null)
        assertFalse(CheckInManager.canCheckInToday())
    }

    @Test
    fun playCountGrowsWithinADayAndRestartsOnTheNext() {
        CheckInManager.updatePlayCount("2026-12-16")
        // The second call on the same day returns 2, and a call on the next day returns 1.
        assertEquals(2, CheckInManager.updatePlayCount("2026-12-16").count)
        assertEquals(1, CheckInManager.updatePlayCount("2026-12-17").count)
        // Still one row: the count record is reused across days, not added per day.
        assertEquals(1L, AppData.gamePlayCountBox.getBox().count())
    }
}
