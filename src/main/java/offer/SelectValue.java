/*
 * Represents one option of a single-select question as a display label and the value it stands
 * for, parsed from a JSON object string in which "Label" and "Value" are required.
 */
package offer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class SelectValue {
    public final String label;
    public final String value;
    public static final SelectValueParser parser = new SelectValueParser(null);

    public static final class SelectValueParser {
        private SelectValueParser() {
        }

        public SelectValueParser(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final SelectValue parse(String jsonString) throws JSONException {
            Intrinsics.checkParameterIsNotNull(jsonString, "jsonString");
            JSONObject jsonObject = new JSONObject(jsonString);
            // getString throws JSONException when either key is missing. The exception is not
            // caught here, so inside SingleSelectInfo's parser it fails the whole question.
            String label = jsonObject.getString("Label");
            String value = jsonObject.getString("Value");
            Intrinsics.checkExpressionValueIsNotNull(label, "label");
            Intrinsics.checkExpressionValueIsNotNull(value, "value");
            return new SelectValue(label, value);
        }
    }

    public SelectValue(String label, String value) {
        Intrinsics.checkParameterIsNotNull(label, "label");
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.label = label;
        this.value = value;
    }
}
