package app.vast.support

/**
 * What an ad's screen is loaded with.
 */
interface AdLoader
