package app.video;

/**
 * A video player's events for measurement.
 */
public interface VideoEvents {
    void sendLoaded();

    void sendBufferStart();

    void sendBufferFinish();

    void sendStart();

    void sendFirstQuartile();

    void sendMidpoint();

    void sendThirdQuartile();

    void sendComplete();

    void sendProgress(long elapsed);

    void sendPause();

    void sendSkipped();

    void sendVolumeChange();

    void sendPlayerStateChange();

    void sendUserInteraction();

    void sendResume();
}
