package app.videoplayer

/**
 * The presenter of the simple video player.
 */
interface VideoPlayerContract
