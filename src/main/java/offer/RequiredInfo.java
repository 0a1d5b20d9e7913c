/*
 * Defines the common name/hint view of a piece of required user information and parses JSON arrays
 * of it. parseRequiredInfoList turns each array element into a string and passes it to
 * parseRequiredInfo. That method reads "Type" and dispatches to the SingleSelectInfo, DateInfo or
 * NaturalNumberInfo parser. Results come back as Success or Failure values rather than as
 * exceptions, and the first element that fails fails the whole list.
 */
package offer;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.imagecache.Result;

public interface RequiredInfo {
    /**
     * Refers to the same singleton as RequiredInfoParser.instance, which its static initializer
     * creates once.
     */
    public static final RequiredInfoParser parser = RequiredInfoParser.instance;

    String getHint();

    String getName();

    public enum RequiredInfoType {
        Date,
        SingleSelectSet,
        NaturalNumber
    }

    public static final class RequiredInfoParser {
        public static final RequiredInfoParser instance;

        static {
            RequiredInfoParser requiredInfoParser = new RequiredInfoParser();
            instance = requiredInfoParser;
        }

        private RequiredInfoParser() {
        }

        /**
         * Null or empty input returns Failure code 0. A malformed array returns Failure code 1
         * with the exception attached. A bad element returns that element's Failure, whose code is
         * 0 because it comes from parseRequiredInfo.
         */
        public final Result<List<RequiredInfo>> parseRequiredInfoList(String requiredInfoArrayJSONString) {
            if (requiredInfoArrayJSONString == null || requiredInfoArrayJSONString.length() == 0) {
                return new Result.Failure("No required info to parse.", 0, null);
            }
            try {
                JSONArray requiredInfoArray = new JSONArray(requiredInfoArrayJSONString);
                ArrayList requiredInfoList = new ArrayList();
                int length = requiredInfoArray.length();
                int i = 0;
                while (i < length) {
                    // Each element is turned back into text with toString so that
                    // parseRequiredInfo can parse it again; an element that is not an object, such
                    // as a bare number, fails there.
                    Result<RequiredInfo> requiredInfoResult = parseRequiredInfo(requiredInfoArray.get(i).toString());
                    if (requiredInfoResult instanceof Result.Success) {
                        requiredInfoList.add(((Result.Success) requiredInfoResult).value);
                    } else if (requiredInfoResult instanceof Result.Failure) {
                        // Stops at the first failure and drops the successes already collected, so
                        // the list is all-or-nothing.
                        return new Result.Failure(((Result.Failure) requiredInfoResult).message, ((Result.Failure) requiredInfoResult).code, ((Result.Failure) requiredInfoResult).cause);
                    }
                    i++;
                }
                return new Result.Success(requiredInfoList);
            } catch (JSONException e) {
                return new Result.Failure("Exception parsing required information.", 1, e);
            }
        }

        public final Result<RequiredInfo> parseRequiredInfo(String jsonString) {
            Intrinsics.checkParameterIsNotNull(jsonString, "jsonString");
            try {
                JSONObject json = new JSONObject(jsonString);
                String type = json.getString("Type");
                Intrinsics.checkExpressionValueIsNotNull(type, "json.getString(FIELD_TYPE)");
                // valueOf matches the constant name exactly, so "NaturalNumber" is accepted but
                // "naturalNumber" throws IllegalArgumentException, which the catch below turns
                // into a Failure.
                RequiredInfoType requiredInfoType = RequiredInfoType.valueOf(type);
                Object info;
                switch (requiredInfoType) {
                    case SingleSelectSet:
                        info = SingleSelectInfo.parser3.parse(json);
                        break;
                    case Date:
                        info = DateInfo.parser.parse(json);
                        break;
                    case NaturalNumber:
                        info = NaturalNumberInfo.parser2.parse(json);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return new Result.Success(info);
            } catch (Exception e) {
                return new Result.Failure("Exception parsing required information.", 0, e);
            }
        }
    }
}
