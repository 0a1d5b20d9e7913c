/*
 * Describes a required numeric answer: a title/name base, plus a hint, an allowed range and a
 * message for answers outside it. The parser builds it from a required-info JSON object in which
 * "Title" and "Name" are mandatory and the other keys have defaults. getName and getHint are
 * answered by the base object.
 */
package offer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class NaturalNumberInfo implements RequiredInfo {
    public final RequiredInfo base;

    public final String hint;

    public final int min;

    public final int max;

    public final String invalidAnswerMessage;

    /**
     * Shared parser that RequiredInfoParser calls for the NaturalNumber type.
     */
    public static final NaturalNumberInfoParser parser2 = new NaturalNumberInfoParser(null);

    public NaturalNumberInfo(RequiredInfo requiredInfo, String hint, int min, int max, String invalidAnswerMessage) {
        Intrinsics.checkParameterIsNotNull(requiredInfo, "requiredInfo");
        Intrinsics.checkParameterIsNotNull(hint, "hint");
        Intrinsics.checkParameterIsNotNull(invalidAnswerMessage, "invalidAnswerMsg");
        this.base = requiredInfo;
        this.hint = hint;
        this.min = min;
        this.max = max;
        this.invalidAnswerMessage = invalidAnswerMessage;
    }

    @Override
    public String getHint() {
        return this.base.getHint();
    }

    @Override
    public String getName() {
        return this.base.getName();
    }

    public static final class NaturalNumberInfoParser {
        private NaturalNumberInfoParser() {
        }

        public NaturalNumberInfoParser(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NaturalNumberInfo parse(JSONObject jsonObject) throws JSONException {
            Intrinsics.checkParameterIsNotNull(jsonObject, "jsonObject");
            // getString throws JSONException when "Title" or "Name" is absent, which fails the
            // parse; the remaining keys fall back to defaults instead.
            String title = jsonObject.getString("Title");
            String name = jsonObject.getString("Name");
            String hint = jsonObject.optString("hint", "-");
            int min = jsonObject.optInt("min", 0);
            int max = jsonObject.optInt("max", 199);
            // The default message is built from the range actually resolved. For example, "min" 5
            // and "max" 20 give "Please enter a number between 5 and 20.", and with neither key
            // present the range is 0 to 199.
            String invalidAnswerMessage = jsonObject.optString("invalid_answer_message", "Please enter a number between " + min + " and " + max + '.');
            Intrinsics.checkExpressionValueIsNotNull(title, "title");
            Intrinsics.checkExpressionValueIsNotNull(name, "name");
            NamedRequiredInfo namedRequiredInfo = new NamedRequiredInfo(title, name);
            Intrinsics.checkExpressionValueIsNotNull(hint, "hint");
            Intrinsics.checkExpressionValueIsNotNull(invalidAnswerMessage, "invalidAnswerMessage");
            return new NaturalNumberInfo(namedRequiredInfo, hint, min, max, invalidAnswerMessage);
        }
    }
}
