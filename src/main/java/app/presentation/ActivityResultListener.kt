package app.presentation

/**
 * Told how an ad's screens ended.
 */
interface ActivityResultListener
