package app.dialog

import app.checkin.CheckInManager
import app.store.AppData
import app.ui.binding.HomeContentBindingBase
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Daily check-in: the 7-day grid from getCheckInInfo, the check-in and its reward, "already checked in" (5003). */
class CheckInDialogTest : ExtraScreens() {

    private fun open(host: FragmentActivity): Pair<CheckInDialog, HomeContentBindingBase> {
        val dialog = CheckInDialog.newInstance()
        dialog.show(host.supportFragmentManager, CheckInDialog::class.java.name)
        idleUntil("the check-in grid") { dialog.view != null && binding(dialog).items != null }
        return dialog to binding(dialog)
    }

    private fun binding(dialog: CheckInDialog) = DataBindingUtil.getBinding<HomeContentBindingBase>(dialog.requireView())!!

    @Test
    fun checkingInCreditsTheDaysRewardAndMarksTheDay() {
        val (dialog, grid) = open(signInFromTheLauncher())
        val before = player().balance.getValue("token")
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7), grid.items!!.map { it.dayNumber })
        assertTrue(grid.items!![0].currentUnchecked)
        assertTrue(grid.titleText.isEnabled)

        grid.titleText.performClick()
        idleUntil("the reward credited and the dialog closed") { dialog.dialog == null && player().balance["token"] == before + 100 }

        assertEquals(1, player().continueCheckInDays)
        assertFalse(CheckInManager.canCheckInToday())
        assertEquals(1, AppData.checkInDbBox.get()!!.continueCheckInDays)
    }

    @Test
    fun aSecondCheckInOfTheDayIsTakenAsAlreadyCheckedIn() {
        val host = signInFromTheLauncher()
        val (dialog, grid) = open(host)
        grid.titleText.performClick()
        idleUntil("the first check-in") { dialog.dialog == null }
        val after = player().balance.getValue("token")

        val (again, checked) = open(host)
        assertTrue(checked.items!![0].checked)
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
        val host = signInFromTheLauncher()
        player().continueCheckInDays = 3
        player().lastCheckInDay = LocalDate.now(ZoneOffset.UTC).minusDays(2).format(DateTimeFormatter.BASIC_ISO_DATE)
        val days = open(host).second.items!!

        assertEquals(listOf(true, true, true, false, false), days.take(5).map { it.checked })
        assertEquals(4, days.single { it.makeUp }.dayNumber)
        assertEquals(listOf(5), days.filter { it.currentUnchecked }.map { it.dayNumber })
    }
}
