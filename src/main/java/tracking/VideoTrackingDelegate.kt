package tracking

/**
 * Tracks an ad's video.
 */
interface VideoTrackingDelegate
