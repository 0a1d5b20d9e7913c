/*
 * Kotlin four-argument function that builds a NavBarWebView from an activity, a base view
 * controller, a ControlledWebView and a PageWebViewClient. AdSessionImpl uses the shared INSTANCE
 * as a default.
 */
package app.core;

import android.app.Activity;

import app.controls.NavBarWebView;
import app.mraid.ControlledWebView;
import app.vast.support.PageWebViewClient;

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Lambda;

public final class HyprMXWebViewCreator extends Lambda implements Function4 {
    public static final HyprMXWebViewCreator INSTANCE = new HyprMXWebViewCreator();

    @Override
    public Object invoke(
        Object activity,
        Object baseViewController,
        Object webView,
        Object client
    ) {
        // Each argument is cast to its expected type, so a wrong type or order fails with
        // ClassCastException here.
        return new NavBarWebView(
            (Activity) activity,
            (HyprMXBaseViewController) baseViewController,
            (ControlledWebView) webView,
            (PageWebViewClient) client
        );
    }

    public HyprMXWebViewCreator() {
        // Passes the arity of 4 that Kotlin's Lambda base class records for this function.
        super(4);
    }
}
