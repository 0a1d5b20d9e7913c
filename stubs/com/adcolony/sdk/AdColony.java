// Stand-in for the AdColony SDK, which no reachable registry serves: only what this app calls. Requests are filled at once;
// a shown ad reports opened, the reward (when a reward listener came with its request) and closed.
package com.adcolony.sdk;

import android.app.Activity;

public final class AdColony {
    private static Activity activity;
    private static AdColonyRewardListener rewardListener;

    private AdColony() {}

    public static boolean configure(Activity host, AdColonyAppOptions options, String appId, String... zoneIds) {
        activity = host;
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    /** The reward listener set since the last request goes with this request's ad. */
    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        AdColonyInterstitial ad = new AdColonyInterstitial(zoneId, listener, rewardListener);
        rewardListener = null;
        listener.onRequestFilled(ad);
        return true;
    }

    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size, AdColonyAdOptions options) {
        listener.onRequestFilled(new AdColonyAdView(activity));
        return true;
    }
}
