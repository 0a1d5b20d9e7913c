/*
 * Drives a video player screen from a channel of view-state events consumed in one coroutine. Play
 * starts the URL, a visibility change is recorded, and back, close or completion finish the
 * activity. Toggle flips the controls layout between visible and invisible. close and cancelJob
 * both cancel that coroutine, after which no further events are handled.
 */
package app.videoplayer

import android.app.Activity
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class VideoPlayerPresenter(
    val videoPlayerView: VideoPlayerView,
    private val videoURL: String,
    viewStateEvents: ReceiveChannel<VideoViewState>,
    private val scope: CoroutineScope
) : VideoPlayerContract, CoroutineScope {
    /**
     * Reuses the caller's context, so launch here runs as a child of scope's job and is cancelled
     * along with it.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    // Last visibility reported by the view.
    private var lastVisibility = VISIBLE
    private var scopeJob: Job? = null

    init {
        // consumeEach cancels the channel when the loop ends or is cancelled, so the sender cannot
        // deliver later events.
        scopeJob = launch {
            viewStateEvents.consumeEach { viewState ->
                when (viewState) {
                    VideoViewState.Play -> videoPlayerView.playVideo(videoURL)
                    is VideoViewState.VisibilityChanged -> lastVisibility = viewState.visibility
                    VideoViewState.BackRequested,
                    VideoViewState.CloseRequested,
                    VideoViewState.Completed -> close()
                    VideoViewState.ToggleControls -> videoPlayerView.controlsLayout?.let {
                        it.visibility = if (it.visibility == VISIBLE) {
                            INVISIBLE
                        } else {
                            VISIBLE
                        }
                    }
                }
            }
        }
    }

    fun close() {
        scopeJob?.cancel()
        videoPlayerView.stopPlayback()
        // Requires the video view to be created with an Activity context; any other context makes
        // this cast throw ClassCastException.
        val activity = videoPlayerView.videoView.context as Activity
        activity.finish()
    }

    fun cancelJob() {
        scopeJob?.cancel()
    }
}
