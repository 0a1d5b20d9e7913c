// Stand-in for the Open Measurement SDK (obfuscated package c0), which no registry serves under
// these names: it keeps the session state the project code reads and measures nothing.
package c0;

import android.content.Context;

/** Activates the measurement SDK. */
public final class a_2 {
    public static final a_2 a = new a_2();
    public boolean activated;

    public void a(Context context) {
        if (context == null) throw new IllegalArgumentException("Application Context cannot be null");
        activated = true;
    }
}
