package app.core;

import android.app.Activity;

import app.controls.NavBarWebView;
import app.mraid.ControlledWebView;
import app.vast.support.PageWebViewClient;

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;

import fi.r_2;

import gi.m_2;

public final class HyprMXWebViewCreator extends m_2 implements r_2 {
    /**
     * Shared stateless instance. AdSessionImpl uses it when its default bit 0x8000 is set.
     */
    public static final HyprMXWebViewCreator INSTANCE = new HyprMXWebViewCreator();

    /**
     * Every argument is cast. An object of the wrong type throws ClassCastException instead of
     * building a view.
     */
    @Override
    public Object invoke(
        Object activity,
        Object baseViewController,
        Object webView,
        Object client
    ) {
        return new NavBarWebView(
            (Activity) activity,
            (HyprMXBaseViewController) baseViewController,
            (ControlledWebView) webView,
            (PageWebViewClient) client
        );
    }

    public HyprMXWebViewCreator() {
        super(4);
    }
}
