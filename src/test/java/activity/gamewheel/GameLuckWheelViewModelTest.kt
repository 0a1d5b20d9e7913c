/*
 * Runs GameLuckWheelViewModel under Robolectric against a local GameServer that is started before
 * each test and stopped after it, with an empty store and ApiClient pointed at that server. signIn
 * sets a token balance on both the server user and the stored login info, builds the model and
 * waits for its wheel. Each test then calls the model and pumps the main looper with idleUntil
 * until a LiveData value appears. It checks balances and free spins on the model, in the store and
 * on the server alike.
 */
package activity.gamewheel

import android.os.Looper
import api.ApiClient
import app.store.AppData
import app.store.TestBoxStore
import app.util.executeUnwrapData
import com.symero.SymeRoApplication
import com.symero.spi.model.LoginReq
import com.symero.spi.model.NodelInfo
import errors.InsufficientFundsException
import gameserver.GameServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The spin rules of the wheel's view model against the stand-in game server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SymeRoApplication::class)
class GameLuckWheelViewModelTest {
    private lateinit var server: GameServer
    private lateinit var user: GameServer.User
    private lateinit var model: GameLuckWheelViewModel

    /** Signs in with [tokens] on the server and in the store, and loads the wheel of the day. */
    private fun signIn(tokens: Long) {
        // The login creates the server user. The balance is set there, where the spin charges it,
        // and also in the stored login info that the model reads.
        val info = ApiClient.api.login(LoginReq()).executeUnwrapData()
        user = server.user(info.accessToken)!!
        user.balance["token"] = tokens
        AppData.loginInfoBox.put(info.apply { token = tokens })
        model = GameLuckWheelViewModel()
        // Waits for the day's wheel request to finish before refresh and loadLoginInfo, then waits
        // for the stored wheel to reach wheelInfo.
        val wheel = model.refreshFreeTimesInfoAsync()
        idleUntil("the wheel of the day") { wheel.isCompleted }
        model.refresh()
        model.loadLoginInfo()
        idleUntil("the stored wheel") { model.wheelInfo.value != null }
    }

    @Before
    fun start() {
        TestBoxStore.openEmpty()
        server = GameServer(0).start()
        ApiClient.baseUrl = server.url
    }

    @After
    fun stop() = server.stop()

    /**
     * Runs the queued main-looper tasks every 5 ms until done holds, and fails after 10 seconds,
     * naming the step it waited for.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun aTokenSpinPaysTheWheelCostAndAFreeSpinUsesAFreeTimeInstead() {
        signIn(tokens = 1000)
        val cost = model.wheelInfo.value!!.cost!!.number

        model.spin()
        idleUntil("the token spin") { model.spinResult.value != null }
        val paid = model.spinResult.value!!
        assertEquals(cost, paid.costInfo.number)
        assertEquals(model.wheelInfo.value!!.rules[paid.index], paid.reward.second)
        assertEquals(1000 - cost, model.loginInfo.value!!.token)
        assertEquals(1000 - cost, AppData.loginInfoBox.get()!!.token)
        // Still 3: the token spin leaves the free spins alone, and the free spin below takes the
        // count to 2.
        assertEquals(3, model.wheelInfo.value!!.freeTimesLeft)
        assertEquals(3, user.wheelFreeLeft)

        model.requestResultTargetInfo(NodelInfo())
        // Compared by identity, because the earlier result stays in spinResult until a new one
        // replaces it.
        idleUntil("the free spin") { model.spinResult.value !== paid }
        assertEquals(0L, model.spinResult.value!!.costInfo.number)
        assertEquals(2, model.wheelInfo.value!!.freeTimesLeft)
        assertEquals(2, AppData.wheelInfoBox.get()!!.freeTimesLeft)
        assertEquals(2, user.wheelFreeLeft)
        assertEquals(1000 - cost, AppData.loginInfoBox.get()!!.token)
    }

    @Test
    fun tooFewTokensEndTheSpinWithInsufficientFunds() {
        signIn(tokens = 50)

        model.spin()
        idleUntil("the refusal") { model.errorChannel.value != null }
        assertTrue(model.errorChannel.value is InsufficientFundsException)
        assertNull(model.spinResult.value)
        // The refused spin took nothing, so the store keeps all 50 tokens.
        assertEquals(50L, AppData.loginInfoBox.get()!!.token)
    }

    @Test
    fun aFailedPlayRequestGivesBackTheTokensItTook() {
        signIn(tokens = 1000)
        // A server that is started and stopped at once leaves an address that refuses requests, so
        // the play request fails after sign-in has succeeded.
        ApiClient.baseUrl = GameServer(0).start().apply { stop() }.url

        model.spin()
        idleUntil("the failed play request") { model.errorChannel.value != null }
        assertNull(model.spinResult.value)
        assertEquals(1000L, AppData.loginInfoBox.get()!!.token)
    }

    @Test
    fun aSpinWithNoWheelStoredDoesNothing() {
        model = GameLuckWheelViewModel()
        model.refresh()
        shadowOf(Looper.getMainLooper()).idle()

        model.spin()
        assertNull(model.spinResult.value)
    }
}
