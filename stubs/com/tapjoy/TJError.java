// Stand-in for the Tapjoy SDK, which no reachable registry serves: only what this app calls. It counts as connected, content
// is ready as soon as it is requested, and shown content reports show and dismiss to the placement's listener.
package com.tapjoy;

public class TJError {
    public final int code;
    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
