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
import app.imagecache.ImageCacheManager
import app.imagecache.PictureManager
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
import cl.r_2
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
 * Composition root for the SDK. Kotlin evaluates default arguments in declaration order, so each
 * default may only use parameters declared above it; moving a parameter below one of its users
 * stops that default from compiling. A caller can replace any dependency, and the defaults below
 * it are then built on the replacement.
 */
class HyprMXApplicationModule(
    override val applicationContext: Context,
    override val distributorId: String,
    override val userId: String,
    override val scope: CoroutineScope =
        MainScope() + CoroutineName("HyprMXController"),
    override val threadAssert: ThreadAssert = DefaultThreadAssert(),
    override val networkController: NetworkController = HttpNetworkController(applicationContext),
    override val platformData: PlatformData =
        PlatformData(applicationContext, distributorId, userId, threadAssert = threadAssert),
    override val jsEngine: JsEngine = WebViewEngine(applicationContext).apply {
        /**
         * The WebView is assigned before its settings are touched, since the settings and chrome
         * client below are read through this property.
         */
        webview = WebView(applicationContext)
        webview.settings.apply {
            // Without JavaScript the WebView runs no script, so the engine could not evaluate any
            // code.
            javaScriptEnabled = true
            // DOM storage gives scripts in this WebView access to localStorage and sessionStorage.
            domStorageEnabled = true
        }
        /**
         * The chrome client is handed the engine itself, so console output from the WebView goes
         * back to this engine.
         */
        webview.webChromeClient = ConsoleLoggingChromeClient(this)
    },
    override val errorCaptureController: ClientErrorControllerIf =
        ClientErrorController(
            platformData = platformData,
            jsEngine = jsEngine,
            networkController = networkController,
            threadAssert = threadAssert,
            coroutineScope = scope
        ).also {
            (jsEngine as WebViewEngine).errorController = it
            // The error controller needs jsEngine and threadAssert to be built first, so it is
            // attached to both here, after its own construction. A jsEngine supplied by the caller
            // must be a WebViewEngine, or this cast throws ClassCastException.
            threadAssert.setClientErrorController(it)
        },
    override val powerSaveModeListener: NavigationHandler = DefaultPowerSaveModeListener(
        applicationContext,
        applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager,
        scope
    ),
    override val cacheController: ViewController = CacheController(
        context = applicationContext,
        networkController = networkController,
        clientErrorController = errorCaptureController,
        threadAssert = threadAssert,
        coroutineScope = scope
    ),
    override val preloadedVastData: PreloadedVastCache =
        VastCache(cacheController),
    override val initializationController: AdRepository =
        InitializationController(
            sdkConfig = jsEngine, platformData = platformData,
            clientErrorController = errorCaptureController, context = applicationContext,
            coroutineScope = scope, threadAssert = threadAssert
        ),
    override val mraidController: PreloadCache = PreloadCache(
        context = applicationContext,
        clientErrorController = errorCaptureController,
        parameters = CompositeParameterCollector(
            platformData
        ),
        navigationHandler = powerSaveModeListener,
        threadAssert = threadAssert
    ),
    override val preferenceController: AssetLoader = PreferencesController(
        applicationContext, jsEngine, scope, threadAssert
    ),
    override val consentStatus: ConsentStatus = ConsentStatus.CONSENT_STATUS_UNKNOWN,
    override val consentController: EventTracker = ConsentController(
        jsEngine = jsEngine, consentStatus = consentStatus, coroutineScope = scope
    ),
    override val storageHelper: AdSessionController = StorageHelper(applicationContext),
    localStorageController: LocalStorageController = LocalStorageController(applicationContext, jsEngine),
    preloadedMraidData: PreloadedMraidData = PreloadedMraidData(mraidController),
    override val eventController: EventBus = DefaultEventController(
        jsEngine, distributorId, userId, platformData, errorCaptureController, networkController, threadAssert
    ),
    override val placementController: EventStore = PlacementController(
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
    override val imageCacheManager: ImageCache =
        ImageCacheManager(
            context = applicationContext, networkController = networkController
        ),
    override val preloadController: PreloadController = PreloadController(
        jsEngine = jsEngine, clientErrorController = errorCaptureController,
        viewControllerCache = cacheController, preloadCache = mraidController,
        imageCacheManager = imageCacheManager,
        context = applicationContext, coroutineScope = scope
    ),
    override val updateController: Clock = InitializationControllerBuilder(
        networkController = networkController,
        stateStorage = storageHelper, clientErrorController = errorCaptureController
    ),
    override var threadHandler: AdSessionHost? = null,
    override val storePictureManager: PictureManager =
        PageWebViewClient.PageEventListener.WebViewHelper.createConnectivityMonitor(networkController, applicationContext),
) : ApplicationModule {

    // Builds the presenter for one ad. A fresh JS session is created for each call, keyed by the
    // ad's type, and handed to the session object that the presenter wraps.
    override fun createAdPresenter(
        applicationModule: ApplicationModule,
        ad: Ad2,
        activityResultListener: ActivityResultListener,
        id: String?,
        parentPlacementId: Long,
        catalogFrameParams: String,
        trampolineChannel: r_2<out AdContent>,
        adProgressTracking: AdProgressTracking
    ): AdPresenter {
        // The session must exist before AdSessionImpl is built, because it is a constructor
        // argument.
        val adSession =
            PageWebViewClient.PageEventListener.WebViewHelper.createJsSession(
                jsEngine,
                applicationModule.distributorId,
                userId,
                ad.type
            )
        // catalogFrameParams is stored as the session's name, and trampolineChannel becomes its
        // result channel.
        return DelegatingViewControllerModule(
            AdSessionImpl(
                applicationModule = applicationModule,
                placement = ad,
                activityResultListener = activityResultListener,
                id = id,
                parentPlacementId = parentPlacementId,
                name = catalogFrameParams,
                resultChannel = trampolineChannel,
                jsSession = adSession
            )
        )
    }

    // Builds the view controller from the caller's arguments, not from this module's own fields of
    // the same names.
    override fun createAdViewController(
        activityResultListener: ActivityResultListener,
        imageCacheManager: ImageCache,
        platformData: PlatformData,
        preloadedVastData: PreloadedVastCache,
        uiComponents: UiComponents,
        requiredInformation: List<RequiredInfo>
    ): AdViewController {
        return RequiredInformationActivityFactory(
            activityResultListener = activityResultListener,
            imageCacheManager = imageCacheManager,
            preloadedVastData = preloadedVastData,
            platformData = platformData,
            presenterListener = uiComponents,
            requiredInformationList = requiredInformation
        )
    }

    // Builds the loader from only the result listener and UI components.
    override fun createAdLoader(
        activityResultListener: ActivityResultListener,
        uiComponents: UiComponents
    ): AdLoader {
        return ViewControllerDependencies(
            activityResultListener = activityResultListener,
            presenterListener = uiComponents
        )
    }
}
