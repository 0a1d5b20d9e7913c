package app.vast

/**
 * What an ad shows; the trampoline channel carries it.
 */
interface AdContent {
    val mediaAssetURL: String?
}
