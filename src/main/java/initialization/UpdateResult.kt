package initialization

import app.core.HyprMXController

sealed class UpdateResult {
    /** The controller that runs the other core. */
    class Redirect(val hyprMXController: HyprMXController) : UpdateResult()

    object Failure : UpdateResult()
}
