/*
 * Declares a measurement session's lifecycle: start it for an ad view and its VAST ad, register
 * overlapping views, then end it.
 */
package app.om;

import android.view.View;
import app.vast.VastAd;
import e0.FriendlyObstructionPurpose;

/**
 * Runs one measurement session at a time.
 */
public interface AdSessionHost {
    boolean startSession(View adView, VastAd vastAd, String customData);

    void registerObstruction(View friendlyObstruction, FriendlyObstructionPurpose purpose, String detailedReason);

    void endSession();
}
