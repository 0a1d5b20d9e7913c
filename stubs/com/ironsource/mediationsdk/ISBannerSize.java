// Stand-in for the IronSource ad SDK, which no reachable registry serves: only what this app calls. Ads load at once;
// a shown ad reports opened, rewarded (rewarded video) and closed to the listener the app registered.
package com.ironsource.mediationsdk;

public final class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {}
}
