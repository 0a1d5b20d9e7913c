/*
 * Holds one URL of a web traffic offer and the scripts to run once its page loads, parsed from a
 * JSON object string. Problems come back as Failure results: code 0 for null or empty input, and
 * code 1 for any JSON error, including a missing "url" key.
 */
package offer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.imagecache.Result;

public final class WebTrafficUrl {
    public final String url;
    public final List<String> onPageLoadJs;
    public static final WebTrafficUrlParser parser = new WebTrafficUrlParser(null);

    public static final class WebTrafficUrlParser {
        private WebTrafficUrlParser() {
        }

        public WebTrafficUrlParser(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Result<WebTrafficUrl> parse(String webTrafficUrlJSON) {
            if (webTrafficUrlJSON == null || webTrafficUrlJSON.length() == 0) {
                return new Result.Failure("Webtraffic URL json is null or empty", 0, null);
            }
            try {
                JSONObject jsonObject = new JSONObject(webTrafficUrlJSON);
                String url = jsonObject.getString("url");
                ArrayList<String> onPageLoadJS = new ArrayList<>();
                // "on_page_load_js" is optional. When it is absent or not an array the script list
                // stays empty; otherwise the scripts keep the order of the array.
                JSONArray onPageLoadJSON = jsonObject.optJSONArray("on_page_load_js");
                if (onPageLoadJSON != null) {
                    int length = onPageLoadJSON.length();
                    for (int i = 0; i < length; i++) {
                        onPageLoadJS.add(onPageLoadJSON.getString(i));
                    }
                }
                Intrinsics.checkExpressionValueIsNotNull(url, "url");
                // The list passed here holds every script from the array, and the Success result
                // wraps a new WebTrafficUrl built from it.
                return new Result.Success<>(new WebTrafficUrl(url, onPageLoadJS));
            } catch (JSONException e) {
                return new Result.Failure("JSON Exception parsing Webtraffic URL.", 1, e);
            }
        }
    }

    public WebTrafficUrl(String url, List<String> onPageLoadJS) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(onPageLoadJS, "onPageLoadJS");
        this.url = url;
        this.onPageLoadJs = onPageLoadJS;
    }
}
