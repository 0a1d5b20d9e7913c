package preferences

/**
 * Shares the app's preferences with the core script until disposed.
 */
interface AssetLoader {
    fun dispose()
}
