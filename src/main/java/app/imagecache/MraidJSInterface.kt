package app.imagecache

/**
 * The JavaScript interface an MRAID ad page gets as "mraidJSInterface".
 */
class MraidJSInterface
