package app.core;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import app.cache.PreloadCache;
import app.cache.PreloadController;
import app.cache.ViewController;
import app.consent.EventTracker;
import app.imagecache.ImageCache;
import app.imagecache.PictureManager;
import app.om.AdSessionHost;
import app.presentation.ActivityResultListener;
import app.vast.AdContent;
import app.vast.support.AdLoader;
import app.vast.support.AdPresenter;
import app.vast.support.AdViewController;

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

import offer.Ad2;
import offer.RequiredInfo;
import offer.UiComponents;

import placement.js.EventStore;

import preferences.AssetLoader;

import powersave.NavigationHandler;

import java.util.List;

/**
 * Shared dependency container for the SDK. AdSessionImpl implements it by forwarding each service
 * call to a wrapped module, so per-session code can be handed a session wherever a module is
 * expected.
 */
public interface ApplicationModule {

    /**
     * Retrieves the context
     * @return Context
     */
    public abstract Context getContext();

    /**
     * Retrieves the preload cache
     * @return PreloadCache
     */
    public abstract PreloadCache getViewFactory();

    /**
     * Retrieves the SDK Config
     * @return DiskLruCacheHelper
     */
    public abstract JsEngine getSdkConfig();

    /**
     * Retrieves the Image Cache Manager
     * @return ImageCache
     */
    public abstract ImageCache getImageCacheManager();

    /**
     * Retrieves the application lifecycle
     * @return AppLifecycle
     */
    public abstract AppLifecycle getAppLifecycle();

    /**
     * Retrieves the network controller
     * @return NetworkController
     */
    public abstract NetworkController getNetworkController();

    /**
     * Retrieves the platform data
     * @return PlatformData
     */
    public abstract PlatformData getPlatformData();

    /**
     * Retrieves the session repository
     * @return PictureManager
     */
    public abstract PictureManager getSessionRepository();

    /**
     * Retrieves the Ad repository
     * @return AdRepository
     */
    public abstract AdRepository getAdRepository();

    /**
     * Retrieves device information
     * @return PreloadController
     */
    public abstract PreloadController getDeviceInfo();

    /**
     * Retrieves the event tracker
     * @return EventTracker
     */
    public abstract EventTracker getEventTracker();

    /**
     * Retrieves the SDK's thread handler
     * @return AdSessionHost
     */
    public AdSessionHost getThreadHandler();

    /**
     * Retrieves the navigation handler
     * @return NavigationHandler
     */
    public abstract NavigationHandler getNavigationHandler();

    /**
     * Retrieves the client error controller
     * @return ClientErrorControllerIf
     */
    public abstract ClientErrorControllerIf getClientErrorController();

    /**
    * Retrieves the HyprMX DistributorID
    * @return String
    */
    public abstract String getDistributorId();

    /**
     * Retrieves the controller for displaying views/fragments
     */
    public abstract ViewController getViewController();

    /**
    * Retrieves the thread assertion helper
    */
    public abstract ThreadAssert getThreadAssert();

    /**
    * Retrieves the asset loader
    */
    public abstract AssetLoader getAssetLoader();

    /**
     * Retrieves the preloaded VAST data
     * @return PreloadedVastCache
     */
    public abstract PreloadedVastCache getPreloadedVastData();

    /**
     * Returns the current consent status of the user
     */
    public abstract ConsentStatus getConsentStatus();

    /**
     * Returns an {@link app.vast.support.AdPresenter} with the provided dependencies
     * @return AdPresenter
     */
    public abstract AdPresenter createAdPresenter(
            ApplicationModule applicationModule,
            Ad2 ad,
            ActivityResultListener activityResultListener,
            String placementName,
            long startTime,
            String catalogFrameParams,
            ReceiveChannel<? extends AdContent> trampolineChannel,
            AdProgressTracking adProgressTracking
    );

    /**
     * Returns an {@link EventStore}
     * @return EventStore
     */
    public abstract EventStore getEventStore();

    /**
     * Returns a {@link AdViewController} with the provided dependencies
     * @return AdViewController
     */
    public abstract AdViewController createAdViewController(
            ActivityResultListener activityResultListener,
            ImageCache imageCacheManager,
            PlatformData platformData,
            PreloadedVastCache preloadedVastData,
            UiComponents uiComponents,
            List<? extends RequiredInfo> requiredInformation
    );

    /**
     * Returns an {@link AdLoader} with the provided dependencies
     * @return AdLoader
     */
    public abstract AdLoader createAdLoader(
            ActivityResultListener activityResultListener,
            UiComponents uiComponents
    );

    /**
     * Returns the coroutine scope
     */
    public abstract CoroutineScope getCoroutineScope();

    /**
     * Returns an {@link EventBus}
     */
    public abstract EventBus getEventBus();

    /**
     * Returns a {@link Clock}
     */
    public abstract Clock getClock();

    /**
     * Returns the user id the SDK was created with. AdSessionImpl forwards this call, so every
     * session on the same module reports the same value.
     */
    public abstract String getUserId();

    /**
     * Replaces the handler that getThreadHandler returns. AdSessionImpl forwards this call too, so
     * setting it through one session changes the handler for the wrapped module and for every
     * other session that shares it.
     */
    public abstract void setThreadHandler(AdSessionHost threadHandler);
}
