/*
 * Customizes WebView chrome behaviour for an ad view. It supplies a fallback video poster, routes
 * new-window requests into the navigation web view obtained from the base view controller, and
 * hands file-chooser requests to an optional handler set from outside.
 */
package app.vast.support;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.controls.NavBarWebView;

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;
import com.hyprmx.android.sdk.utility.HyprMXLog;

public final class HyprWebChromeClient extends WebChromeClient {
    /**
     * Null until assigned from outside; while it is null, file-chooser requests are declined.
     */
    public FileChooserHandler fileChooserHandler;
    public final HyprMXBaseViewController baseViewController;

    public interface FileChooserHandler {
        boolean onShowFileChooser2(ValueCallback<Uri[]> filePathCallback);
    }

    public HyprWebChromeClient(HyprMXBaseViewController hyprMXBaseViewController) {
        this.baseViewController = hyprMXBaseViewController;
    }

    // Falls back to a blank 10x10 poster when the system supplies none.
    @Override
    public final Bitmap getDefaultVideoPoster() {
        Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
        if (defaultVideoPoster == null) {
            defaultVideoPoster = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }
        return defaultVideoPoster;
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        HyprMXLog.d("onCreateWindow called from HyprMXWebChromeClient");
        // When p() is false the request is refused with false, so the WebView opens no new window.
        if (!this.baseViewController.p()) {
            return false;
        }
        NavBarWebView navBarWebView = this.baseViewController.A();
        // True is still returned when A() yields null, in which case the transport message is
        // never attached to any view.
        if (navBarWebView != null) {
            navBarWebView.attachToTransport(message);
        }
        return true;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        FileChooserHandler fileChooserHandler = this.fileChooserHandler;
        // A set handler must be a FileChooserBridge or the cast throws ClassCastException;
        // returning true commits to invoking valueCallback later, as WebChromeClient requires.
        if (fileChooserHandler == null || !((FileChooserBridge) fileChooserHandler).onShowFileChooser2(valueCallback)) {
            return false;
        }
        return true;
    }
}
