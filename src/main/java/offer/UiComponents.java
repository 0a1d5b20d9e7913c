/*
 * Bundles the no-ad message and the user info form into one object parsed from a UI components
 * JSON string. Each part is read from its own key and falls back to its default when the key is
 * absent. Null input or malformed JSON gives defaults for both parts, so parse hands back a
 * complete object instead of throwing JSON errors.
 */
package offer;

import com.hyprmx.android.sdk.utility.HyprMXLog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class UiComponents {
    public final NoAdContent noAd;
    public final UserInfoForm userInfoForm;
    public static final UiComponentsParser parser = new UiComponentsParser(null);

    public UiComponents(NoAdContent noAd, UserInfoForm userInfoForm) {
        Intrinsics.checkParameterIsNotNull(noAd, "noAd");
        Intrinsics.checkParameterIsNotNull(userInfoForm, "userInfoForm");
        this.noAd = noAd;
        this.userInfoForm = userInfoForm;
    }

    public static final class UiComponentsParser {
        private UiComponentsParser() {
        }

        public UiComponentsParser(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final UiComponents parse(String uiComponentsJSON) {
            if (uiComponentsJSON == null) {
                return new UiComponents(NoAdContent.factory.getDefault(), UserInfoForm.parser.getDefault());
            }
            try {
                JSONObject json = new JSONObject(uiComponentsJSON);
                // getJSONObject throws when the key holds something other than an object. The
                // catch below then replaces both parts with defaults, even a part that had already
                // parsed.
                UserInfoForm userInfoForm = json.has("user_info_form") ? UserInfoForm.parser.parse(json.getJSONObject("user_info_form")) : UserInfoForm.parser.getDefault();
                NoAdContent noAd = json.has("no_ad") ? NoAdContent.factory.parse(json.getJSONObject("no_ad")) : NoAdContent.factory.getDefault();
                return new UiComponents(noAd, userInfoForm);
            } catch (JSONException unused) {
                HyprMXLog.e("Exception parsing UI Components");
                return new UiComponents(NoAdContent.factory.getDefault(), UserInfoForm.parser.getDefault());
            }
        }
    }
}
