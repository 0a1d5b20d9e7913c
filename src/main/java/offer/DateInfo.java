/*
 * A DateInfo wraps another RequiredInfo and passes its hint and name straight through. Its parser
 * builds one from the "Title" and "Name" keys; if either is missing, getString throws a
 * JSONException to the caller.
 */
package offer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A date the user is asked for.
 */
public final class DateInfo implements RequiredInfo {
    public final RequiredInfo base;
    public static final DateInfoParser parser = new DateInfoParser();

    public DateInfo(RequiredInfo base) {
        this.base = base;
    }

    @Override
    public String getHint() {
        return base.getHint();
    }

    @Override
    public String getName() {
        return base.getName();
    }

    public static final class DateInfoParser {
        public DateInfo parse(JSONObject jsonObject) throws JSONException {
            return new DateInfo(new NamedRequiredInfo(jsonObject.getString("Title"), jsonObject.getString("Name")));
        }
    }
}
