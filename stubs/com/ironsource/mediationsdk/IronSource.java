// Stand-in for the IronSource ad SDK, which no reachable registry serves: only what this app calls. Ads load at once;
// a shown ad reports opened, rewarded (rewarded video) and closed to the listener the app registered.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import java.util.HashSet;
import java.util.Set;

public final class IronSource {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;
    private static boolean interstitialReady;
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener demandOnlyRewardedListener;
    private static ISDemandOnlyInterstitialListener demandOnlyInterstitialListener;
    private static final Set<String> loadedRewarded = new HashSet<>();
    private static final Set<String> loadedInterstitials = new HashSet<>();

    private IronSource() {}

    /**
     * Ignores the app key and contacts no server, unlike IronSource's init; it only sets the flag
     * that later calls check.
     */
    public static void init(Activity activity, String appKey) { initialized = true; }
    public static void onPause(Activity activity) {}
    public static void onResume(Activity activity) {}
    public static void shouldTrackNetworkState(Context context, boolean track) {}
    public static void setLogListener(LogListener listener) {}

    public static void setRewardedVideoListener(RewardedVideoListener listener) { rewardedVideoListener = listener; }
    /**
     * True once init has run, whereas IronSource reports whether a video has actually loaded.
     */
    public static boolean isRewardedVideoAvailable() { return initialized; }
    public static void showRewardedVideo() {
        final RewardedVideoListener l = rewardedVideoListener;
        if (!initialized || l == null) return;
        // Shows nothing: opened, rewarded and closed run back to back on the main thread, whereas
        // IronSource spaces them around a full-screen ad.
        MAIN.post(() -> { l.onRewardedVideoAdOpened(); l.onRewardedVideoAdRewarded(); l.onRewardedVideoAdClosed(); });
    }

    public static void setInterstitialListener(InterstitialListener listener) { interstitialListener = listener; }
    public static void loadInterstitial() {
        interstitialReady = initialized;
        if (interstitialReady && interstitialListener != null) interstitialListener.onInterstitialAdReady();
    }
    public static boolean isInterstitialReady() { return interstitialReady; }
    public static void showInterstitial() {
        final InterstitialListener l = interstitialListener;
        if (!interstitialReady || l == null) return;
        interstitialReady = false;
        MAIN.post(() -> { l.onInterstitialAdOpened(); l.onInterstitialAdClosed(); });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }
    public static void loadBanner(IronSourceBannerLayout layout) {
        // Reports loaded at once on the calling thread, unlike IronSource, which loads over the
        // network first.
        if (layout != null && layout.getBannerListener() != null) layout.getBannerListener().onBannerAdLoaded();
    }
    public static void destroyBanner(IronSourceBannerLayout layout) { layout.setEnabled(false); }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        demandOnlyRewardedListener = listener;
    }
    public static void loadISDemandOnlyRewardedVideo(String instanceId) {
        loadedRewarded.add(instanceId);
        if (demandOnlyRewardedListener != null) demandOnlyRewardedListener.onRewardedVideoAdLoadSuccess(instanceId);
    }
    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) { return loadedRewarded.contains(instanceId); }
    public static void showISDemandOnlyRewardedVideo(final String instanceId) {
        final ISDemandOnlyRewardedVideoListener l = demandOnlyRewardedListener;
        if (!loadedRewarded.remove(instanceId) || l == null) return;
        MAIN.post(() -> {
            l.onRewardedVideoAdOpened(instanceId);
            l.onRewardedVideoAdRewarded(instanceId);
            l.onRewardedVideoAdClosed(instanceId);
        });
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        demandOnlyInterstitialListener = listener;
    }
    public static void loadISDemandOnlyInterstitial(String instanceId) {
        loadedInterstitials.add(instanceId);
        if (demandOnlyInterstitialListener != null) demandOnlyInterstitialListener.onInterstitialAdReady(instanceId);
    }
    public static boolean isISDemandOnlyInterstitialReady(String instanceId) { return loadedInterstitials.contains(instanceId); }
    public static void showISDemandOnlyInterstitial(final String instanceId) {
        final ISDemandOnlyInterstitialListener l = demandOnlyInterstitialListener;
        if (!loadedInterstitials.remove(instanceId) || l == null) return;
        MAIN.post(() -> { l.onInterstitialAdOpened(instanceId); l.onInterstitialAdClosed(instanceId); });
    }
}
