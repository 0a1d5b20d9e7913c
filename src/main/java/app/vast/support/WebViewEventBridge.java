/*
 * Answers page events for one full screen web view controller. URL overrides go through
 * WebViewHelper.handleUrlOverride, and a finished page notifies the controller and its optional
 * callback K. A started page is offered to installed apps, and load errors and app launches are
 * reported to the controller through d(true) and c(false).
 */
package app.vast.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.hyprmx.android.sdk.activity.HyprMXBaseFullScreenWebViewController;
import com.hyprmx.android.sdk.utility.HyprMXLog;

/** Connects PageWebViewClient and HyprMXBaseFullScreenWebViewController so that they can communicate */
public final class WebViewEventBridge implements PageWebViewClient.PageEventListener {

    public final HyprMXBaseFullScreenWebViewController controller;

    public WebViewEventBridge(HyprMXBaseFullScreenWebViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return WebViewHelper.handleUrlOverride(this, view, url);
    }

    @Override
    public void onPageFinished(String url) {
        controller.w().runningOnMainThread();
        HyprMXLog.d("onPageFinished for url - " + url);
        if (controller.F()) {
            controller.e();
        }

        // K is read once into a local, so the null check and the call see the same value.
        final HyprMXBaseFullScreenWebViewController.a_2 callback = controller.K;
        if (callback != null) {
            callback.a(url, false);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        HyprMXLog.d("onPageStarted for url: " + url);
        Context context = view.getContext();
        // The result is not used: a matching app is launched, but nothing here calls onAppLaunched
        // or stops the page load.
        WebViewHelper.openExternalUrl(context, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        HyprMXLog.e("onReceivedError called with description - " + description + " for url - " + failingUrl);
        controller.d(true);
    }

    @Override
    public void onAppLaunched(WebView view) {
        // handleUrlOverride posts this call to the view's queue after it starts an app.
        controller.c(false);
    }
}
