package app.vast.support

/**
 * The presenter of one ad.
 */
interface AdPresenter
