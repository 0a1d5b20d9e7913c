// Stand-in for the Open Measurement SDK (obfuscated package c0), which no registry serves under
// these names: it keeps the session state the project code reads and measures nothing.
package c0;

/** The measurement SDK's settings. */
public final class b_2 {
    /** Debug logging. */
    public static boolean a;
}
