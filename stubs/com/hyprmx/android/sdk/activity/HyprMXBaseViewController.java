// Stand-in for the ad SDK's base view controller (com.hyprmx.android.sdk.activity), which no
// registry serves: it holds the ad's session and does none of the SDK's presenting.
package com.hyprmx.android.sdk.activity;

import analytics.AdProgressTracking;
import app.controls.NavBarWebView;
import app.core.AdSession;
import com.hyprmx.android.sdk.analytics.AdClosedAction;

public class HyprMXBaseViewController {
    public final AdSession adSession;
    public NavBarWebView navBarWebView;
    public AdClosedAction closedAction;
    public boolean primaryShown = true;

    public HyprMXBaseViewController(AdSession adSession) {
        this.adSession = adSession;
    }

    public AdProgressTracking adProgressTracking() {
        return adSession.getAdProgressTracking();
    }

    public void closeAfterErrorDialog() {
        onAdClosed(AdClosedAction.ERROR_DIALOG_OK);
    }

    public void onAdClosed(AdClosedAction action) {
        closedAction = action;
    }

    /** Shows (true) or hides the primary view in favour of the nav-bar web view. */
    public void c(boolean showPrimary) {
        primaryShown = showPrimary;
    }

    /** Whether a new window may be opened. */
    public boolean p() {
        return navBarWebView != null;
    }

    public NavBarWebView A() {
        return navBarWebView;
    }
}
