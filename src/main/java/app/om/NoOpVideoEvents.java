/*
 * Implements each video event as an empty method, so code that reports playback, buffering,
 * quartiles, progress, user actions and volume changes can run unchanged when no measurement
 * session exists. Each call returns at once; sendProgress ignores its elapsed value.
 */
package app.om;

import app.video.VideoEvents;

/**
 * The video events of a session that measures nothing.
 */
public final class NoOpVideoEvents implements VideoEvents {
    @Override
    public void sendLoaded() {}

    @Override
    public void sendBufferStart() {}

    @Override
    public void sendBufferFinish() {}

    @Override
    public void sendStart() {}

    @Override
    public void sendFirstQuartile() {}

    @Override
    public void sendMidpoint() {}

    @Override
    public void sendThirdQuartile() {}

    @Override
    public void sendComplete() {}

    @Override
    public void sendProgress(long elapsed) {}

    @Override
    public void sendPause() {}

    @Override
    public void sendSkipped() {}

    @Override
    public void sendVolumeChange() {}

    @Override
    public void sendPlayerStateChange() {}

    @Override
    public void sendUserInteraction() {}

    @Override
    public void sendResume() {}
}
