package utility

/**
 * Watches the connection while an ad shows.
 */
interface ConnectionMonitor
