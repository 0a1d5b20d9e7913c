/*
 * Forwards each WebView file chooser request, with the callback that receives the chosen Uri
 * array, to a static method on the full screen web view controller and returns that method's
 * answer as the handled flag.
 */
package app.vast.support;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.hyprmx.android.sdk.activity.HyprMXBaseFullScreenWebViewController;

/** Passes file chooser requests from HyprWebChromeClient to HyprMXBaseFullScreenWebViewController */
public final class FileChooserBridge implements HyprWebChromeClient.FileChooserHandler {

    public final HyprMXBaseFullScreenWebViewController controller;

    public FileChooserBridge(HyprMXBaseFullScreenWebViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onShowFileChooser2(ValueCallback<Uri[]> filePathCallback) {
        return HyprMXBaseFullScreenWebViewController.a(controller, filePathCallback);
    }
}
