/*
 * Getters only: the ad's ids and tokens, base url, size, orientation, duration, page-ready timeout
 * and readiness.
 */
package offer;

/**
 * An ad offered by the core script.
 */
public interface Ad {
    String getBaseUrl();

    int getWidth();

    String getCreativeId();

    Orientation getOrientation();

    int getDuration();

    String getSessionToken();

    boolean isReady();

    String getId();

    String getType();

    AdSize getSize();

    String getRewardToken();

    int getPageReadyTimeout();
}
