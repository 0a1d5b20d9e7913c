/*
 * Drives HomeGameViewModel on a Robolectric main looper over an emptied box store. setUp installs
 * an application instance, today's day, a named login and home data with two invited friends. Each
 * test then reads the view model's live queues after idling the looper. The tests pin down the
 * dialog order (welcome back first, then each friend one at a time) and the inclusive balance
 * limits taken from the stored conf.
 */
package app.home

import android.app.Application
import android.content.Context
import android.os.Looper
import app.store.AppData
import app.store.TestBoxStore
import com.symero.SymeRoApplication
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.ConfModel
import com.symero.spi.model.HomeDataModel
import com.symero.spi.model.InvitedUserReward
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.ScratcheModel
import com.symero.spi.model.WelcomeBackModel
import com.symero.spi.model.WelcomeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The order of the home screen's reward dialogs, and the balance thresholds of its redeem entries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeGameViewModelTest {
    private val friendA = InvitedUserReward(income = NodelInfo(unit = "token", number = 500), userBaseInfo = LoginInfo(uid = 7))
    private val friendB = InvitedUserReward(income = NodelInfo(unit = "token", number = 500), userBaseInfo = LoginInfo(uid = 8))
    private lateinit var viewModel: HomeGameViewModel

    @Before
    fun setUp() {
        TestBoxStore.openEmpty()
        val app = SymeRoApplication()
        // attachBaseContext is protected, so it is called by reflection to give the bare
        // SymeRoApplication Robolectric's context. The static instance is then set so that code
        // reading it finds this object.
        ReflectionHelpers.callInstanceMethod<Any>(app, "attachBaseContext",
            ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication()))
        ReflectionHelpers.setStaticField(SymeRoApplication::class.java, "instance", app)
        // Today is 20261216, and the welcome tests compare the stored last day against it.
        AppData.todayBox.put(TodayModel(today = "20261216"))
        AppData.loginInfoBox.put(LoginInfo(name = "Ann"))
        viewModel = HomeGameViewModel()
        // Two friends are queued so the tests can see them handed out one at a time.
        viewModel.homeDataLive.value = HomeDataModel(
            scratches = listOf(ScratcheModel(id = 1, name = "1")),
            invitedUserRewards = listOf(friendA, friendB),
            today = "20261216"
        )
    }

    /**
     * Runs whatever is queued on the main looper, so work the view model scheduled there has run
     * before the assertions read the live values.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun welcomeBackComesFirstThenEachInvitedFriendInTurn() {
        // The welcome was last shown the day before today, so the welcome back dialog is due.
        AppData.welcomeBackBox.put(WelcomeBackModel(showWelcomeLastDay = "20261215"))

        viewModel.handleWelcomeDialog()
        idle()
        assertEquals(WelcomeInfo("Ann", 1, 1), viewModel.welcomeQueue.value)
        // The friends wait until the welcome is confirmed.
        assertNull(viewModel.invitedRewardQueue.value)

        // Confirming the welcome pops the first friend; crediting it pops the next one.
        viewModel.popInvitedReward()
        assertEquals(friendA, viewModel.invitedRewardQueue.value)
        viewModel.postInvitedUserUpdate(friendA)
        assertEquals("inviteFriend", viewModel.updateQueue.value!!.type)
        assertEquals(friendA.income, viewModel.updateQueue.value!!.income)
        viewModel.popInvitedReward()
        assertEquals(friendB, viewModel.invitedRewardQueue.value)
    }

    @Test
    fun firstDayRecordsTheDayAndGoesStraightToTheInvitedFriends() {
        // No welcome back record is stored, so this is treated as the first day.
        viewModel.handleWelcomeDialog()
        idle()

        assertNull(viewModel.welcomeQueue.value)
        assertEquals(friendA, viewModel.invitedRewardQueue.value)
        assertEquals("20261216", AppData.welcomeBackBox.get()!!.showWelcomeLastDay)
    }

    @Test
    fun redeemEntriesOpenFromTheConfiguredBalanceOnly() {
        val gate = object : ThresholdGate {}
        // Without a stored conf, even a large balance keeps both entries closed.
        assertFalse("no conf yet", gate.isCashViewAllowed(1_000_000))

        AppData.confBox.put(ConfModel(cashViewMin = 500, tokenViewMin = 10_000))
        // Both limits are inclusive: 499 stays below cashViewMin 500 and 500 opens it, and
        // likewise 9,999 and 10,000 against tokenViewMin.
        assertFalse(gate.isCashViewAllowed(499))
        assertTrue(gate.isCashViewAllowed(500))
        assertFalse(gate.isTokenViewAllowed(9_999))
        assertTrue(gate.isTokenViewAllowed(10_000))
    }
}
