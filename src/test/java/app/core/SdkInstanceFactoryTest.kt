/*
 * Checks that SdkInstanceFactory.create builds a controller whose WebViewEngine has each listed
 * JavaScript bridge registered, and whose device info gives the screen width in dp. It also checks
 * that initialize ends in Failure when the core script asset is absent.
 */
package app.core

import android.app.Application
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.hyprmx.android.sdk.consent.ConsentStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkInstanceFactoryTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun createBuildsTheModuleAndItsBridgesAndInitializeStopsWithoutTheCoreScript() {
        val controller = SdkInstanceFactory().create(context, "distributor", "user", ConsentStatus.CONSENT_STATUS_UNKNOWN)

        // sdkConfig is the WebViewEngine here; the bridges are read from its WebView through
        // Robolectric's shadow.
        val webView: WebView = (controller.sdkConfig as WebViewEngine).webview
        for (bridge in listOf(
            "HYPRErrorController", "HYPRRequestParamListener", "HYPRCacheListener", "HYPRPlacementListener",
            "HYPRInitListener", "HYPRSharedDataController", "HYPRNativeConsentController"
        )) {
            // The bridge name is the assertion message, so a failure names the missing one.
            assertNotNull(bridge, shadowOf(webView).getJavascriptInterface(bridge))
        }
        // The preload controller is told the screen in dp.
        val metrics = context.resources.displayMetrics
        // Width in dp is pixels divided by density, truncated: 1080 px at density 2.625 gives
        // 411.43, then 411.
        assertEquals((metrics.widthPixels / metrics.density).toInt(), controller.deviceInfo.screenWidth)

        // The bundled core script (assets/sdk_core.min.js) is not here, so the run ends there.
        assertTrue(runBlocking { controller.initialize() } is HyprMXController.InitResult.Failure)
    }
}
