// Stand-in for the IronSource ad SDK, which no reachable registry serves: only what this app calls. Ads load at once;
// a shown ad reports opened, rewarded (rewarded video) and closed to the listener the app registered.
package com.ironsource.mediationsdk.sdk;

public interface InterstitialListener {
    default void onInterstitialAdReady() {}
    default void onInterstitialAdOpened() {}
    default void onInterstitialAdClosed() {}
}
