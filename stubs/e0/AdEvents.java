// Stand-in for the Open Measurement SDK (obfuscated package e0), which no registry serves under
// these names: it keeps the session state the project code reads and measures nothing.
package e0;

public final class AdEvents {
    public final l_2 session;
    public boolean impressionOccurred;

    private AdEvents(l_2 session) {
        this.session = session;
    }

    public static AdEvents createAdEvents(b_2 adSession) {
        return new AdEvents((l_2) adSession);
    }

    /** The impression occurred. */
    public void b() {
        if (session.g) throw new IllegalStateException("AdSession is finished");
        impressionOccurred = true;
        session.e.g("impression");
    }
}
