// Stand-in for the ad SDK's web-traffic view controller (com.hyprmx.android.sdk.activity), which no
// registry serves: it takes the trampoline's content and shows none of it.
package com.hyprmx.android.sdk.activity;

import app.core.AdSession;
import app.vast.AdContent;
import kotlinx.coroutines.channels.ReceiveChannel;

public class HyprMXWebTrafficViewController extends HyprMXBaseViewController {
    public AdContent content;
    public boolean closeEnabled;

    public HyprMXWebTrafficViewController(AdSession adSession) {
        super(adSession);
    }

    public void setCloseEnabled(boolean enabled) {
        closeEnabled = enabled;
    }

    public ReceiveChannel<AdContent> getTrampolineChannel() {
        return adSession.getTrampolineChannel();
    }

    public void handleAdContent(AdContent content) {
        this.content = content;
    }
}
