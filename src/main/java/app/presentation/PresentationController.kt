/*
 * Declares setting up presentation and then showing a given placement.
 */
package app.presentation

import placement.js.PlacementImpl

/**
 * Shows placements.
 */
interface PresentationController {
    fun initialize()
    fun showAd(placement: PlacementImpl)
}
