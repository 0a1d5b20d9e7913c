package app.values

/** Posted on the EventBus once the account is bound to Facebook. */
class BindFacebookEvent
