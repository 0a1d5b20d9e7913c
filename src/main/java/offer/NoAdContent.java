/*
 * Holds the title text, the colour string and the text size shown when no ad is available. The
 * factory either returns a fixed default or reads "title", "title_color" and "title_size" from a
 * JSON object. Each missing key gets the same default value, so a partly filled object mixes
 * parsed and default fields.
 */
package offer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class NoAdContent {
    public final String title;
    public final String titleColor;
    public final int titleSize;
    public static final NoAdContentFactory factory = new NoAdContentFactory(null);

    public NoAdContent(String title, String titleColor, int titleSize) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(titleColor, "titleColor");
        this.title = title;
        this.titleColor = titleColor;
        this.titleSize = titleSize;
    }

    public static final class NoAdContentFactory {

        private NoAdContentFactory() {
        }

        public NoAdContentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Creates a new instance on each call with the stock message, colour "#282828" and size
         * 18. parse repeats these literals as its fallbacks, so a change here must be made there
         * too.
         */
        public final NoAdContent getDefault() {
            return new NoAdContent("This ad is not available based on your response. Tap close or the back key to continue.", "#282828", 18);
        }

        public final NoAdContent parse(JSONObject json) {
            Intrinsics.checkParameterIsNotNull(json, "json");
            try {
                // Never taken; lets the JSONException handler below compile.
                if (false) {
                    throw new JSONException("");
                }
                // optString and optInt do not throw when a key is missing; a "title_size" that is
                // not a number also yields 18.
                String title = json.optString("title", "This ad is not available based on your response. Tap close or the back key to continue.");
                String titleColor = json.optString("title_color", "#282828");
                int titleSize = json.optInt("title_size", 18);
                Intrinsics.checkExpressionValueIsNotNull(title, "title");
                Intrinsics.checkExpressionValueIsNotNull(titleColor, "titleColor");
                return new NoAdContent(title, titleColor, titleSize);
            } catch (JSONException unused) {
                // Falls back to the complete default object, discarding any fields already read.
                return getDefault();
            }
        }
    }
}
