/*
 * Handles a MediaPlayer playback failure for a VAST ad: stops the video timer, marks the cached
 * media asset incomplete and deletes it from disk, sends a player error with the ad id, finishes
 * the video, then closes the ad. The cache work and the close run in coroutines launched on the
 * controller, so they can complete after onError has returned.
 */
package app.vast.support

import android.media.MediaPlayer
import app.cache.CacheController
import app.imagecache.ClientErrorType
import com.hyprmx.android.sdk.activity.HyprMXVastViewController
import com.hyprmx.android.sdk.analytics.AdClosedAction
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.launch

internal class VastVideoErrorListener(
    private val controller: HyprMXVastViewController
) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        HyprMXLog.e("There was an error trying to play the video.")
        controller.videoTimer.cancel()
        controller.launch {
            val cacheController = controller.viewController as CacheController
            // mediaAssetURL must be non-null here; otherwise the !! throws inside the launched
            // coroutine before the disk removal runs.
            cacheController.setAssetIncomplete(controller.adContent.mediaAssetURL!!)
            cacheController.removeAssetFromDisk(controller.adContent.mediaAssetURL!!)
        }
        controller.clientErrorController.sendClientError(
            ClientErrorType.HYPRErrorTypeVastPlayerError,
            StringBuilder("There was an error trying to play the video for ad " +
                    "id: ").append(controller.adId).toString(),
            3
        )
        controller.finishVideo()
        controller.launch {
            controller.setCloseEnabled(true)
            controller.onAdClosed(AdClosedAction.UNKNOWN)
        }
        // Returning true tells MediaPlayer the error was handled, so it does not also call its
        // OnCompletionListener.
        return true
    }
}
