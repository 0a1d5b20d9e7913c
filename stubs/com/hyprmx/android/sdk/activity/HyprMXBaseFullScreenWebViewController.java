// Stand-in for the ad SDK's full-screen web view controller (com.hyprmx.android.sdk.activity), which
// no registry serves: it answers the web view callbacks and shows nothing.
package com.hyprmx.android.sdk.activity;

import android.net.Uri;
import android.webkit.ValueCallback;
import app.core.AdSession;
import com.hyprmx.android.sdk.assert_.ThreadAssert;

public class HyprMXBaseFullScreenWebViewController extends HyprMXBaseViewController {
    /** Told when a page finished loading. */
    public interface a_2 {
        void a(String url, boolean failed);
    }

    public a_2 K;
    public boolean pageReady;
    public boolean loadFailed;

    public HyprMXBaseFullScreenWebViewController(AdSession adSession) {
        super(adSession);
    }

    /** Opens the file chooser; this stand-in has none. */
    public static boolean a(HyprMXBaseFullScreenWebViewController controller, ValueCallback<Uri[]> filePathCallback) {
        return false;
    }

    public ThreadAssert w() {
        return adSession.getThreadAssert();
    }

    /** Whether the page counts as ready once it finished loading. */
    public boolean F() {
        return !pageReady;
    }

    /** Marks the page ready. */
    public void e() {
        pageReady = true;
    }

    /** Marks the page load failed. */
    public void d(boolean failed) {
        loadFailed = failed;
    }
}
