// Stand-in for the IronSource ad SDK, which no reachable registry serves: only what this app calls. Ads load at once;
// a shown ad reports opened, rewarded (rewarded video) and closed to the listener the app registered.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface BannerListener {
    void onBannerAdLoaded();
    void onBannerAdLoadFailed(IronSourceError error);
    void onBannerAdClicked();
    void onBannerAdScreenPresented();
    void onBannerAdScreenDismissed();
    void onBannerAdLeftApplication();
}
