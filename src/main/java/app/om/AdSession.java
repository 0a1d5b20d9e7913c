/*
 * Contract for one Open Measurement ad session around an e0.b_2 session; AdSessionManager calls
 * registerAdView, addFriendlyObstruction and finish on it.
 */
package app.om;

import android.view.View;

import app.video.VideoEvents;

import e0.FriendlyObstructionPurpose;

import org.json.JSONException;

public interface AdSession {
    e0.b_2 getAdSession();
    void setAdSession(e0.b_2 omAdSession);
    void finish();
    void addFriendlyObstruction(View friendlyObstruction, FriendlyObstructionPurpose purpose, String detailedReason);
    void registerAdView(View adView) throws JSONException;
    void sendImpression();
    VideoEvents createVideoEvents(float videoDuration, float initialVolume);

}
