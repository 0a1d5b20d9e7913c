/*
 * Every 200 ms, pushes the remaining playback time, duration minus current position, to the
 * controller's countdown until the given scope stops being active.
 */
package app.videoplayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class CountdownCoroutine(private val presenter: VideoPlayerPresenter) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            presenter.videoPlayerView.videoController?.setCountdown(
                    presenter.videoPlayerView.videoView.duration - presenter.videoPlayerView.videoView.currentPosition)
            delay(200)
        }
    }
}
