package app.vast.support

/**
 * Builds the screens of one ad.
 */
interface AdViewController
