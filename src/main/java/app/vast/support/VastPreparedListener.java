/*
 * Runs when a VideoView's media finishes preparing: it drives a fixed sequence of calls on the
 * VAST view controller and then detaches itself from the VideoView.
 */
package app.vast.support;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;

public final class VastPreparedListener implements MediaPlayer.OnPreparedListener {
    public final HyprMXVastViewController controller;
    public final VideoView videoView;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.controller.w().runningOnMainThread();
        this.controller.d0 = true;
        this.controller.p0();
        this.controller.j0.k();
        this.controller.j0.l();
        this.controller.j0.n();
        this.controller.i0();
        // Only the first preparation is handled.
        this.videoView.setOnPreparedListener(null);
    }

    /**
     * The VideoView is kept only so the listener can unregister itself after its first run.
     */
    public VastPreparedListener(HyprMXVastViewController hyprMXVastViewController, VideoView videoView) {
        this.controller = hyprMXVastViewController;
        this.videoView = videoView;
    }
}
