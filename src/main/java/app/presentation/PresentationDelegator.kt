package app.presentation

/**
 * The controller that presentation hands placements back to.
 */
interface PresentationDelegator
