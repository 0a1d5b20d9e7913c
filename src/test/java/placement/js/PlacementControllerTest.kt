/*
 * Exercises PlacementController on a WebViewEngine with a real WebView. Placements arrive as JSON
 * arrays, and a later array updates placements of the same name rather than adding new ones. The
 * controller's ad-state callbacks reach each placement's listener once the main looper is idled.
 * The delegate and parameter collector do nothing, since only the controller's bookkeeping and
 * callbacks are checked.
 */
package placement.js

import android.app.Application
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import app.core.WebViewEngine
import com.hyprmx.android.sdk.model.ParameterCollectorIf
import com.hyprmx.android.sdk.placement.Placement
import com.hyprmx.android.sdk.placement.PlacementType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlacementControllerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val delegate = object : PlacementImpl.Delegate {
        override fun loadPlacement(placementName: String) {}
        override fun showPlacement(placementName: String) {}
    }

    @Test
    fun placementsMergeByNameAndHearWhetherTheirAdIsReady() {
        val engine = WebViewEngine(context).apply { webview = WebView(context) }
        val controller = PlacementController(engine, object : ParameterCollectorIf {
            override suspend fun getParameters() = JSONObject()
        })
        controller.initializePlacements("""[{"name":"wheel","type":"rewarded"}]""", delegate)
        // Second call: wheel is updated in place to interstitial and card is added with an unknown
        // type, so the total is two, not three.
        controller.initializePlacements("""[{"name":"wheel","type":"interstitial"},{"name":"card","type":"odd"}]""", delegate)
        assertEquals(2, controller.placements.size)
        val wheel = controller.getPlacement("wheel") as PlacementImpl
        assertEquals(PlacementType.INTERSTITIAL, wheel.type)
        // An unknown type string maps to PlacementType.INVALID.
        assertEquals(PlacementType.INVALID, (controller.getPlacement("card") as PlacementImpl).type)
        // An unknown name gets an invalid placement, kept from then on.
        val unknown = controller.getPlacement("lotto")
        // assertSame requires the very same instance, not an equal one.
        assertSame(unknown, controller.getPlacement("lotto"))

        val heard = mutableListOf<String>()
        wheel.listener = object : PlacementImpl.PlacementListener {
            override fun onAdAvailable(placement: Placement) { heard.add("available") }
            override fun onAdNotAvailable(placement: Placement) { heard.add("not available") }
            override fun onAdExpired(placement: Placement) { heard.add("expired") }
        }
        // Each state change is followed by idling the main looper before isAvailable and the
        // listener are checked.
        controller.onLoadAdSuccess("wheel", true)
        ShadowLooper.idleMainLooper()
        assertTrue(wheel.isAvailable)
        controller.onAdExpired("wheel")
        ShadowLooper.idleMainLooper()
        assertFalse(wheel.isAvailable)
        // onAdNotAvailable never fires here: the load success with true reports available, and the
        // expiry reports expired.
        assertEquals(listOf("available", "expired"), heard)
    }
}
