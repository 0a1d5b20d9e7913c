package tracking

/**
 * Records the time spent on an ad's pages.
 */
interface PageTimeRecorder
