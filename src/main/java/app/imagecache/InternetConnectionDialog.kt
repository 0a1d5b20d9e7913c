package app.imagecache

/**
 * The dialog an ad shows when the connection is lost.
 */
interface InternetConnectionDialog
