/*
 * One process-wide mutable map of AdLoadResult values keyed by string.
 */
package app.ad.preload

object AdRegistry {
    val registry = mutableMapOf<String, AdLoadResult>()
}
