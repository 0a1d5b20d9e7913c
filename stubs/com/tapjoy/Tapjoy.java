// Stand-in for the Tapjoy SDK, which no reachable registry serves: only what this app calls. It counts as connected, content
// is ready as soon as it is requested, and shown content reports show and dismiss to the placement's listener.
package com.tapjoy;

import android.app.Activity;

public final class Tapjoy {
    private Tapjoy() {}

    public static boolean isConnected() { return true; }

    public static void setUserID(String userId, TJSetUserIDListener listener) {
        if (listener != null) listener.onSetUserIDSuccess();
    }

    public static void setActivity(Activity activity) {}

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(listener);
    }
}
