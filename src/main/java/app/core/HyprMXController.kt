package app.core

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import analytics.DefaultEventController
import app.cache.CacheController
import app.om.AdSessionManager
import app.presentation.DefaultPresentationController
import app.presentation.PresentationController
import app.presentation.PresentationDelegator
import com.hyprmx.android.sdk.consent.ConsentStatus
import com.hyprmx.android.sdk.core.HyprMXState
import com.hyprmx.android.sdk.placement.Placement
import com.hyprmx.android.sdk.utility.HyprMXLog
import initialization.InitializationDelegator
import initialization.InitializationResult
import initialization.UpdateResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import org.json.JSONException
import placement.js.PlacementImpl
import parameters.CompositeParameterCollector
import java.io.FileNotFoundException
import kotlin.coroutines.CoroutineContext

/**
 * Controls loading and showing placements and loading the core JS.
 */
open class HyprMXController @JvmOverloads constructor(
    context: Context,
    distributorId: String,
    userId: String,
    consentStatus: ConsentStatus,
    private val applicationModule: ApplicationModule = HyprMXApplicationModule(context.applicationContext, distributorId, userId, consentStatus = consentStatus),
) : ApplicationModule by applicationModule, InitializationDelegator, PlacementImpl.Delegate, PresentationDelegator,
    CoroutineScope {

    /**
     * Placements are added to the new store but never removed from the old one, so each placement
     * ends up in both. Adding to a Set means a placement already in the new store is not
     * duplicated.
     */
    companion object {

        /**
         * Transfers placements from one [HyprMXController] to another.  Does nothing with the old [HyprMXController].
         *
         * @param newHyprMXController The new HyprMXController to receive placements from the old HyprMXController.
         * @param oldHyprMXController The old HyprMXController that is no longer needed by the application.
         */
        internal fun transferPlacements(
            newHyprMXController: HyprMXController,
            oldHyprMXController: HyprMXController
        ) {
            //For each placement in the existing instance
            oldHyprMXController.applicationModule.eventStore.placements.forEach { placement ->
                //Attach them to the new HyprMXController
                placement.attach(newHyprMXController)
                //And make sure the new HyprMXController has them in the event store
                (newHyprMXController.applicationModule.eventStore.placements as MutableSet<PlacementImpl>).add(placement)
            }
        }

    }

    private val scope = applicationModule.coroutineScope

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Only INITIALIZATION_COMPLETE stops getPlacement from logging its warning. No other method
     * checks this value.
     */
    private var state = HyprMXState.NOT_INITIALIZED

    private lateinit var presentationController: PresentationController

    private lateinit var coreJS: String

    /**
     * Redirect carries the controller returned by a core update or rollback. Success and Failure
     * carry nothing.
     */
    sealed class InitResult {
        class Redirect(val hyprMXController: HyprMXController) : InitResult()
        object Success : InitResult()
        object Failure : InitResult()
    }

    /**
     * Initializes the HyprMXController with the current modules.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    suspend fun initialize(coreJSFilePath: String? = null): InitResult {
        // Set first, so every failure return below moves the state out of INITIALIZING.
        setState(HyprMXState.INITIALIZING)

        // Assigned before anything that can reach applyPlacements. That method calls
        // presentationController.initialize(), and the lateinit field would throw if it were still
        // unset.
        presentationController = DefaultPresentationController(
            applicationModule,
            distributorId,
            clientErrorController,
            context,
            sdkConfig,
            this,
            platformData,
            navigationHandler,
            threadAssert,
            coroutineScope
        )

        (appLifecycle as StorageHelper).deleteSharedJSIfSdkVersionUpdated()

        // When an argument is given, its value is used as the core JS itself, not read from disk.
        // Only FileNotFoundException is caught; any other exception reaches the caller.
        try {
            coreJS = coreJSFilePath ?: (appLifecycle as StorageHelper).getCoreJSFromFile()
        } catch (ex: FileNotFoundException) {
            HyprMXLog.e("Failed to find file exception: ${ex.localizedMessage}")
            setState(HyprMXState.INITIALIZATION_FAILED)
            return InitResult.Failure
        }

        val jsSuccess = (sdkConfig as WebViewEngine).loadSharedJs(coreJS)
        if (!jsSuccess) {
            HyprMXLog.e("There was a failure loading the shared JS")
            setState(HyprMXState.INITIALIZATION_FAILED)
            return InitResult.Failure
        }

        HyprMXLog.d("Shared JS successfully loaded")

        //Platform data needs to get initialized before the initBase
        platformData.initialize(context)

        //Init cache
        initCache()

        //Start analyticsstore
        eventTracker.initialize()

         //Build device info map
        deviceInfo.initialize()

        // A null argument means a normal start, which may lead to an upgrade or rollback. A given
        // core takes the upgrade path, which refuses any further upgrade or rollback.
        val result = if (coreJSFilePath == null) initializeBase() else initializeFromUpgrade()

        when (result) {
            is InitResult.Failure -> {
                setState(HyprMXState.INITIALIZATION_FAILED)
            }
            else -> {
                setState(HyprMXState.INITIALIZATION_COMPLETE)
                if (coreJSFilePath != null) {
                    HyprMXLog.d("writeCoreJSToFile")
                    // The same string that was loaded as the core is persisted here, so later
                    // normal starts read it back from the file.
                    val writeSuccess = (appLifecycle as StorageHelper).writeToCoreJSFile(coreJSFilePath)
                    if (!writeSuccess) {
                        //Write failed.  Return failure
                        HyprMXLog.e("There was a failure storing the core to disk")
                        setState(HyprMXState.INITIALIZATION_FAILED)
                        return InitResult.Failure
                    }
                    HyprMXLog.d("Successfully save update.")
                }
            }
        }

        //Check to see if the core reported errors while initializing
        if((sdkConfig as WebViewEngine).coreFailed) {
            HyprMXLog.e("Uncaught errors detected while initializing.  Returning failure.")
            setState(HyprMXState.INITIALIZATION_FAILED)
            return InitResult.Failure
        }

        return result
    }

    /**
     * Ends the view sessions, closes the view controller and releases the resources of the application module
     */
    suspend fun cleanup() {
        // Sessions are ended and the view controller closed on the Default dispatcher, away from
        // the caller's thread.
        withContext(Dispatchers.Default) {
            viewController.endAllSessions()
            viewController.close()
        }
        assetLoader.dispose()
        navigationHandler.reset()
        closeSdkConfig()
        // Kept last. This controller's coroutineContext is this same scope, so cancelling it stops
        // all work started through the controller.
        coroutineScope.cancel() //Cancels the scope to clean up all work for the application module
    }

    /**
     * Closes the SDK configuration
     */
    private fun closeSdkConfig() {
        sdkConfig.close()
    }

    /**
     * Receives the OM Partner Name, URL, and Version and uses it to instantiate an om sdk partner instance.
     *
     * @param omSdkUrl - the url passed from the core for the OMID js file.
     * @param omPartnerName - the name passed from the core for the OMID partner.
     * @param omApiVersion - the OMID API version passed from the core.
     */
    override fun initializeOmSdk(omSdkUrl: String, omPartnerName: String, omApiVersion: String) {
        // Must be called on the main thread. Each call replaces the previous threadHandler.
        threadAssert.runningOnMainThread()

        threadHandler = AdSessionManager.factory.create(context, omPartnerName, omApiVersion, omSdkUrl, networkController, threadAssert)
    }

    override fun loadPlacement(placementName: String) {
        eventStore.loadAd(placementName)
    }

    /**
     * Gets a hypr placement by name.
     */
    open fun getPlacement(placementName: String): Placement? {
        // Only warns. The lookup below still runs before initialization completes and can return
        // null.
        if (state != HyprMXState.INITIALIZATION_COMPLETE) {
            HyprMXLog.w(
                "HyprMX is not initialized.  " +
                        "Please call HyprMX.initialize " +
                        "and wait for HyprMXInitializationListener.setInitializationComplete to proceed"
            )
        }
        return eventStore.getPlacement(placementName)
    }

    override fun showPlacement(placementName: String) {
        // The name must resolve to a PlacementImpl. A null or other result makes this cast throw.
        val placement = getPlacement(placementName) as PlacementImpl

        presentationController.showAd(placement)
    }

    /**
     * Parses the placement JSON and initializes the presentation controller
     */
    fun applyPlacements(placementJSON: String) {
        // Malformed JSON is logged and swallowed, leaving whatever placements were parsed before
        // the error.
        try {
            eventStore.initializePlacements(placementJSON, this)
        } catch (e: JSONException) {
            HyprMXLog.e("Exception parsing placements")
        }
        //Init the presentation controller
        presentationController.initialize()
    }

    protected suspend fun initializeBase(): InitResult {
        val initParams = CompositeParameterCollector(platformData, preloadedVastData)
        // An upgrade or rollback hands control to another controller via Redirect. Only Success
        // applies placements here.
        return when (val result = adRepository.initialize(this, initParams)) {
            is InitializationResult.UpdateRequired -> updateJavascript(result.url, result.version.toLong())
            is InitializationResult.UpgradeRequired -> rollbackCoreJS()
            is InitializationResult.Success -> {
                applyPlacements(result.placementJSON)
                InitResult.Success
            }
            is InitializationResult.Failure -> InitResult.Failure
        }
    }

    /**
     * Controls initialization on a re-clone
     */
    private suspend fun initializeFromUpgrade(): InitResult {
        val initParams = CompositeParameterCollector(platformData, preloadedVastData)
        val result = adRepository.initialize(this, initParams)
        // This controller already runs an updated core. Another upgrade or rollback request is
        // treated as failure rather than followed, so updates cannot loop.
        when (result) {
            is InitializationResult.UpdateRequired -> {
                HyprMXLog.e("Upgrade called during upgrade.")
                return InitResult.Failure
            }
            is InitializationResult.UpgradeRequired -> {
                HyprMXLog.e("Rollback called during upgrade.")
                return InitResult.Failure
            }
            is InitializationResult.Success -> {
                applyPlacements(result.placementJSON)
                return InitResult.Success
            }
            is InitializationResult.Failure -> {
                HyprMXLog.e("Initialization failed during upgrade.")
                return InitResult.Failure
            }
        }
    }

    /**
     * Simply sets the completion event endpoint, passed from the core, on the event controller
     */
    override fun sendCompletionEvent(completionEndpoint: String) {
        (eventBus as DefaultEventController).setCompletionEndpoint(completionEndpoint)
    }

    private suspend fun updateJavascript(scriptUrl: String, version: Long): InitResult {
        // Any result other than Redirect falls back to the current core. handleFailure can still
        // succeed, in which case its placements are applied as usual.
        return when (val result = clock.updateCore(scriptUrl, this, consentStatus, version)) {
            is UpdateResult.Redirect -> InitResult.Redirect(result.hyprMXController)
            else -> {
                when(val fallbackResult = adRepository.upgradeFailed("Could not go to the new version")){
                    is InitializationResult.Success -> {
                        applyPlacements(fallbackResult.placementJSON)
                        InitResult.Success
                    }

                    else -> {
                        InitResult.Failure
                    }
                }

            }
        }
    }

    internal suspend fun rollbackCoreJS(): InitResult {
        // Unlike updateJavascript, there is no fallback here. Anything but Redirect fails.
        return when (val result = clock.rollbackCore(this, consentStatus)) {
            is UpdateResult.Redirect -> InitResult.Redirect(result.hyprMXController)
            else -> InitResult.Failure
        }
    }

    /**
     * Simply sets the duration update endpoint, passed from the core, on the event controller
     */
    override fun sendDurationUpdate(durationUpdateEndpoint: String) {
        (eventBus as DefaultEventController).setDurationUpdateEndpoint(durationUpdateEndpoint)
    }

    /**
     * Simply sets the sharing endpoint, passed from the core, on the event controller
     */
    override fun sendSharingEvent(sharingEndpoint: String) {
        (eventBus as DefaultEventController).setSharingEndpoint(sharingEndpoint)
    }

    /**
     * Saves the initialization parameters to disk
     * @param distributorId The distributor id
     * @param userId the user id
     */
    private suspend fun saveInitializationData(distributorId: String, userId: String) {
        withContext(Dispatchers.Default) {
            // These are the same preferences and keys that deleteCacheIfDistIdOrUserIdChanged
            // compares against. apply() writes to disk asynchronously.
            val sharedPrefs = context.getSharedPreferences("hyprmx_prefs_internal", Context.MODE_PRIVATE)
            sharedPrefs.edit()
                .putString("distributor_id", distributorId)
                .putString("user_id", userId)
                .apply()
        }
    }

    /**
     * Incremental cache controller.
     */
    private suspend fun initCache() {
        // Order matters. The cache controller is initialized before either check can clear it, and
        // the ids are saved only after the comparison has read the old values.
        (viewController as CacheController).initialize()
        withContext(Dispatchers.IO) {
            deleteCacheIfDistIdOrUserIdChanged(distributorId, userId)
            deleteCacheIfVastCacheVersionUpdated()
            saveInitializationData(distributorId, userId)
        }
    }

    /**
     * Deletes the cache if the distributor id or user id have changed
     * @param distributorId The new distributor id
     * @param userId The new user id
     */
    private suspend fun deleteCacheIfDistIdOrUserIdChanged(distributorId: String, userId: String) {
        withContext(Dispatchers.Default) {
            val sharedPrefs = context.getSharedPreferences("hyprmx_prefs_internal", Context.MODE_PRIVATE)
            val storedDistributorId = sharedPrefs.getString("distributor_id", null)
            val storedUserId = sharedPrefs.getString("user_id", null)
            // On first run both stored values are null. Any non-null id then differs, so the cache
            // is cleared once.
            if (distributorId != storedDistributorId || userId != storedUserId) {
                HyprMXLog.d("Clearing cache because distributor id or user id was changed.")
                (viewController as CacheController).clearCache()
                sharedPrefs.edit()
                    .putString("distributor_id", distributorId)
                    .putString("user_id", userId)
                    .apply()
            }
        }
    }

    /**
     * Deletes cache  if the vast cache version has changed.
     */
    private suspend fun deleteCacheIfVastCacheVersionUpdated() {
        withContext(Dispatchers.Default) {
            val sharedPrefs = context.getSharedPreferences("hyprmx_prefs_internal", Context.MODE_PRIVATE)
            // A missing key reads as 0, which differs from 3. A fresh install therefore clears the
            // cache once and stores 3; later runs skip the clear until the constant changes.
            val vastCacheVersion =
                sharedPrefs.getInt("vast_cache_version", 0)
            HyprMXLog.d("Saved HYPRMX_VAST_CACHE_VERSION: $vastCacheVersion")
            HyprMXLog.d("Current HYPRMX_VAST_CACHE_VERSION: 3")
            if (vastCacheVersion != 3) {
                (viewController as CacheController).clearCache()
                sharedPrefs.edit()
                    .putInt("vast_cache_version", 3)
                    .apply()
            }
        }
    }

    /**
     * Changes the internal initialization state.
     */
    private fun setState(state: HyprMXState) {
        // Any state may follow any other. Transitions are only logged, not validated.
        HyprMXLog.d("Initialization Status transitioning from ${this.state} to $state")
        this.state = state
    }

}
