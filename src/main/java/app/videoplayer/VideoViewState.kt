package app.videoplayer

/**
 * What the video player's screen reports.
 */
sealed class VideoViewState {
    object Play : VideoViewState()
    class VisibilityChanged(val visibility: Int) : VideoViewState()
    object BackRequested : VideoViewState()
    object CloseRequested : VideoViewState()
    object Completed : VideoViewState()
    object ToggleControls : VideoViewState()
}
