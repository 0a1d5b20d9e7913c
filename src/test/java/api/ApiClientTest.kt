/*
 * Exercises ApiClient against a local GameServer: sign-in unwrapping, the stored token on later
 * calls, a server code turned into ApiErrorException, the cross-promotion call and connection
 * failures. @Before attaches a SymeRoApplication to the Robolectric context, sets it as the static
 * instance, starts the server and points baseUrl at it. @After stops the server and resets baseUrl
 * to null.
 */
package api

import android.app.Application
import android.content.Context
import app.store.AppData
import app.store.TestBoxStore
import app.util.executeOrNull
import app.util.executeOrThrow
import app.util.executeUnwrapData
import com.symero.SymeRoApplication
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.LoginReq
import errors.ApiException
import errors.ApiErrorException
import gameserver.GameServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    private val server = GameServer(0)

    @Before
    fun start() {
        // Requests read the device id through SymeRoApplication; its onCreate (the store) isn't needed here.
        val app = SymeRoApplication()
        // attachBaseContext is protected on ContextWrapper, so it is called by reflection; this
        // gives the app a working Context without running onCreate.
        ReflectionHelpers.callInstanceMethod<Any>(app, "attachBaseContext",
            ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication()))
        // The static instance is set so code that reads the application through SymeRoApplication
        // finds this one.
        ReflectionHelpers.setStaticField(SymeRoApplication::class.java, "instance", app)
        server.start()
        ApiClient.baseUrl = server.url
    }

    @After
    fun stop() {
        server.stop()
        ApiClient.baseUrl = null
    }

    @Test
    fun signInUnwrapsToTheLoginInfo() {
        val first: LoginInfo = ApiClient.api.login(LoginReq(deviceId = "device-a")).executeUnwrapData()
        // Signing in again with the first token and the same device must give back the same uid,
        // not a new account.
        val again: LoginInfo = ApiClient.api.login(LoginReq(token = first.accessToken, deviceId = "device-a")).executeUnwrapData()
        assertTrue(first.uid > 0 && !first.accessToken.isNullOrBlank())
        assertEquals(first.uid, again.uid)
    }

    @Test
    fun callsAfterSignInCarryTheStoredToken() {
        TestBoxStore.openEmpty()
        // With an empty store no token is sent. The call still yields a body through
        // executeOrNull, carrying code 1001 instead of throwing.
        val signedOut = ApiClient.gameApiService.fetchToday().executeOrNull()!!
        assertEquals(1001, signedOut.code)

        // Storing the login info is what makes the following call carry the token.
        AppData.loginInfoBox.put(ApiClient.api.login(LoginReq(deviceId = "device-e")).executeUnwrapData())
        val today: TodayModel = executeUnwrapData(ApiClient.gameApiService.fetchToday())
        // Three free spins left is the value the test expects for a user who has just signed in.
        assertEquals(3, today.wheelInfo!!.freeTimesLeft)
    }

    @Test
    fun aServerCodeBecomesAnApiException() {
        val call = ApiClient.api.login(LoginReq(token = "nobody", deviceId = "device-b"))
        val e = try {
            // executeUnwrapData throws ApiException for a failing code, so the null after it is
            // reached only when no exception is thrown.
            executeUnwrapData(call)
            null
        } catch (e: ApiException) {
            e
        }
        assertTrue(e is ApiErrorException)
        // The exception keeps the code, the server's message and the response, whose own code
        // matches.
        assertEquals(1002, e!!.code)
        assertEquals("Unknown sign-in", e.msg)
        assertEquals(1002, e.response?.code)
        // The callers that take the body themselves see the failing code instead.
        assertTrue(executeOrNull(call.clone())!!.isCodeOk.not())
    }

    @Test
    fun theCrossPromotionCallAnswersInCommonBaseRes() {
        // getDiversionInfo answers in CommonBaseRes; isOk and the package name in jsonData show
        // the request parameters arrived.
        val res = ApiClient.diversionApi().getDiversionInfo("device-c", "app.package").executeOrThrow()
        assertTrue(res.isOk)
        assertTrue(res.content!!.jsonData!!.contains("app.package"))
    }

    @Test
    fun aFailedConnectionIsAnIOExceptionOrNull() {
        // Stopping the server before the call makes the connection fail.
        server.stop()
        val call = ApiClient.api.login(LoginReq(deviceId = "device-d"))
        assertNull(call.executeOrNull())
        val e = try {
            // A call that has already run is cloned for the second try, which must throw an
            // IOException instead of returning null.
            call.clone().executeUnwrapData()
            null
        } catch (e: IOException) {
            e
        }
        assertTrue(e != null)
    }
}
