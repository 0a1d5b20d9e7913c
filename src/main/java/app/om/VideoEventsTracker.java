/*
 * Forwards a video player's events to Open Measurement media events. Start and user interaction
 * use MediaEvents methods. Quartiles, complete, pause, resume and skip first check the session
 * through WebViewHelper.assertSessionStarted on mediaEvents.a, then pass the event name to a.e.g.
 * Each forwarding method asserts the main thread and logs exceptions instead of throwing. Loaded,
 * buffering, progress, volume and player state events are not forwarded.
 */
package app.om;

import app.vast.support.PageWebViewClient.PageEventListener.WebViewHelper;
import app.video.VideoEvents;

import com.hyprmx.android.sdk.assert_.ThreadAssert;
import com.hyprmx.android.sdk.utility.HyprMXLog;

import f0.InteractionType;
import f0.MediaEvents;

import kotlin.jvm.internal.Intrinsics;

public final class VideoEventsTracker implements VideoEvents {
    public final MediaEvents mediaEvents;
    /**
     * Starting volume handed to start; no method here changes it after construction.
     */
    public float volume;
    public final ThreadAssert threadAssert;
    /**
     * Duration handed to start; a tracker built with 30 and 0.5 starts with duration 30 and volume
     * 0.5.
     */
    public final float durationSeconds;

    @Override
    public void sendLoaded() {
        // no op
    }

    /**
     * Buffer start and finish are dropped, so no buffering is reported.
     */
    @Override
    public void sendBufferStart() {
        // no op
    }

    @Override
    public void sendBufferFinish() {
        // no op
    }

    /**
     * Only start reports duration and volume; both IllegalArgument and IllegalState exceptions are
     * logged.
     */
    @Override
    public void sendStart() {
        threadAssert.runningOnMainThread();

        try {
            this.mediaEvents.start(this.durationSeconds, this.volume);
        } catch (IllegalArgumentException e) {
            HyprMXLog.e("Error notifying video start with error msg - " + e.getLocalizedMessage());
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video start with error msg - " + e.getLocalizedMessage());
        }
    }

    @Override
    public void sendFirstQuartile() {
        threadAssert.runningOnMainThread();

        // If the assert throws IllegalStateException, the event is logged and not sent; other
        // exception types from these calls propagate to the caller.
        try {
            WebViewHelper.assertSessionStarted(this.mediaEvents.a);
            this.mediaEvents.a.e.g("firstQuartile");
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video firstQuartile with error msg - " + e.getLocalizedMessage());
        }
    }

    @Override
    public void sendMidpoint() {
        threadAssert.runningOnMainThread();

        try {
            WebViewHelper.assertSessionStarted(this.mediaEvents.a);
            this.mediaEvents.a.e.g("midpoint");
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video midpoint with error msg - " + e.getLocalizedMessage());
        }
    }

    @Override
    public void sendThirdQuartile() {
        threadAssert.runningOnMainThread();

        try {
            WebViewHelper.assertSessionStarted(this.mediaEvents.a);
            this.mediaEvents.a.e.g("thirdQuartile");
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video thirdQuartile with error msg - " + e.getLocalizedMessage());
        }
    }

    @Override
    public void sendComplete() {
        threadAssert.runningOnMainThread();

        try {
            WebViewHelper.assertSessionStarted(this.mediaEvents.a);
            this.mediaEvents.a.e.g("complete");
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video complete with error msg - " + e.getLocalizedMessage());
        }
    }

    @Override
    public void sendProgress(long elapsed) {
        // no op
    }

    @Override
    public void sendPause() {
        threadAssert.runningOnMainThread();

        try {
            WebViewHelper.assertSessionStarted(this.mediaEvents.a);
            this.mediaEvents.a.e.g("pause");
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video pause with error msg - " + e.getLocalizedMessage());
        }
    }

    @Override
    public void sendSkipped() {
        threadAssert.runningOnMainThread();

        try {
            WebViewHelper.assertSessionStarted(this.mediaEvents.a);
            this.mediaEvents.a.e.g("skipped");
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video skipped with error msg - " + e.getLocalizedMessage());
        }
    }

    @Override
    public void sendVolumeChange() {
        // no op
    }

    @Override
    public void sendPlayerStateChange() {
        // no op
    }

    @Override
    public void sendUserInteraction() {
        threadAssert.runningOnMainThread();

        // Every interaction is reported as a click, whatever the user actually did.
        try {
            this.mediaEvents.adUserInteraction(InteractionType.CLICK);
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video adUserInteraction with error msg - " + e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            HyprMXLog.e("Error notifying video adUserInteraction with error msg - " + e.getLocalizedMessage());
        }
    }

    @Override
    public void sendResume() {
        threadAssert.runningOnMainThread();

        try {
            WebViewHelper.assertSessionStarted(this.mediaEvents.a);
            this.mediaEvents.a.e.g("resume");
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video resume with error msg - " + e.getLocalizedMessage());
        }
    }

    /**
     * createVideoEvents builds a tracker only once media events exist, so mediaEvents is required
     * here.
     */
    public VideoEventsTracker(MediaEvents mediaEvents, float durationSeconds, float volume, ThreadAssert threadAssert) {
        Intrinsics.checkNotNullParameter(mediaEvents, "mediaEvents");
        Intrinsics.checkNotNullParameter(threadAssert, "assert");

        this.mediaEvents = mediaEvents;
        this.durationSeconds = durationSeconds;
        this.volume = volume;
        this.threadAssert = threadAssert;
    }
}
