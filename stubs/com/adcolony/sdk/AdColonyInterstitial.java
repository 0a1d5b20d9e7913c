// Stand-in for the AdColony SDK, which no reachable registry serves: only what this app calls. Requests are filled at once;
// a shown ad reports opened, the reward (when a reward listener came with its request) and closed.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private final AdColonyRewardListener rewardListener;
    private boolean used;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyRewardListener rewardListener) {
        this.zoneId = zoneId;
        this.listener = listener;
        this.rewardListener = rewardListener;
    }

    /** An ad shows once; after that (or after destroy) it is expired. */
    public boolean show() {
        if (used) return false;
        used = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onOpened(this);
            if (rewardListener != null) rewardListener.onReward(new AdColonyReward(zoneId));
            listener.onClosed(this);
        });
        return true;
    }

    public boolean destroy() {
        used = true;
        return true;
    }

    public boolean isExpired() { return used; }

    public String getZoneID() { return zoneId; }
}
