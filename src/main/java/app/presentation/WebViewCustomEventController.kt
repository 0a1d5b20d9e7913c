/*
 * Sends ad presentation changes (ad closed, app paused or resumed, sharing presented or closed) to
 * a WebView as custom events. Each method launches a coroutine on the main dispatcher and passes
 * CustomEventSender2 the event name "hyprAdPresentationChanged" with a state string, so callers on
 * any thread return at once.
 */
package app.presentation

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebView
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import app.imagecache.CustomEventSender2

@TargetApi(Build.VERSION_CODES.KITKAT)
internal class WebViewCustomEventController(
    webView: WebView,
    scope: CoroutineScope,
) : PresentationCustomEventController,
    CoroutineScope {

    /**
     * Adding to the given scope's context keeps its Job, so cancelling that scope also cancels
     * sends not yet run; the name only labels these coroutines.
     */
    override val coroutineContext: CoroutineContext =
        scope.coroutineContext + CoroutineName(name = "DefaultWebViewPresentationCustomEventController")

    private val bridge = CustomEventSender2(webView)

    override fun sendAdClosed() {
        // The main dispatcher is needed because Android requires WebView calls on the UI thread.
        launch(Dispatchers.Main) {
            bridge.sendCustomEvent("hyprAdPresentationChanged", "ad_closed")
        }
    }

    override fun sendAppPaused() {
        launch(Dispatchers.Main) {
            bridge.sendCustomEvent("hyprAdPresentationChanged", "app_paused")
        }
    }

    override fun sendAppResumed() {
        launch(Dispatchers.Main) {
            bridge.sendCustomEvent("hyprAdPresentationChanged", "app_resumed")
        }
    }

    override fun sendSharingClosed() {
        launch(Dispatchers.Main) {
            bridge.sendCustomEvent("hyprAdPresentationChanged", "sharing_closed")
        }
    }

    override fun sendSharingPresented() {
        launch(Dispatchers.Main) {
            bridge.sendCustomEvent("hyprAdPresentationChanged", "sharing_presented")
        }
    }
}
