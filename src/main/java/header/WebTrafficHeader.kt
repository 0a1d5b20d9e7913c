package header

/**
 * The header shown above a web-traffic ad.
 */
class WebTrafficHeader
