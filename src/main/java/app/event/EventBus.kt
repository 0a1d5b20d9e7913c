package app.event

/**
 * Tracks a view model's requests: a start posts LoadingState and a stop posts IdleState to one
 * channel, which the screen observes to show or dismiss its loading dialog.
 */
class EventBus {

    val channel = ErrorChannel<EventType>()

    val flow get() = channel

    fun begin() {
        channel.value = LoadingState
    }

    fun end() {
        channel.value = IdleState
    }

    fun showLoading() = begin()

    fun startLoading() = begin()

    fun hideLoading() = end()

    fun stopLoading() = end()

    fun channel() = channel

    fun get() = channel

    fun events() = channel

    fun getEvents() = channel

    fun eventChannel() = channel

    fun loadingEvents() = channel
}
