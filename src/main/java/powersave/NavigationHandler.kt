package powersave

/**
 * Whether the device saves power.
 */
interface NavigationHandler {
    val isLowPowerEnabled: Boolean
    fun reset()
}
