// Stand-in for the Open Measurement SDK (obfuscated package g0), which no registry serves under
// these names: it keeps the session state the project code reads and measures nothing.
package g0;

import java.util.ArrayList;

/** The registry of sessions. */
public final class a_2 {
    public static final a_2 c = new a_2();
    /** All sessions. */
    public final ArrayList<e0.l_2> a = new ArrayList<>();
    /** The active sessions. */
    public final ArrayList<e0.l_2> b = new ArrayList<>();

    /** Whether any session is active. */
    public boolean a() {
        return !b.isEmpty();
    }
}
