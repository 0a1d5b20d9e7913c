package app.values

/** Posted on the EventBus after the stored login info (the user's balances) changed. */
class LoginInfoChangedEvent
