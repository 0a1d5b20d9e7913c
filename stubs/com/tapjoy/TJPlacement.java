// Stand-in for the Tapjoy SDK, which no reachable registry serves: only what this app calls. It counts as connected, content
// is ready as soon as it is requested, and shown content reports show and dismiss to the placement's listener.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    private final TJPlacementListener listener;
    private boolean ready;

    TJPlacement(TJPlacementListener listener) { this.listener = listener; }

    public void requestContent() {
        ready = true;
        listener.onRequestSuccess(this);
        listener.onContentReady(this);
    }

    public void showContent() {
        if (!ready) return;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onContentShow(this);
            listener.onContentDismiss(this);
        });
    }

    public boolean isContentAvailable() { return ready; }

    public boolean isContentReady() { return ready; }
}
