// Stand-in for the IronSource ad SDK, which no reachable registry serves: only what this app calls. Ads load at once;
// a shown ad reports opened, rewarded (rewarded video) and closed to the listener the app registered.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private BannerListener bannerListener;

    public IronSourceBannerLayout(Activity activity) {
        super(activity);
        TextView label = new TextView(activity);
        label.setText("Ad");
        addView(label);
    }

    public BannerListener getBannerListener() { return bannerListener; }

    public void setBannerListener(BannerListener listener) { bannerListener = listener; }
}
