/*
 * Describes a required answer chosen from a fixed list of options. The parser reads the mandatory
 * "Title" and "Name" into a NamedRequiredInfo base, then turns each element of the optional
 * "Values" array into a SelectValue. getName and getHint are forwarded to that base.
 */
package offer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SingleSelectInfo implements RequiredInfo {
    public final RequiredInfo base;

    public final List<SelectValue> values;

    /**
     * Shared parser that RequiredInfoParser calls for the SingleSelectSet type.
     */
    public static final SingleSelectInfoParser parser3 = new SingleSelectInfoParser(null);

    public SingleSelectInfo(RequiredInfo requiredInfo, List<SelectValue> values) {
        Intrinsics.checkParameterIsNotNull(requiredInfo, "requiredInfo");
        Intrinsics.checkParameterIsNotNull(values, "values");
        this.base = requiredInfo;
        this.values = values;
    }

    @Override
    public String getHint() {
        return this.base.getHint();
    }

    @Override
    public String getName() {
        return this.base.getName();
    }

    public static final class SingleSelectInfoParser {
        private SingleSelectInfoParser() {
        }

        public SingleSelectInfoParser(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final SingleSelectInfo parse(JSONObject jsonObject) throws JSONException {
            Intrinsics.checkParameterIsNotNull(jsonObject, "jsonObject");
            String title = jsonObject.getString("Title");
            String name = jsonObject.getString("Name");
            ArrayList<SelectValue> values = new ArrayList<>();
            // When "Values" is missing or is not an array, the option list stays empty instead of
            // the parse failing.
            JSONArray arrayJson = jsonObject.optJSONArray("Values");
            if (arrayJson != null) {
                int i = 0;
                int length = arrayJson.length();
                while (i < length) {
                    // Each element is turned into text with toString and parsed again as a
                    // SelectValue. One malformed option throws JSONException and fails the whole
                    // question, not just that option.
                    String string = arrayJson.get(i).toString();
                    SelectValue.SelectValueParser selectValueParser = SelectValue.parser;
                    values.add(selectValueParser.parse(string));
                    i++;
                }
            }
            Intrinsics.checkExpressionValueIsNotNull(title, "title");
            Intrinsics.checkExpressionValueIsNotNull(name, "name");
            return new SingleSelectInfo(new NamedRequiredInfo(title, name), values);
        }
    }
}
