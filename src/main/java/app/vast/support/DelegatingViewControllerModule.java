/*
 * Wraps another AdSession and answers each of its methods by forwarding the same arguments to that
 * wrapped instance and returning its result unchanged. The wrapped session is fixed at
 * construction and is the only state the forwarding methods read. Nothing is cached, so each
 * getter asks the delegate again and reflects the delegate's state at call time. The factory
 * methods createAdViewController, createAdLoader and createAdPresenter likewise return whatever
 * the delegate builds. No call order is required beyond constructing with a non-null delegate,
 * since every method dereferences it.
 */
package app.vast.support;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import app.cache.PreloadCache;
import app.cache.PreloadController;
import app.cache.ViewController;
import app.consent.EventTracker;
import app.core.AdSession;
import app.core.AppLifecycle;
import app.core.ApplicationModule;
import app.core.JsEngine;
import app.imagecache.ImageCache;
import app.imagecache.InternetConnectionDialog;
import app.imagecache.MraidJSInterface;
import app.imagecache.PictureManager;
import app.om.AdSessionHost;
import app.presentation.ActivityResultListener;
import app.vast.AdContent;

import analytics.AdProgressTracking;
import analytics.EventBus;

import kotlinx.coroutines.channels.ReceiveChannel;

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf;
import com.hyprmx.android.sdk.assert_.ThreadAssert;
import com.hyprmx.android.sdk.consent.ConsentStatus;
import com.hyprmx.android.sdk.network.NetworkController;

import parameters.PlatformData;
import parameters.PreloadedVastCache;

import initialization.AdRepository;
import initialization.Clock;

import net.NetworkConnectionMonitor;

import offer.Ad2;
import offer.RequiredInfo;
import offer.UiComponents;

import placement.js.EventStore;

import preferences.AssetLoader;

import java.util.List;

import tracking.PageTimeRecorder;
import tracking.VideoTrackingDelegate;

import powersave.NavigationHandler;

// Forwards every lookup to the wrapped view controller module.
public final class DelegatingViewControllerModule implements AdSession, AdPresenter {
    public HyprMXBaseViewController baseViewController;
    /**
     * The target of every forwarded call, final and set once by the constructor with no null
     * check, so a null delegate shows up as a NullPointerException on the first forwarded call
     * rather than at construction.
     */
    public final AdSession viewControllerModule;

    /**
     * Returns the delegate's view controller for these inputs; the requiredInformation list is
     * passed through as the same reference the caller supplied.
     */
    @Override
    public AdViewController createAdViewController(ActivityResultListener activityResultListener, ImageCache imageCache, PlatformData platformData, PreloadedVastCache preloadedVastCache, UiComponents uiComponents, List<? extends RequiredInfo> requiredInformation) {
        return this.viewControllerModule.createAdViewController(activityResultListener, imageCache, platformData, preloadedVastCache, uiComponents, requiredInformation);
    }

    @Override
    public String getCatalogFrameParamsText() {
        return this.viewControllerModule.getCatalogFrameParamsText();
    }

    /**
     * The delegate's start time comes back untouched, with no unit conversion or default applied
     * here, so a zero from the delegate is returned as zero.
     */
    @Override
    public long getStartTime() {
        return this.viewControllerModule.getStartTime();
    }

    @Override
    public ConsentStatus getConsentStatus() {
        return this.viewControllerModule.getConsentStatus();
    }

    @Override
    public VideoTrackingDelegate getVideoTrackingDelegate() {
        return this.viewControllerModule.getVideoTrackingDelegate();
    }

    @Override
    public AdProgressTracking getAdProgressTracking() {
        return this.viewControllerModule.getAdProgressTracking();
    }

    @Override
    public String getUserId() {
        return this.viewControllerModule.getUserId();
    }

    /**
     * Builds nothing itself: the loader, including which listener and UI components it holds, is
     * whatever the delegate's createAdLoader returns for these two arguments.
     */
    @Override
    public AdLoader createAdLoader(ActivityResultListener activityResultListener, UiComponents uiComponents) {
        return this.viewControllerModule.createAdLoader(activityResultListener, uiComponents);
    }

    @Override
    public NetworkConnectionMonitor getNetworkConnectionMonitor() {
        return this.viewControllerModule.getNetworkConnectionMonitor();
    }

    @Override
    public PreloadController getDeviceInfo() {
        return viewControllerModule.getDeviceInfo();
    }

    @Override
    public EventTracker getEventTracker() {
        return viewControllerModule.getEventTracker();
    }

    @Override
    public InternetConnectionDialog getInternetConnectionDialog() {
        return viewControllerModule.getInternetConnectionDialog();
    }

    @Override
    public NavigationHandler getNavigationHandler() {
        return viewControllerModule.getNavigationHandler();
    }

    /**
     * The only setter here: the host is handed to the delegate rather than stored in this wrapper,
     * so a later getThreadHandler call reads back whatever the delegate kept, and other holders of
     * the same delegate are affected too.
     */
    @Override
    public void setThreadHandler(AdSessionHost adSessionHost) {
        viewControllerModule.setThreadHandler(adSessionHost);
    }

    @Override
    public JsEngine getSdkConfig() {
        return viewControllerModule.getSdkConfig();
    }

    @Override
    public PreloadedVastCache getPreloadedVastData() {
        return viewControllerModule.getPreloadedVastData();
    }

    @Override
    public PictureManager getSessionRepository() {
        return viewControllerModule.getSessionRepository();
    }

    @Override
    public AssetLoader getAssetLoader() {
        return viewControllerModule.getAssetLoader();
    }

    @Override
    public AppLifecycle getAppLifecycle() {
        return viewControllerModule.getAppLifecycle();
    }

    @Override
    public PageTimeRecorder getPageTimeRecorder() {
        return viewControllerModule.getPageTimeRecorder();
    }

    @Override
    public NetworkController getNetworkController() {
        return viewControllerModule.getNetworkController();
    }

    @Override
    public String getDistributorId() {
        return viewControllerModule.getDistributorId();
    }

    @Override
    public PreloadCache getViewFactory() {
        return viewControllerModule.getViewFactory();
    }

    @Override
    public MraidJSInterface getMraidJSInterface() {
        return viewControllerModule.getMraidJSInterface();
    }

    @Override
    public PageReadyTimer getPageReadyTimer() {
        return viewControllerModule.getPageReadyTimer();
    }

    @Override
    public PlatformData getPlatformData() {
        return viewControllerModule.getPlatformData();
    }

    @Override
    public ImageCache getImageCacheManager() {
        return viewControllerModule.getImageCacheManager();
    }

    @Override
    public ViewController getViewController() {
        return viewControllerModule.getViewController();
    }

    @Override
    public ClientErrorControllerIf getClientErrorController() {
        return viewControllerModule.getClientErrorController();
    }

    @Override
    public RequiredInformationActivityResultHandler getRequiredInfoActivityResultHandler() {
        return viewControllerModule.getRequiredInfoActivityResultHandler();
    }

    @Override
    public PageWebViewClient getWebViewClient() {
        return viewControllerModule.getWebViewClient();
    }

    @Override
    public String getPlacementName() {
        return viewControllerModule.getPlacementName();
    }

    @Override
    public ActivityResultListener getActivityResultListener() {
        return viewControllerModule.getActivityResultListener();
    }

    @Override
    public AdRepository getAdRepository() {
        return viewControllerModule.getAdRepository();
    }

    @Override
    public Clock getClock() {
        return viewControllerModule.getClock();
    }

    @Override
    public AdSessionHost getThreadHandler() {
        return viewControllerModule.getThreadHandler();
    }

    /**
     * No new channel is created here; callers get exactly the channel object the delegate returns
     * on this call.
     */
    @Override
    public ReceiveChannel<AdContent> getTrampolineChannel() {
        return viewControllerModule.getTrampolineChannel();
    }

    @Override
    public EventStore getEventStore() {
        return viewControllerModule.getEventStore();
    }

    /**
     * The Context is returned as the delegate supplies it, and this wrapper adds no lifecycle
     * handling, so whether it is an activity or application context depends on the delegate.
     */
    @Override
    public Context getContext() {
        return viewControllerModule.getContext();
    }

    @Override
    public ThreadAssert getThreadAssert() {
        return viewControllerModule.getThreadAssert();
    }

    /**
     * Returns the delegate's scope object itself, not a wrapper around it.
     */
    @Override
    public CoroutineScope getCoroutineScope() {
        return viewControllerModule.getCoroutineScope();
    }

    @Override
    public Ad2 getAd() {
        return viewControllerModule.getAd();
    }

    @Override
    public EventBus getEventBus() {
        return viewControllerModule.getEventBus();
    }

    /**
     * Although this class is itself an AdPresenter, the result is the presenter the delegate
     * builds from these eight arguments, not this wrapper, so calls made on it bypass this
     * forwarding layer.
     */
    @Override
    public AdPresenter createAdPresenter(ApplicationModule applicationModule, Ad2 ad2, ActivityResultListener activityResultListener, String value, long time, String catalogFrameParams, ReceiveChannel<? extends AdContent> trampolineChannel, AdProgressTracking adProgressTracking) {
        return this.viewControllerModule.createAdPresenter(applicationModule, ad2, activityResultListener, value, time, catalogFrameParams, trampolineChannel, adProgressTracking);
    }

    /**
     * Stores the given session as the forwarding target without validating it.
     */
    public DelegatingViewControllerModule(AdSession delegateAdSession) {
        this.viewControllerModule = delegateAdSession;
    }
}
