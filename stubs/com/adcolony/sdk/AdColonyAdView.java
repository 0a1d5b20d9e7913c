// Stand-in for the AdColony SDK, which no reachable registry serves: only what this app calls. Requests are filled at once;
// a shown ad reports opened, the reward (when a reward listener came with its request) and closed.
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdColonyAdView extends FrameLayout {
    AdColonyAdView(Context context) { super(context); }

    /** A destroyed banner is disabled, which the app reads as expired. */
    public boolean destroy() {
        setEnabled(false);
        return true;
    }
}
