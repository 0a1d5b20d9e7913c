package initialization

/**
 * How the core script's initialization ended.
 */
sealed class InitializationResult {
    class Success(val placementJSON: String) : InitializationResult()

    class Failure(val error: String) : InitializationResult()

    /** The server refused this core (406): go back to the bundled one. */
    object UpgradeRequired : InitializationResult()

    /** A newer core is to be loaded from [url]. */
    class UpdateRequired(val url: String, val version: Int, val revision: Int) : InitializationResult()
}
