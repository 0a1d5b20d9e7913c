// Stand-in for the Open Measurement SDK (obfuscated package g0), which no registry serves under
// these names: it keeps the session state the project code reads and measures nothing.
package g0;

/** The walker of the view tree. */
public final class g_2 {
    private static final g_2 instance = new g_2();

    public static g_2 d() {
        return instance;
    }

    /** Stops the walker. */
    public void c() {
    }
}
