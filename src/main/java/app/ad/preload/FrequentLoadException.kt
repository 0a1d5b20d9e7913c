/*
 * Failure that makes preloaders block the placement for thirty minutes.
 */
package app.ad.preload

class FrequentLoadException : KarmaException(1002, "ad load too frequently")
