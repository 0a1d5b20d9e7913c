/*
 * Holds the settings an HTML session reads from its JSON session data: whether the session is for
 * video, plus optional custom data, built only through the shared factory's parse.
 */
package app.om;

import app.vast.support.PageWebViewClient.PageEventListener.WebViewHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdSessionConfig {
    public final String customData;
    public final boolean forVideo;

    public AdSessionConfig(boolean forVideo, String customData) {
        this.forVideo = forVideo;
        this.customData = customData;
    }

    public static final Factory factory = new Factory(null);

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {}

        /**
         * JSONException comes from text that is not a JSON object or from a missing or non-boolean
         * forVideo key; customData is read through WebViewHelper.getStringOrNull.
         */
        public AdSessionConfig parse(String jsonString) throws JSONException {
            Intrinsics.checkNotNullParameter(jsonString, "jsonString");

            JSONObject json = new JSONObject(jsonString);
            return new AdSessionConfig(
                    json.getBoolean("forVideo"), WebViewHelper.getStringOrNull(json, "customData")
            );
        }
    }


}
