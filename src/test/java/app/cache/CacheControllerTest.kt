/*
 * Checks that CacheController's ad and asset journals reach disk: a new controller on the same
 * context, once initialized, sees the same ads, URLs and asset state. commit adds an ad entry and
 * commits an asset that lists the ad, so one asset can belong to several ads. Removing an ad drops
 * its asset only when no other ad still lists it. clearCache empties both journals and the disk
 * cache.
 */
package app.cache

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.imagecache.ClientErrorType
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import com.hyprmx.android.sdk.assert_.DefaultThreadAssert
import com.hyprmx.android.sdk.network.HttpNetworkController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheControllerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Discards every reported client error; these tests check only cache state.
     */
    private val clientErrorController = object : ClientErrorControllerIf {
        override fun sendClientError(hyprMXErrorType: ClientErrorType, errorMessage: String, severity: Int) {}
    }

    /**
     * Each call builds a new controller with its own Job-backed scope. The tests call initialize
     * on each one before use, which is where the journals are read back.
     */
    private fun newController() = CacheController(
        clientErrorController, context, HttpNetworkController(context),
        scope = CoroutineScope(Job()), assert = DefaultThreadAssert()
    )

    /**
     * The ad is added before its asset, and cacheComplete marks the asset as fully stored.
     */
    private suspend fun CacheController.commit(adId: String, assetUrl: String) {
        addAdToCache(adId, getAdCacheEntity(adId).apply { url = "https://ads.test/$adId.xml" })
        commitAsset(assetUrl, getAssetCacheEntity(assetUrl).apply { adsToPreloadIdSet.add(adId); cacheComplete = true })
    }

    @Test
    fun journalsSurviveARestartAndAnAssetGoesWithItsLastAd() = runBlocking {
        val first = newController()
        first.initialize()
        first.commit("ad1", "https://ads.test/video.mp4")
        // ad1 and ad2 share one video URL, so a single asset entry lists both.
        first.commit("ad2", "https://ads.test/video.mp4")
        first.commit("ad3", "https://ads.test/other.mp4")

        val second = newController()
        second.initialize()
        assertEquals(setOf("ad1", "ad2", "ad3"), second.getAdCacheSnapshot().keys)
        assertEquals("https://ads.test/ad1.xml", second.getAdCacheEntity("ad1").url)
        assertTrue(second.findAssetByAdId("ad2")!!.cacheComplete)

        // An asset stays while another ad still wants it.
        second.removeAd("ad1")
        // After ad1 is removed, the shared asset is still found through ad2.
        assertEquals("https://ads.test/video.mp4", second.findAssetByAdId("ad2")!!.assetUrl)
        second.removeAd("ad3")
        // ad3 was the only ad on other.mp4, so its asset goes with it.
        assertNull(second.findAssetByAdId("ad3"))
        // A third controller confirms the removals were written to disk, not just held in memory.
        assertEquals(setOf("ad2"), newController().apply { initialize() }.getAdCacheSnapshot().keys)
    }

    @Test
    fun clearCacheEmptiesBothJournalsAndTheDiskCache() = runBlocking {
        val controller = newController()
        controller.initialize()
        controller.commit("ad1", "https://ads.test/video.mp4")
        val disk = controller.diskLruCacheHelper
        assertTrue(disk.putToDiskCache("asset", "video bytes".byteInputStream()))
        // 11 is the byte length of "video bytes".
        assertEquals(11L, disk.getLength("asset"))

        // clearCache returns true when it succeeds, and the disk key is gone right after.
        assertTrue(controller.clearCache())
        assertFalse(disk.containsKeyDiskCache("asset"))
        val restarted = newController()
        restarted.initialize()
        assertTrue(restarted.getAdCacheSnapshot().isEmpty())
        assertNull(restarted.findAssetByAdId("ad1"))
    }
}
