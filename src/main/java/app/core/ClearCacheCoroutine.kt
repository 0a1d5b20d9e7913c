/*
 * Clears the cache by casting the module's view controller to CacheController.
 */
package app.core

import app.cache.CacheController

suspend fun clearCache(applicationModule: ApplicationModule) {
    val controller = applicationModule.viewController as CacheController
    controller.clearCache()
}
