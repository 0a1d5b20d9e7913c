/*
 * Checks that the no-network error shows the network_unavailable string as a toast. The test
 * builds the app's own application object and attaches the test application as its base context.
 * It then puts that object in the static instance field by reflection, so code reaching
 * SymeRoApplication.instance gets resources without onCreate running.
 */
package errors

import android.app.Application
import android.content.Context
import com.symero.SymeRoApplication
import games.money.free.scatcher.lucky.star.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorExceptionTest {
    @Test
    fun noNetworkTellsTheUser() {
        val app = SymeRoApplication()
        ReflectionHelpers.callInstanceMethod<Any>(app, "attachBaseContext",
            ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication()))
        ReflectionHelpers.setStaticField(SymeRoApplication::class.java, "instance", app)

        ErrorException.instance.showNoNetworkError()

        assertEquals(app.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast())
    }
}
