/*
 * Builds one shared graph of SDK controllers and exposes it through ApplicationModule. Each
 * constructor parameter defaults to a concrete instance built from parameters declared before it,
 * so most defaults reuse the same jsEngine, networkController, threadAssert, platformData,
 * errorCaptureController and scope. The getters return those stored instances. threadHandler is
 * the only field that can change after construction, through its setter. Three factory methods
 * build new objects on every call: createAdPresenter wraps an AdSessionImpl in a
 * DelegatingViewControllerModule, while createAdViewController and createAdLoader pass their
 * arguments straight to constructors.
 */
package app.core

import analytics.AdProgressTracking
import analytics.ClientErrorController
import analytics.DefaultEventController
import analytics.EventBus
import analytics.ParameterController
import analytics.ParameterControllerImpl
import android.content.Context
import android.os.PowerManager
import android.webkit.WebView
import app.cache.CacheController
import app.cache.PreloadCache
import app.cache.PreloadController
import app.cache.ViewController
import app.consent.ConsentController
import app.consent.EventTracker
import app.imagecache.ImageCache
import app.imagecache.FileImageSaver
import app.imagecache.ImageCacheManager
import app.imagecache.PictureManager
import app.imagecache.PictureStoreImpl
import app.om.AdSessionHost
import app.presentation.ActivityResultListener
import app.vast.AdContent
import app.vast.support.AdLoader
import app.vast.support.AdPresenter
import app.vast.support.AdViewController
import app.vast.support.DelegatingViewControllerModule
import app.vast.support.PageWebViewClient
import app.vast.support.RequiredInformationActivityFactory
import app.vast.support.ViewControllerDependencies
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.assert_.DefaultThreadAssert
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.consent.ConsentStatus
import com.hyprmx.android.sdk.network.HttpNetworkController
import com.hyprmx.android.sdk.network.NetworkController
import com.hyprmx.android.sdk.powersavemode.DefaultPowerSaveModeListener
import initialization.AdRepository
import initialization.Clock
import initialization.InitializationController
import initialization.InitializationControllerBuilder
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.plus
import offer.Ad2
import offer.RequiredInfo
import offer.UiComponents
import parameters.CompositeParameterCollector
import parameters.PlatformData
import parameters.PreloadedMraidData
import parameters.PreloadedVastCache
import parameters.VastCache
import placement.js.EventStore
import placement.js.PlacementController
import powersave.NavigationHandler
import preferences.AssetLoader
import preferences.LocalStorageController
import preferences.PreferencesController

/**
 * Kotlin evaluates default arguments left to right, and a default may only refer to parameters
 * declared before it, so this order must be kept when adding or moving parameters. Passing an
 * argument replaces that object everywhere later defaults use it: for example, a custom jsEngine
 * also reaches the error controller, the preferences controller and the event controller. The
 * default scope is MainScope plus a name, so its coroutines run on Dispatchers.Main under a
 * SupervisorJob, and one failing child does not cancel the others.
 */
class HyprMXApplicationModule(
    private val applicationContext: Context,
    private val distributorId: String,
    private val userId: String,
    private val scope: CoroutineScope =
        MainScope() + CoroutineName("HyprMXController"),
    private val threadAssert: ThreadAssert = DefaultThreadAssert(),
    private val networkController: NetworkController = HttpNetworkController(applicationContext),
    private val platformData: PlatformData =
        PlatformData(applicationContext, distributorId, userId, threadAssert = threadAssert),
    private val jsEngine: JsEngine = WebViewEngine(applicationContext).apply {
        /**
         * The engine's webview is assigned inside apply before its settings are read, so the
         * settings and chrome client below are applied to this new WebView.
         */
        webview = WebView(applicationContext)
        webview.settings.apply {
            // JavaScript and DOM storage are both switched on, so scripts run in this WebView and
            // can use localStorage.
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        /**
         * Inside apply, `this` is the WebViewEngine being built, so the chrome client is handed
         * the engine it logs for.
         */
        webview.webChromeClient = ConsoleLoggingChromeClient(this)
    },
    private val errorCaptureController: ClientErrorControllerIf =
        ClientErrorController(
            queryParams = platformData,
            jsEngine = jsEngine,
            networkController = networkController,
            assert = threadAssert,
            scope = scope
        ).also {
            (jsEngine as WebViewEngine).errorController = it
            // The controller is wired back into the engine and into threadAssert. This creates a
            // two-way link, because the controller was just built with that same jsEngine. The `as
            // WebViewEngine` cast throws ClassCastException if a jsEngine of another type is
            // passed in.
            threadAssert.setClientErrorController(it)
        },
    private val powerSaveModeListener: NavigationHandler = DefaultPowerSaveModeListener(
        applicationContext,
        applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager,
        scope
    ),
    private val cacheController: ViewController = CacheController(
        appContext = applicationContext,
        networkController = networkController,
        clientErrorController = errorCaptureController,
        assert = threadAssert,
        scope = scope
    ),
    private val preloadedVastData: PreloadedVastCache =
        VastCache(cacheController),
    private val initializationController: AdRepository =
        InitializationController(
            jsEngine = jsEngine, platformData = platformData,
            errorCaptureController = errorCaptureController, context = applicationContext,
            scope = scope, assert = threadAssert
        ),
    private val mraidController: PreloadCache = PreloadCache(
        context = applicationContext,
        clientErrorController = errorCaptureController,
        parameters = CompositeParameterCollector(
            platformData
        ),
        navigationHandler = powerSaveModeListener,
        threadAssert = threadAssert
    ),
    private val preferenceController: AssetLoader = PreferencesController(
        applicationContext, jsEngine, scope, threadAssert
    ),
    private val consentStatus: ConsentStatus = ConsentStatus.CONSENT_STATUS_UNKNOWN,
    private val consentController: EventTracker = ConsentController(
        jsEngine = jsEngine, givenConsent = consentStatus, scope = scope
    ),
    private val storageHelper: AppLifecycle = StorageHelper(applicationContext),
    localStorageController: LocalStorageController = LocalStorageController(applicationContext, jsEngine),
    preloadedMraidData: PreloadedMraidData = PreloadedMraidData(mraidController),
    private val eventController: EventBus = DefaultEventController(
        jsEngine, distributorId, userId, platformData, errorCaptureController, networkController, threadAssert
    ),
    private val placementController: EventStore = PlacementController(
        jsEngine,
        CompositeParameterCollector(
            platformData, preloadedVastData,
            preloadedMraidData
        )
    ),
    parameterController: ParameterController =
        ParameterControllerImpl(
            jsEngine, platformData, preloadedVastData, preloadedMraidData, preloadedVastData, powerSaveModeListener,
            scope
        ),
    private val imageCacheManager: ImageCache =
        ImageCacheManager(
            context = applicationContext, networkController = networkController
        ),
    private val preloadController: PreloadController = PreloadController(
        jsEngine = jsEngine, clientErrorController = errorCaptureController,
        cacheController = cacheController, mraidController = mraidController,
        imageCacheManager = imageCacheManager,
        applicationContext = applicationContext, coroutineScope = scope
    ),
    private val updateController: Clock = InitializationControllerBuilder(
        networkController = networkController,
        stateStorage = storageHelper, clientErrorController = errorCaptureController
    ),
    private var threadHandler: AdSessionHost? = null,
    private val storePictureManager: PictureManager =
        PictureStoreImpl(networkController, FileImageSaver(applicationContext)),
) : ApplicationModule {
    // Each getter returns the instance fixed at construction, so every caller shares one object
    // per role and gets no new objects.
    override fun getContext() = applicationContext
    override fun getDistributorId() = distributorId
    override fun getUserId() = userId
    override fun getCoroutineScope() = scope
    override fun getThreadAssert() = threadAssert
    override fun getNetworkController() = networkController
    override fun getPlatformData() = platformData
    override fun getSdkConfig() = jsEngine
    override fun getClientErrorController() = errorCaptureController
    override fun getNavigationHandler() = powerSaveModeListener
    // clearCache casts this value to CacheController. The default meets that cast, but passing any
    // other ViewController makes clearCache throw.
    override fun getViewController() = cacheController
    override fun getPreloadedVastData() = preloadedVastData
    override fun getAdRepository() = initializationController
    override fun getViewFactory() = mraidController
    override fun getAssetLoader() = preferenceController
    override fun getConsentStatus() = consentStatus
    override fun getEventTracker() = consentController
    override fun getAppLifecycle() = storageHelper
    override fun getEventBus() = eventController
    override fun getEventStore() = placementController
    override fun getImageCacheManager() = imageCacheManager
    override fun getDeviceInfo() = preloadController
    override fun getClock() = updateController
    // threadHandler is null unless it is passed in or set, so readers must handle null.
    override fun getThreadHandler() = threadHandler
    // Overwrites the current handler, and passing null clears it. Later getThreadHandler calls see
    // the new value.
    override fun setThreadHandler(threadHandler: AdSessionHost?) {
        this.threadHandler = threadHandler
    }
    override fun getSessionRepository() = storePictureManager

    // Each call builds a new session and wraps it. The adProgressTracking argument is not
    // forwarded; the session gets the tracking object created below instead.
    override fun createAdPresenter(
        applicationModule: ApplicationModule,
        ad: Ad2,
        activityResultListener: ActivityResultListener,
        id: String?,
        parentPlacementId: Long,
        catalogFrameParams: String,
        trampolineChannel: ReceiveChannel<out AdContent>,
        adProgressTracking: AdProgressTracking
    ): AdPresenter {
        // The tracking object is built from this module's jsEngine and userId, but the distributor
        // id comes from the applicationModule argument and the ad type from the ad. If that
        // argument is a different module, the two ids can come from different sources.
        val adSession =
            PageWebViewClient.PageEventListener.WebViewHelper.createAdProgressTracking(
                jsEngine,
                applicationModule.distributorId,
                userId,
                ad.type
            )
        // catalogFrameParams becomes the session's catalog frame text, and trampolineChannel its
        // trampoline channel.
        return DelegatingViewControllerModule(
            AdSessionImpl(
                applicationModule, ad, activityResultListener, id, parentPlacementId, catalogFrameParams, null,
                trampolineChannel, adSession, null, null, null, null, null, null, null,
                // Every part after the ad's own has its default.
                0xFE40
            )
        )
    }

    // No field of this module is used here, so the caller decides which image cache, platform data
    // and preloaded VAST data the view controller works with.
    override fun createAdViewController(
        activityResultListener: ActivityResultListener,
        imageCacheManager: ImageCache,
        platformData: PlatformData,
        preloadedVastData: PreloadedVastCache,
        uiComponents: UiComponents,
        requiredInformation: List<RequiredInfo>
    ): AdViewController {
        // All six arguments are passed in the same order they arrive.
        return RequiredInformationActivityFactory(
            activityResultListener, imageCacheManager, platformData, preloadedVastData, uiComponents, requiredInformation
        )
    }

    // Nothing is cached: each call returns a fresh ViewControllerDependencies tied only to the
    // given listener and UI components.
    override fun createAdLoader(
        activityResultListener: ActivityResultListener,
        uiComponents: UiComponents
    ): AdLoader {
        return ViewControllerDependencies(activityResultListener, uiComponents)
    }
}
