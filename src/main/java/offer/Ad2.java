/*
 * Turns the core script's ad JSON into an immutable Ad2 whose public final fields are read back
 * through the Ad interface's getters, each returning its field as is (getWidth reads size.width).
 * fromJson parses the text once and returns a Result instead of throwing. For a preload request it
 * returns a WrappedAd around the parsed ad rather than the ad itself.
 */
package offer;

import app.imagecache.ClientErrorType;
import app.imagecache.Result;
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad as the core script sends it.
 */
public final class Ad2 implements Ad {
    public final String id;
    public final String type;
    public final String baseUrl;
    public final AdSize size;
    public final String creativeId;
    public final Orientation orientation;
    public final int duration;
    public final String sessionToken;
    public final boolean ready;
    public final String rewardToken;
    public final int pageReadyTimeout;

    public Ad2(String id, String type, String baseUrl, AdSize size, String creativeId, Orientation orientation,
            int duration, String sessionToken, boolean ready, String rewardToken, int pageReadyTimeout) {
        this.id = id;
        this.type = type;
        this.baseUrl = baseUrl;
        this.size = size;
        this.creativeId = creativeId;
        this.orientation = orientation;
        this.duration = duration;
        this.sessionToken = sessionToken;
        this.ready = ready;
        this.rewardToken = rewardToken;
        this.pageReadyTimeout = pageReadyTimeout;
    }

    /**
     * Parses an ad; a preloaded one comes wrapped with its hold priority (seconds) and the address its page is posted to.
     */
    public static Result<Ad> fromJson(String json, boolean preload, ClientErrorControllerIf clientErrorController) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only id and type are required: a missing one throws JSONException, and so does
            // malformed text. Every other key falls back when absent: strings to an empty string,
            // ints to 0, ready to true and page_ready_timeout to 10. For example,
            // {"id":"a","type":"b"} gives a 0 by 0 size, duration 0, ready true and a timeout of
            // 10.
            Ad2 ad = new Ad2(
                    jsonObject.getString("id"),
                    jsonObject.getString("type"),
                    jsonObject.optString("base_url"),
                    new AdSize(jsonObject.optInt("width"), jsonObject.optInt("height")),
                    jsonObject.optString("creative_id"),
                    Orientation.factory.fromKey(jsonObject.optString("orientation")),
                    jsonObject.optInt("duration"),
                    jsonObject.optString("session_token"),
                    jsonObject.optBoolean("ready", true),
                    jsonObject.optString("reward_token"),
                    jsonObject.optInt("page_ready_timeout", 10));
            // The priority is read from the same object and is 0 when absent; the wrapper's
            // address is the ad's own base_url.
            return new Result.Success<>(preload ? new WrappedAd(ad, jsonObject.optInt("priority"), ad.baseUrl) : ad);
        } catch (JSONException e) {
            // The failure is reported to the client error controller before the Failure is
            // returned, so the caller only ever sees the Result.
            clientErrorController.sendClientError(ClientErrorType.HYPRErrorTypeJSONParsingFailure, "Exception parsing ad: " + e.getMessage(), 3);
            return new Result.Failure("Exception parsing ad.", 0, e);
        }
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public int getWidth() {
        return size.width;
    }

    @Override
    public String getCreativeId() {
        return creativeId;
    }

    @Override
    public Orientation getOrientation() {
        return orientation;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public String getSessionToken() {
        return sessionToken;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public AdSize getSize() {
        return size;
    }

    @Override
    public String getRewardToken() {
        return rewardToken;
    }

    @Override
    public int getPageReadyTimeout() {
        return pageReadyTimeout;
    }
}
