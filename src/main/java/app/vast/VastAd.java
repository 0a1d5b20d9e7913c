package app.vast;

import java.util.List;

/**
 * A VAST ad as the measurement session reads it.
 */
public interface VastAd {
    List<VastVerification> getVerifications();

    boolean isSkippable();

    float getSkipOffset();
}
