/*
 * Lists the screen orientations an ad may request, ties each one to its string key, and maps a key
 * back to its constant.
 */
package offer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum Orientation {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape"),
    ANY("");

    public static final OrientationParser factory = new OrientationParser(null);
    public final String value;

    Orientation(String value) {
        this.value = value;
    }

    public static final class OrientationParser {
        private OrientationParser() {
        }

        public OrientationParser(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Matching is exact and case-sensitive. "portrait" gives PORTRAIT and "landscape" gives
         * LANDSCAPE; any other key, including "Portrait" or the empty string, gives ANY.
         */
        public final Orientation fromKey(String key) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            Orientation orientation = PORTRAIT;
            if (Intrinsics.areEqual(key, orientation.value)) {
                return orientation;
            }
            Orientation orientation2 = LANDSCAPE;
            return Intrinsics.areEqual(key, orientation2.value) ? orientation2 : ANY;
        }
    }
}
