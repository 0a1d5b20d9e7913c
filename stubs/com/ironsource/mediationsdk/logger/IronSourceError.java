// Stand-in for the IronSource ad SDK, which no reachable registry serves: only what this app calls. Ads load at once;
// a shown ad reports opened, rewarded (rewarded video) and closed to the listener the app registered.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMessage() { return errorMessage; }
}
