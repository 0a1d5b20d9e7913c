/*
 * Holds the objects for one ad session and forwards every ApplicationModule call to a wrapped
 * module. Per-ad getters return the fields set once in the constructor, and app-wide getters,
 * factories and setThreadHandler pass straight through to applicationModule. The constructor fills
 * some per-ad helpers from a default bitmask before storing all fields.
 * getRequiredInfoActivityResultHandler is not overridden, so the interface default of null
 * applies.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.os.Build;

import app.cache.PreloadCache;
import app.cache.PreloadController;
import app.cache.ViewController;
import app.consent.EventTracker;
import app.imagecache.DefaultInternetDialog;
import app.imagecache.ImageCache;
import app.imagecache.InternetConnectionDialog;
import app.imagecache.MraidJSInterface;
import app.imagecache.PictureManager;
import app.om.AdSessionHost;
import app.presentation.ActivityResultListener;
import app.vast.AdContent;
import app.vast.support.AdLoader;
import app.vast.support.AdPresenter;
import app.vast.support.AdViewController;
import app.vast.support.DefaultPageReadyTimer;
import app.vast.support.PageReadyTimer;
import app.vast.support.PageWebViewClient;

import analytics.AdProgressTracking;
import analytics.EventBus;

import kotlinx.coroutines.channels.ReceiveChannel;

import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf;
import com.hyprmx.android.sdk.assert_.ThreadAssert;
import com.hyprmx.android.sdk.consent.ConsentStatus;
import com.hyprmx.android.sdk.network.NetworkController;

import initialization.AdRepository;
import initialization.Clock;

import parameters.PlatformData;
import parameters.PreloadedVastCache;

import net.NetworkConnectionMonitor;
import net.NetworkMonitorApi21;
import net.NetworkMonitorApi24;

import offer.Ad2;
import offer.RequiredInfo;
import offer.UiComponents;

import placement.js.EventStore;

import preferences.AssetLoader;

import powersave.NavigationHandler;

import tracking.DefaultPageTimeRecorder;
import tracking.DefaultVideoTracking;
import tracking.PageTimeRecorder;
import tracking.VideoTrackingDelegate;

import java.util.List;

public final class AdSessionImpl implements AdSession, ApplicationModule {
    /**
     * Target of every delegated ApplicationModule call, and source of the event bus, coroutine
     * scope and context that the constructor's default helpers use.
     */
    public final ApplicationModule applicationModule;
    public final Ad2 ad;
    public final ActivityResultListener activityResultListener;
    public final String placementName;
    /**
     * Kept as given and returned unchanged by getStartTime.
     */
    public final long startTime;
    public final String catalogFrameParamsText;
    public final PageTimeRecorder pageTimeRecorder;
    public final ReceiveChannel<AdContent> trampolineChannel;
    public final AdProgressTracking adProgressTracking;
    public final PageWebViewClient webViewClient;
    public final MraidJSInterface mraidJSInterface;
    public final PageReadyTimer pageReadyTimer;
    public final InternetConnectionDialog internetConnectionDialog;
    public final NetworkConnectionMonitor networkConnectionMonitor;
    public final VideoTrackingDelegate videoTrackingDelegate;

    /**
     * Each set bit of {@code defaults} replaces the matching parameter with its default value.
     */
    public AdSessionImpl(
            ApplicationModule applicationModule,
            Ad2 ad,
            ActivityResultListener activityResultListener,
            String placementName,
            long startTime,
            String catalogFrameParamsText,
            PageTimeRecorder pageTimeRecorder,
            ReceiveChannel trampolineChannel,
            AdProgressTracking adProgressTracking,
            PageWebViewClient webViewClient,
            MraidJSInterface mraidJSInterface,
            PageReadyTimer pageReadyTimer,
            InternetConnectionDialog internetConnectionDialog,
            NetworkConnectionMonitor networkConnectionMonitor,
            VideoTrackingDelegate videoTrackingDelegate,
            kotlin.jvm.functions.Function4 createHyprMXWebViewWithClosableNavBar,
            int defaults
    ) {
        // Each default check must run before the field assignments below, because the fields are
        // final and copy the possibly replaced parameters. Bits 0x40 and 0x200 through 0x8000 are
        // tested. Lower bits, including 0x80 for trampolineChannel and 0x100 for
        // adProgressTracking, are never read, so those arguments are stored as passed. Example:
        // defaults = 0x2040 replaces only pageTimeRecorder and networkConnectionMonitor.
        if ((defaults & 0x40) != 0) {
            // Uses the applicationModule parameter, since the field is not yet assigned, so a null
            // module with this bit set throws here.
            pageTimeRecorder = new DefaultPageTimeRecorder(applicationModule.getEventBus());
        }
        if ((defaults & 0x200) != 0) {
            webViewClient = new PageWebViewClient();
        }
        if ((defaults & 0x400) != 0) {
            mraidJSInterface = new MraidJSInterface();
        }
        if ((defaults & 0x800) != 0) {
            // The default timer runs in the module's shared coroutine scope, not in a scope owned
            // by this session.
            pageReadyTimer = new DefaultPageReadyTimer(applicationModule.getCoroutineScope());
        }
        if ((defaults & 0x1000) != 0) {
            internetConnectionDialog = new DefaultInternetDialog();
        }
        if ((defaults & 0x2000) != 0) {
            // The context comes from the module, and the monitor class depends on the runtime API
            // level.
            Context context = applicationModule.getContext();
            // For example, API 23 takes NetworkMonitorApi21, while API 24 and above take
            // NetworkMonitorApi24.
            if (Build.VERSION.SDK_INT < 24) {
                networkConnectionMonitor = new NetworkMonitorApi21(context);
            } else {
                networkConnectionMonitor = new NetworkMonitorApi24(context);
            }
        }
        if ((defaults & 0x4000) != 0) {
            videoTrackingDelegate = new DefaultVideoTracking();
        }
        if ((defaults & 0x8000) != 0) {
            createHyprMXWebViewWithClosableNavBar = HyprMXWebViewCreator.INSTANCE;
        }
        // From here each field takes the parameter value, which may already be a default from the
        // checks above.
        this.applicationModule = applicationModule;
        this.ad = ad;
        this.activityResultListener = activityResultListener;
        this.placementName = placementName;
        this.startTime = startTime;
        this.catalogFrameParamsText = catalogFrameParamsText;
        this.pageTimeRecorder = pageTimeRecorder;
        this.trampolineChannel = trampolineChannel;
        this.adProgressTracking = adProgressTracking;
        this.webViewClient = webViewClient;
        this.mraidJSInterface = mraidJSInterface;
        this.pageReadyTimer = pageReadyTimer;
        this.internetConnectionDialog = internetConnectionDialog;
        this.networkConnectionMonitor = networkConnectionMonitor;
        this.videoTrackingDelegate = videoTrackingDelegate;
    }

    @Override
    public Ad2 getAd() {
        return ad;
    }

    @Override
    public String getCatalogFrameParamsText() {
        return catalogFrameParamsText;
    }

    @Override
    public PageTimeRecorder getPageTimeRecorder() {
        return pageTimeRecorder;
    }

    @Override
    public AdProgressTracking getAdProgressTracking() {
        return adProgressTracking;
    }

    @Override
    public PageReadyTimer getPageReadyTimer() {
        return pageReadyTimer;
    }

    @Override
    public InternetConnectionDialog getInternetConnectionDialog() {
        return internetConnectionDialog;
    }

    @Override
    public NetworkConnectionMonitor getNetworkConnectionMonitor() {
        return networkConnectionMonitor;
    }

    @Override
    public VideoTrackingDelegate getVideoTrackingDelegate() {
        return videoTrackingDelegate;
    }

    /**
     * Getters that return module services read through to applicationModule on each call.
     * Replacing what the module returns is therefore visible here with no change to this session.
     */
    @Override
    public EventStore getEventStore() {
        return applicationModule.getEventStore();
    }

    @Override
    public Clock getClock() {
        return applicationModule.getClock();
    }

    @Override
    public ConsentStatus getConsentStatus() {
        return applicationModule.getConsentStatus();
    }

    @Override
    public PictureManager getSessionRepository() {
        return applicationModule.getSessionRepository();
    }

    @Override
    public AdRepository getAdRepository() {
        return applicationModule.getAdRepository();
    }

    @Override
    public PreloadCache getViewFactory() {
        return applicationModule.getViewFactory();
    }

    /**
     * The applicationModule argument goes on unchanged rather than the wrapped module. Passing
     * this session instead gives the presenter the per-ad accessors as well as the shared
     * services.
     */
    @Override
    public AdPresenter createAdPresenter(
            ApplicationModule applicationModule,
            Ad2 ad,
            ActivityResultListener activityResultListener,
            String placementName,
            long startTime,
            String catalogFrameParamsText,
            ReceiveChannel<? extends AdContent> trampolineChannel,
            AdProgressTracking adProgressTracking
    ) {
        // The explicit this marks the wrapped field as the receiver, since a parameter has the
        // same name.
        return this.applicationModule.createAdPresenter(
                applicationModule,
                ad,
                activityResultListener,
                placementName,
                startTime,
                catalogFrameParamsText,
                trampolineChannel,
                adProgressTracking
        );
    }

    @Override
    public CoroutineScope getCoroutineScope() {
        return this.applicationModule.getCoroutineScope();
    }

    /**
     * Uses the caller's listener and caches rather than this session's own activityResultListener.
     */
    @Override
    public AdViewController createAdViewController(
            ActivityResultListener activityResultListener,
            ImageCache imageCacheManager,
            PlatformData platformData,
            PreloadedVastCache preloadedVastData,
            UiComponents uiComponents,
            List<? extends RequiredInfo> requiredInformation
    ) {
        return applicationModule.createAdViewController(
                activityResultListener,
                imageCacheManager,
                platformData,
                preloadedVastData,
                uiComponents,
                requiredInformation
        );
    }

    @Override
    public AdLoader createAdLoader(
            ActivityResultListener activityResultListener,
            UiComponents uiComponents
    ) {
        return applicationModule.createAdLoader(activityResultListener, uiComponents);
    }

    @Override
    public PreloadController getDeviceInfo() {
        return applicationModule.getDeviceInfo();
    }

    @Override
    public EventTracker getEventTracker() {
        return applicationModule.getEventTracker();
    }

    /**
     * Writes into the shared module, so the new handler is also what getThreadHandler returns for
     * any other session that wraps the same module.
     */
    @Override
    public void setThreadHandler(AdSessionHost threadHandler) {
        applicationModule.setThreadHandler(threadHandler);
    }

    @Override
    public NavigationHandler getNavigationHandler() {
        return applicationModule.getNavigationHandler();
    }

    /**
     * Returned from this session's own field, so each session can carry its own client. It may be
     * a fresh PageWebViewClient if bit 0x200 was set.
     */
    @Override
    public PageWebViewClient getWebViewClient() {
        return webViewClient;
    }

    /**
     * Reads the handler back from the module rather than caching it, so it reflects the most
     * recent setThreadHandler call.
     */
    @Override
    public AdSessionHost getThreadHandler() {
        return applicationModule.getThreadHandler();
    }

    @Override
    public ImageCache getImageCacheManager() {
        return applicationModule.getImageCacheManager();
    }

    @Override
    public String getDistributorId() {
        return applicationModule.getDistributorId();
    }

    @Override
    public Context getContext() {
        return applicationModule.getContext();
    }

    @Override
    public JsEngine getSdkConfig() {
        return applicationModule.getSdkConfig();
    }

    @Override
    public NetworkController getNetworkController() {
        return applicationModule.getNetworkController();
    }

    /**
     * Unlike the listener arguments to the factory methods, this is the listener this session was
     * built with.
     */
    @Override
    public ActivityResultListener getActivityResultListener() {
        return activityResultListener;
    }

    @Override
    public AppLifecycle getAppLifecycle() {
        return applicationModule.getAppLifecycle();
    }

    @Override
    public MraidJSInterface getMraidJSInterface() {
        return mraidJSInterface;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public PlatformData getPlatformData() {
        return applicationModule.getPlatformData();
    }

    @Override
    public ReceiveChannel<AdContent> getTrampolineChannel() {
        return trampolineChannel;
    }

    @Override
    public ClientErrorControllerIf getClientErrorController() {
        return applicationModule.getClientErrorController();
    }

    @Override
    public ThreadAssert getThreadAssert() {
        return applicationModule.getThreadAssert();
    }

    @Override
    public AssetLoader getAssetLoader() {
        return applicationModule.getAssetLoader();
    }

    @Override
    public PreloadedVastCache getPreloadedVastData() {
        return applicationModule.getPreloadedVastData();
    }

    @Override
    public ViewController getViewController() {
        return applicationModule.getViewController();
    }

    @Override
    public EventBus getEventBus() {
        return applicationModule.getEventBus();
    }

    @Override
    public String getPlacementName() {
        return placementName;
    }

    @Override
    public String getUserId() {
        return applicationModule.getUserId();
    }
}
