/*
 * Keeps the consent status in native code and mirrors it into a JavaScript ConsentController
 * running in the JsEngine. Construction registers this object as a JS interface, and initialize
 * creates the JS instance. setConsent updates the field at once and then notifies the script
 * asynchronously. The script reads the value back through getConsentStatus.
 */
package app.consent

import android.webkit.JavascriptInterface
import com.hyprmx.android.sdk.consent.ConsentStatus
import app.core.JsEngine
import app.core.WebViewEngine
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class ConsentController(
    private val jsEngine: JsEngine,
    givenConsent: ConsentStatus,
    scope: CoroutineScope,
): EventTracker, CoroutineScope {
    /**
     * Named child context of the given scope, so evaluations launched here stop when that scope is
     * cancelled.
     */
    override val coroutineContext = (scope + CoroutineName("ConsentController")).coroutineContext

    override var currentConsent: ConsentStatus = givenConsent

    init {
        (jsEngine as WebViewEngine).addInterface(this, "HYPRNativeConsentController")
    }

    override fun initialize() {
        launch {
            val code = "const HYPRConsentController = new ConsentController();"
            jsEngine.evaluate(code)
        }
    }

    override fun setConsent(givenConsent: ConsentStatus) {
        currentConsent = givenConsent
    // This script calls HYPRConsentController, which exists only after the script from initialize
    // has run.
    launch {
            val code = "HYPRConsentController.consentStatusChanged(${givenConsent.consent})"
            jsEngine.evaluate(code)
        }
    }

    /**
     * Called from JavaScript; returns the current consent value.
     */
    @JavascriptInterface
    fun getConsentStatus(): Int {
        return currentConsent.consent
    }
}
