// Stand-in for the Open Measurement SDK (obfuscated package e0), which no registry serves under
// these names: it keeps the session state the project code reads and measures nothing.
package e0;

import android.view.View;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The ad session's implementation. */
public final class l_2 extends b_2 {
    public final AdSessionConfiguration configuration;
    public final AdSessionContext context;
    /** Finished. */
    public boolean g;
    /** Started. */
    public boolean started;
    /** The friendly obstructions. */
    public final List<View> c = new ArrayList<>();
    /** The ad view. */
    public WeakReference<View> d = new WeakReference<>(null);
    /** The session's event publisher. */
    public Publisher e = new Publisher();

    /** Publishes the session's events; the last one sent stays readable. */
    public static final class Publisher {
        public String lastEvent;

        public void g(String event) {
            lastEvent = event;
        }

        public void i() {
            lastEvent = "finished";
        }

        public void j() {
            lastEvent = "finishing";
        }

        public void m() {
            lastEvent = "adViewChanged";
        }
    }

    l_2(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    @Override
    public void b() {
        if (started) return;
        started = true;
        g0.a_2.c.a.add(this);
        g0.a_2.c.b.add(this);
    }

    @Override
    public void c(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        if (!g) c.add(view);
    }

    /** Whether the session started. */
    public boolean g() {
        return started;
    }

    /** Stops watching the ad view. */
    public void h() {
        c.clear();
    }

    public View e() {
        return d.get();
    }

    public void d(View adView) {
        d = new WeakReference<>(adView);
    }
}
