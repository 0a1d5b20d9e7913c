// Stand-in for the Tapjoy SDK, which no reachable registry serves: only what this app calls. It counts as connected, content
// is ready as soon as it is requested, and shown content reports show and dismiss to the placement's listener.
package com.tapjoy;

public interface TJSetUserIDListener {
    void onSetUserIDSuccess();
    void onSetUserIDFailure(String message);
}
