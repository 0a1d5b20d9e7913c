/*
 * Validates and builds a web traffic offer: a viewing id, a completion URL, a minimum visit time,
 * a maximum page load wait and a list of URLs to visit. The parser checks the required values in
 * that order and returns a numbered Failure at the first invalid one. URL entries are parsed by
 * WebTrafficUrl's parser, and entries that fail are dropped rather than failing the offer.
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

public final class WebTrafficOffer {
    public final String completionUrl;
    public final String viewingId;
    public final int minimumVisitTime;
    public final int maximumPageLoadWaitTime;
    public final List<WebTrafficUrl> urls;
    public static final WebTrafficOfferParser parser = new WebTrafficOfferParser(null);

    public static final class WebTrafficOfferParser {
        private WebTrafficOfferParser() {
        }

        public WebTrafficOfferParser(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Failure codes are 0 for null input or a JSON error, 1 for an empty viewing id and 2 for
         * an empty completion URL. Code 5 is used both for a minimum visit time and for a maximum
         * page load wait that is zero or negative.
         */
        public final Result<WebTrafficOffer> parse(String webTrafficJSON) {
            if (webTrafficJSON == null) {
                return new Result.Failure("Webtraffic offer has no json to parse", 0, null);
            }
            try {
                JSONObject jsonObject = new JSONObject(webTrafficJSON);
                // getString throws when the key is missing, which gives Failure code 0 from the
                // catch; a key that is present but empty gives code 1 instead.
                String viewingId = jsonObject.getString("viewing_id");
                Intrinsics.checkExpressionValueIsNotNull(viewingId, "viewingId");
                if (viewingId.length() == 0) {
                    return new Result.Failure("Webtraffic Viewing ID invalid", 1, null);
                }
                String completionUrl = jsonObject.getString("completion_url");
                Intrinsics.checkExpressionValueIsNotNull(completionUrl, "completionUrl");
                if (completionUrl.length() == 0) {
                    return new Result.Failure("Webtraffic completion url is empty", 2, null);
                }
                // optInt gives 0 when the key is missing, so a missing minimum visit time fails
                // with code 5 just like an explicit 0 or -3.
                int minVisitTime = jsonObject.optInt("minimum_visit_time_in_seconds");
                if (minVisitTime <= 0) {
                    return new Result.Failure("Webtraffic minimum visit wait time is invalid", 5, null);
                }
                int maxPageLoadWaitTime = jsonObject.optInt("maximum_page_load_wait_time_in_seconds");
                if (maxPageLoadWaitTime <= 0) {
                    return new Result.Failure("Webtraffic maximum page load wait time is invalid", 5, null);
                }
                ArrayList urls = new ArrayList();
                JSONArray urlsJSON = jsonObject.optJSONArray("urls");
                if (urlsJSON != null) {
                    int length = urlsJSON.length();
                    for (int i = 0; i < length; i++) {
                        // The text of each element is parsed separately, and failures are skipped.
                        // With three entries of which one is bad, the offer carries two URLs; with
                        // no valid entries, it still succeeds with an empty list.
                        Result<WebTrafficUrl> webTrafficUrl = WebTrafficUrl.parser.parse(urlsJSON.getString(i));
                        if (webTrafficUrl instanceof Result.Success) {
                            urls.add(((Result.Success) webTrafficUrl).value);
                        }
                    }
                }
                return new Result.Success<>(new WebTrafficOffer(completionUrl, viewingId, minVisitTime, maxPageLoadWaitTime, urls));
            } catch (JSONException e) {
                return new Result.Failure("JSON Exception parsing webtraffic offer", 0, e);
            }
        }
    }

    public WebTrafficOffer(String completionUrl, String viewingId, int minimumVisitTime, int maximumPageLoadWaitTime, List<WebTrafficUrl> urls) {
        Intrinsics.checkParameterIsNotNull(completionUrl, "completionUrl");
        Intrinsics.checkParameterIsNotNull(viewingId, "viewingId");
        Intrinsics.checkParameterIsNotNull(urls, "urls");
        this.completionUrl = completionUrl;
        this.viewingId = viewingId;
        this.minimumVisitTime = minimumVisitTime;
        this.maximumPageLoadWaitTime = maximumPageLoadWaitTime;
        this.urls = urls;
    }
}
