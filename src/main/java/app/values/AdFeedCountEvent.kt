package app.values

/** Posted on the EventBus with how many native ads the home feed has room for. */
class AdFeedCountEvent(val count: Int)
