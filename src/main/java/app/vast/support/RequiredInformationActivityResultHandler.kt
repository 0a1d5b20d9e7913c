package app.vast.support

/**
 * Takes the answers of the required-information screen.
 */
interface RequiredInformationActivityResultHandler
