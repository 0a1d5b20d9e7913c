/*
 * Holds the title text, the title size and the footer of the form that collects user information.
 * It is parsed from a JSON object, with a default for each key. Any exception while reading,
 * including one raised by Footer parsing, replaces the whole form with the default.
 */
package offer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import footer.Footer;

public final class UserInfoForm {
    public final String title;
    public final int titleSize;
    public final Footer footer;
    public static final UserInfoFormParser parser = new UserInfoFormParser(null);

    public static final class UserInfoFormParser {

        private UserInfoFormParser() {
        }

        public UserInfoFormParser(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a new form on each call with an empty title, colour "FFFFFF", size 16 and the
         * footer from Footer.Companion.getDefault.
         */
        public final UserInfoForm getDefault() {
            return new UserInfoForm("", "FFFFFF", 16, Footer.Companion.getDefault());
        }

        public final UserInfoForm parse(JSONObject json) {
            UserInfoForm userInfoForm;
            Intrinsics.checkParameterIsNotNull(json, "json");
            try {
                String title = json.optString("title", "");
                String titleColor = json.optString("title_color", "FFFFFF");
                int titleSize = json.optInt("title_size", 16);
                // optJSONObject returns null when "footer" is missing or is not an object, and
                // that null is passed on to Footer.Companion.parse.
                Footer footer = Footer.Companion.parse(json.optJSONObject("footer"));
                Intrinsics.checkExpressionValueIsNotNull(title, "title");
                Intrinsics.checkExpressionValueIsNotNull(titleColor, "titleColor");
                userInfoForm = new UserInfoForm(title, titleColor, titleSize, footer);
            } catch (Exception unused) {
                userInfoForm = getDefault();
            }
            return userInfoForm;
        }
    }

    public UserInfoForm(String title, String titleColor, int titleSize, Footer footer) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(titleColor, "title_color");
        Intrinsics.checkParameterIsNotNull(footer, "footer");
        this.title = title;
        this.titleSize = titleSize;
        this.footer = footer;
    }
}
