/*
 * Drives ad display by sending script text to the JS engine. initialize creates a global
 * presentation controller object in the script context, and showAd calls that object's showAd with
 * the placement's name. Both evaluate inside coroutines launched on the given scope, so each call
 * returns before its script runs. showAd's script refers to the constant that initialize declares,
 * so it relies on initialize's script having been evaluated first.
 */
package app.presentation

import android.content.Context
import app.core.ApplicationModule
import app.core.JsEngine
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.assert_.ThreadAssert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import parameters.PlatformData
import placement.js.PlacementImpl
import powersave.NavigationHandler

/**
 * Hands placements to the core script's presentation controller, which drives what an ad shows.
 */
class DefaultPresentationController(
    private val applicationModule: ApplicationModule,
    private val distributorId: String,
    private val clientErrorController: ClientErrorControllerIf,
    private val context: Context,
    private val jsEngine: JsEngine,
    private val presentationDelegator: PresentationDelegator,
    private val platformData: PlatformData,
    private val navigationHandler: NavigationHandler,
    private val threadAssert: ThreadAssert,
    private val scope: CoroutineScope
) : PresentationController {
    override fun initialize() {
        // Declared with const at the script's top level, so a second initialize in the same
        // context would fail to redeclare it.
        scope.launch { jsEngine.evaluate("const HYPRPresentationController = new PresentationController();") }
    }

    override fun showAd(placement: PlacementImpl) {
        // JSONObject.quote turns the name into a quoted, escaped string literal, e.g. My "Ad"
        // becomes "My \"Ad\"", so the name cannot break the script's syntax.
        scope.launch { jsEngine.evaluate("HYPRPresentationController.showAd(${JSONObject.quote(placement.name)});") }
    }
}
