package app.event

/**
 * What a view model's loading tracker posts: a request is running, or none is.
 */
sealed class EventType

object LoadingState : EventType()

object IdleState : EventType()
