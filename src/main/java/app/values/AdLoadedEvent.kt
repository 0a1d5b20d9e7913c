package app.values

/** Posted on the EventBus when a native ad has loaded, so the home feed can take more. */
class AdLoadedEvent
