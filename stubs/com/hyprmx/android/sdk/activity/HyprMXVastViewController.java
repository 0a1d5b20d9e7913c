// Stand-in for the ad SDK's VAST video view controller (com.hyprmx.android.sdk.activity), which no
// registry serves: it holds what the VAST listeners read and plays nothing.
package com.hyprmx.android.sdk.activity;

import android.view.View;
import android.webkit.WebView;
import app.cache.ViewController;
import app.core.AdSession;
import app.vast.AdContent;
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf;
import com.hyprmx.android.sdk.assert_.ThreadAssert;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Holds the values passed at construction and hands them, or the ad session's parts, back; closeAd
 * only records UNKNOWN as the closed action, finishVideo cancels the timer job, and the countdown,
 * controls and thank-you methods have empty bodies.
 */
public class HyprMXVastViewController extends HyprMXBaseViewController implements CoroutineScope {
    public final AdContent adContent;
    public final String adId;
    public final WebView thankYouPage;
    public final View errorView;
    public final Job videoTimer = JobKt.Job(null);
    public final VideoEvents j0 = new VideoEvents();
    public boolean d0;
    public boolean closeEnabled;

    /** The player's progress events. */
    public static class VideoEvents {
        public void k() {}

        public void l() {}

        public void n() {}
    }

    public HyprMXVastViewController(AdSession adSession, AdContent adContent, String adId, WebView thankYouPage, View errorView) {
        super(adSession);
        this.adContent = adContent;
        this.adId = adId;
        this.thankYouPage = thankYouPage;
        this.errorView = errorView;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return adSession.getCoroutineScope().getCoroutineContext();
    }

    public void setCloseEnabled(boolean enabled) {
        closeEnabled = enabled;
    }

    public WebView thankYouPage() {
        return thankYouPage;
    }

    public ClientErrorControllerIf getClientErrorController() {
        return adSession.getClientErrorController();
    }

    public ViewController getViewController() {
        return adSession.getViewController();
    }

    public AdContent getAdContent() {
        return adContent;
    }

    public String getAdId() {
        return adId;
    }

    public Job getVideoTimer() {
        return videoTimer;
    }

    public ThreadAssert w() {
        return adSession.getThreadAssert();
    }

    public void closeAd() {
        onAdClosed(com.hyprmx.android.sdk.analytics.AdClosedAction.UNKNOWN);
    }

    public void finishVideo() {
        videoTimer.cancel(null);
    }

    /** Starts the countdown. */
    public void p0() {}

    /** Shows the video controls. */
    public void i0() {}

    public View M() {
        return errorView;
    }

    /** Shows the thank-you page. */
    public void g0() {}
}
