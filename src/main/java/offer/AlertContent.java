/*
 * Builds an alert description from a JSON string: a title, a message and an optional list of
 * buttons. AlertContentParser.parse reads the top-level object and passes its "buttons" array to
 * AlertButtonParser, which turns each element into a name/script pair. All four string fields hold
 * whatever WebViewHelper.getStringOrNull returns for their keys. A missing "buttons" array leaves
 * buttons null rather than empty.
 */
package offer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.vast.support.PageWebViewClient.PageEventListener;

public final class AlertContent {
    public final String title;
    public final String message;
    public final List<AlertButton> buttons;
    /**
     * One shared parser instance; both parser classes have private constructors, and their public
     * constructors only take a marker and delegate to them.
     */
    public static final AlertContentParser parser = new AlertContentParser(null);

    public static final class AlertButton {

        public static final class AlertButtonParser {
            private AlertButtonParser() {
            }

            public AlertButtonParser(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Returns null for a null array, so an absent "buttons" key gives a null list, while
             * an empty array gives an empty list.
             */
            public final List<AlertButton> parseButtons(JSONArray jsonArray) throws JSONException {
                if (jsonArray == null) {
                    return null;
                }
                ArrayList<AlertButton> arrayList = new ArrayList<>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    // getJSONObject throws JSONException when an element is not an object, which
                    // aborts the whole alert parse instead of skipping that one button.
                    JSONObject buttonJson = jsonArray.getJSONObject(i);
                    Intrinsics.checkExpressionValueIsNotNull(buttonJson, "buttonJson");
                    Intrinsics.checkParameterIsNotNull(buttonJson, "jsonObject");
                    arrayList.add(new AlertButton(PageEventListener.WebViewHelper.getStringOrNull(buttonJson, "name"), PageEventListener.WebViewHelper.getStringOrNull(buttonJson, "script")));
                }
                return arrayList;
            }
        }

        public final String name;
        public final String script;
        public static final AlertButtonParser parser = new AlertButtonParser(null);

        public AlertButton(String name, String script) {
            this.name = name;
            this.script = script;
        }
    }

    public static final class AlertContentParser {
        private AlertContentParser() {
        }

        public AlertContentParser(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AlertContent parse(String jsonString) throws JSONException {
            Intrinsics.checkParameterIsNotNull(jsonString, "jsonString");
            // new JSONObject throws JSONException on malformed text, and that exception reaches
            // the caller; optJSONArray returns null when "buttons" is missing or not an array.
            JSONObject jsonObject = new JSONObject(jsonString);
            return new AlertContent(PageEventListener.WebViewHelper.getStringOrNull(jsonObject, "title"), PageEventListener.WebViewHelper.getStringOrNull(jsonObject, "message"), AlertButton.parser.parseButtons(jsonObject.optJSONArray("buttons")));
        }
    }

    public AlertContent(String title, String message, List<AlertButton> buttons) {
        this.title = title;
        this.message = message;
        this.buttons = buttons;
    }
}
