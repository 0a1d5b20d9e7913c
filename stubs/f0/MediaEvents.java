// Stand-in for the Open Measurement SDK (obfuscated package f0), which no registry serves under
// these names: it keeps the session state the project code reads and measures nothing.
package f0;

public final class MediaEvents {
    /** The session the events belong to. */
    public final e0.l_2 a;

    private MediaEvents(e0.l_2 session) {
        this.a = session;
    }

    public static MediaEvents createMediaEvents(e0.b_2 adSession) {
        return new MediaEvents((e0.l_2) adSession);
    }

    public void start(float duration, float volume) {
        a.e.g("start");
    }

    public void loaded(VastProperties vastProperties) {
        a.e.g("loaded");
    }

    public void adUserInteraction(InteractionType interactionType) {
        a.e.g("adUserInteraction");
    }
}
