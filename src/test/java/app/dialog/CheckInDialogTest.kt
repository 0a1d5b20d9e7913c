/*
 * Runs the check-in dialog through the Extra tab against GameServer: checking in, a second
 * check-in on the same day and a broken streak. open taps the first tile and waits for the
 * dialog's view and its bound grid items. It then returns the dialog with its binding, and the
 * assertions read that binding. Balances and streak days are read from the server's user, and the
 * local store is checked to follow them.
 */
package app.dialog

import app.checkin.CheckInManager
import app.checkin.NumberFormatter
import app.store.AppData
import app.ui.binding.HomeContentBindingBase
import androidx.databinding.DataBindingUtil
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Daily check-in from the Extra tab's tile: the 7-day grid from getCheckInInfo, the check-in and its reward, "already checked in" (5003). */
class CheckInDialogTest : ExtraScreens() {

    /** Taps the Extra tab's check-in tile and waits for the grid from the server. */
    private fun open(): Pair<CheckInDialog, HomeContentBindingBase> {
        // The first tile opens the check-in dialog as a child fragment of the Extra tab, found by
        // its class name used as the tag.
        tiles[0].root.performClick()
        val dialog = { extraTab.childFragmentManager.findFragmentByTag(CheckInDialog::class.java.name) as CheckInDialog? }
        // items stays null until the server's grid arrives, so a visible view alone isn't enough.
        idleUntil("the check-in grid") { dialog()?.view != null && binding(dialog()!!).items != null }
        return dialog()!! to binding(dialog()!!)
    }

    private fun binding(dialog: CheckInDialog) = DataBindingUtil.getBinding<HomeContentBindingBase>(dialog.requireView())!!

    @Test
    fun checkingInCreditsTheDaysRewardAndMarksTheDay() {
        openTheExtraTab()
        val (dialog, grid) = open()
        // The balance is read before the tap so the credited 100 tokens can be measured as a
        // difference.
        val before = player().balance.getValue("token")
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7), grid.items!!.map { it.dayNumber })
        assertTrue(grid.items!![0].currentUnchecked)
        assertTrue(grid.titleText.isEnabled)

        grid.titleText.performClick()
        // The dialog closes once the check-in finishes, and the balance must also have risen by
        // exactly 100.
        idleUntil("the reward credited and the dialog closed") { dialog.dialog == null && player().balance["token"] == before + 100 }
        // The tab footer shows the new balance in the token format.
        assertEquals(NumberFormatter.formatToken(player().balance.getValue("token")), extraPage.footerText.text.toString())

        assertEquals(1, player().continueCheckInDays)
        assertFalse(CheckInManager.canCheckInToday())
        // The streak reaches both the server's user and the local check-in record.
        assertEquals(1, AppData.checkInDbBox.get()!!.continueCheckInDays)
    }

    @Test
    fun aSecondCheckInOfTheDayIsTakenAsAlreadyCheckedIn() {
        openTheExtraTab()
        val (dialog, grid) = open()
        grid.titleText.performClick()
        idleUntil("the first check-in") { dialog.dialog == null }
        // The balance after the first check-in; the refused second tap must leave it unchanged.
        val after = player().balance.getValue("token")

        val (again, checked) = open()
        assertTrue(checked.items!![0].checked)
        // On reopening, the grid marks day one as checked and disables the button.
        assertFalse(checked.titleText.isEnabled)
        // A tap that still gets through (another device checked in) ends in the server's 5003.
        checked.titleText.performClick()
        idleUntil("the dialog closed") { again.dialog == null }

        assertEquals("Already checked in today", ShadowToast.getTextOfLatestToast())
        assertEquals(after, player().balance.getValue("token"))
        assertFalse(CheckInManager.canCheckInToday())
    }

    @Test
    fun aBrokenStreakOffersTheMissedDayAsMakeUpAndMarksTheDayAfter() {
        openTheExtraTab()
        player().continueCheckInDays = 3
        // Two days back in UTC, written as digits only, leaves yesterday unchecked while a 3-day
        // streak is on record.
        player().lastCheckInDay = LocalDate.now(ZoneOffset.UTC).minusDays(2).format(DateTimeFormatter.BASIC_ISO_DATE)
        val grid = open().second
        // The tab's earlier answer is drawn first; the dialog's own refresh brings the broken streak.
        idleUntil("the make-up day") { grid.items!!.any { it.makeUp } }
        val days = grid.items!!

        // Days 1 to 3 keep the streak, day 4 is the missed day offered as make-up and day 5 is
        // today's open day.
        assertEquals(listOf(true, true, true, false, false), days.take(5).map { it.checked })
        assertEquals(4, days.single { it.makeUp }.dayNumber)
        assertEquals(listOf(5), days.filter { it.currentUnchecked }.map { it.dayNumber })
    }
}
