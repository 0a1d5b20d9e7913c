package app.videoplayer;

import android.view.View;
import android.widget.VideoView;
import app.controls.VideoController;

/**
 * The screen of the simple video player.
 */
public interface VideoPlayerView {
    VideoView getVideoView();

    VideoController getVideoController();

    View getControlsLayout();

    void playVideo(String url);

    void stopPlayback();
}
