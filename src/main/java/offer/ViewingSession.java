/*
 * Parses a viewing session: identifiers, a list of URLs, page load scripts, timing values, a
 * reward token and a probability. ViewingSessionParser reads the top-level object and hands the
 * "page_load_js" string to PageLoadScriptsParser, which reads a "js" string list and a "map"
 * object of integer keys to integer values. Most top-level fields are optional and default to an
 * empty string or zero. A non-empty page load string with no "map" object fails the whole parse.
 * Errors are rethrown unchecked rather than wrapped in a result.
 */
package offer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ViewingSession {
    public final String viewingId;
    public final String token;
    public final List<String> urls;
    public final String rewardToken;
    /**
     * Read from "probability_of_duration_update"; it is -1 when the key is absent or not a number.
     */
    public final float probability;
    public static final ViewingSessionParser parser = new ViewingSessionParser(null);

    public static final class PageLoadScripts {

        public static final class PageLoadScriptsParser {
            private PageLoadScriptsParser() {
            }

            public PageLoadScriptsParser(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * An empty string returns empty collections at once. A missing "page_load_js" key
             * produces exactly this case, because optString defaults to "".
             */
            public final PageLoadScripts parse(String jsonString) throws JSONException {
                Intrinsics.checkParameterIsNotNull(jsonString, "jsonString");
                if (jsonString.length() == 0) {
                    return new PageLoadScripts(new ArrayList<>(), new HashMap<>());
                }
                JSONObject jsonObject = new JSONObject(jsonString);
                ArrayList<String> arrayList = new ArrayList<>();
                JSONArray jsArray = jsonObject.optJSONArray("js");
                if (jsArray != null) {
                    int length = jsArray.length();
                    for (int i = 0; i < length; i++) {
                        arrayList.add(jsArray.getString(i));
                    }
                }
                // "js" is optional, but "map" is required: getJSONObject throws JSONException when
                // it is absent.
                JSONObject mapJSON = jsonObject.getJSONObject("map");
                Map<Integer, Integer> hashMap = new HashMap<>();
                Iterator<String> itKeys = mapJSON.keys();
                while (itKeys.hasNext()) {
                    String key = itKeys.next();
                    int mapValue = mapJSON.getInt(key);
                    // JSON keys are always strings, so each one goes through Integer.valueOf; for
                    // example {"2": 5} becomes the entry 2 to 5. A non-numeric key such as "a"
                    // throws NumberFormatException, which is not a JSONException and passes out of
                    // both parsers unchanged.
                    Integer intKey = Integer.valueOf(key);
                    Intrinsics.checkExpressionValueIsNotNull(intKey, "Integer.valueOf(key)");
                    hashMap.put(intKey, Integer.valueOf(mapValue));
                }
                return new PageLoadScripts(arrayList, hashMap);
            }
        }

        public PageLoadScripts(List<String> js, Map<Integer, Integer> map) {
            Intrinsics.checkParameterIsNotNull(js, "js");
            Intrinsics.checkParameterIsNotNull(map, "map");
        }

        public static final PageLoadScriptsParser parser = new PageLoadScriptsParser(null);
    }

    public static final class ViewingSessionParser {
        private ViewingSessionParser() {
        }

        public ViewingSessionParser(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null argument fails the null check inside the try block and is rethrown like any other
         * error.
         */
        public final ViewingSession parse(String jsonString) {
            try {
                Intrinsics.checkParameterIsNotNull(jsonString, "jsonString");
                JSONObject json = new JSONObject(jsonString);
                // optString and optInt return "" and 0 for missing keys, so a missing
                // "viewing_id", "token", "reward_token", "visit_length" or
                // "maximum_page_load_wait_time_in_seconds" does not fail the parse.
                String viewingId = json.optString("viewing_id");
                String token = json.optString("token");
                ArrayList<String> arrayList = new ArrayList<>();
                JSONArray urlArray = json.optJSONArray("urls");
                if (urlArray != null) {
                    int length = urlArray.length();
                    for (int i = 0; i < length; i++) {
                        arrayList.add(urlArray.getString(i));
                    }
                }
                PageLoadScripts.PageLoadScriptsParser pageLoadScriptsParser = PageLoadScripts.parser;
                String pageLoadJS = json.optString("page_load_js");
                Intrinsics.checkExpressionValueIsNotNull(pageLoadJS, "json.optString(FIELD_PAGE_LOAD_JS)");
                PageLoadScripts pageLoadScripts = pageLoadScriptsParser.parse(pageLoadJS);
                int visitTime = json.optInt("visit_length");
                int maximumPageLoadWaitTime = json.optInt("maximum_page_load_wait_time_in_seconds");
                String rewardToken = json.optString("reward_token");
                // The cast narrows the double to a float, so a value such as 0.1 is stored as the
                // nearest float.
                float probability = (float) json.optDouble("probability_of_duration_update", -1.0d);
                Intrinsics.checkExpressionValueIsNotNull(viewingId, "viewingId");
                Intrinsics.checkExpressionValueIsNotNull(token, "token");
                Intrinsics.checkExpressionValueIsNotNull(rewardToken, "rewardToken");
                return new ViewingSession(viewingId, token, arrayList, pageLoadScripts, visitTime, maximumPageLoadWaitTime, rewardToken, probability);
            } catch (Throwable throwable) {
                // Catches every Throwable and passes it to rethrowUnchecked, so callers see the
                // original JSONException, NumberFormatException or other error. The throw keyword
                // only gives the catch block an exit without a return value.
                throw rethrowUnchecked(throwable);
            }
        }

        // Rethrows checked JSON errors without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
            // The generic cast is unchecked and is not verified at runtime, so no
            // ClassCastException occurs and the original object is thrown as it is. This method
            // never returns normally.
            throw (T) throwable;
        }
    }

    public ViewingSession(String viewingId, String token, List<String> urls, PageLoadScripts pageLoadJS, int visitTime, int maximumPageLoadWaitTime, String rewardToken, float probability) {
        Intrinsics.checkParameterIsNotNull(viewingId, "viewingId");
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(urls, "urls");
        Intrinsics.checkParameterIsNotNull(pageLoadJS, "pageLoadJS");
        Intrinsics.checkParameterIsNotNull(rewardToken, "rewardToken");
        this.viewingId = viewingId;
        this.token = token;
        this.urls = urls;
        this.rewardToken = rewardToken;
        this.probability = probability;
    }
}
