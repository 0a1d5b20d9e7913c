/*
 * Reacts to WebView load errors on a VAST view controller by logging the error and handing control
 * back to that controller.
 */
package app.vast.support;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;
import com.hyprmx.android.sdk.utility.HyprMXLog;

public final class VastErrorWebViewClient extends WebViewClient {
    public final HyprMXVastViewController controller;

    public VastErrorWebViewClient(HyprMXVastViewController hyprMXVastViewController) {
        this.controller = hyprMXVastViewController;
    }

    /**
     * Every reported error, whatever its code or URL, hides the view from M() before g0() is
     * called.
     */
    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The parent handler runs first; then the code and description are logged on one line and
        // the failing URL on a second.
        super.onReceivedError(webView, errorCode, description, failingUrl);
        HyprMXLog.d("ERROR: " + errorCode + ' ' + description);
        HyprMXLog.d("ERROR: " + failingUrl);
        this.controller.M().setVisibility(View.GONE);
        this.controller.g0();
    }
}
