// Stand-in for the Open Measurement SDK (obfuscated package e0), which no registry serves under
// these names: it keeps the session state the project code reads and measures nothing.
package e0;

import android.view.View;

/** The ad session. */
public abstract class b_2 {
    public static b_2 createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new l_2(configuration, context);
    }

    /** Starts the session. */
    public abstract void b();

    /** Adds a friendly obstruction. */
    public abstract void c(View view, FriendlyObstructionPurpose purpose, String detailedReason);
}
