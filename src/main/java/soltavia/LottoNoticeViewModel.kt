/*
 * Relays each store status string into messageLive and, when an update arrives while the store is
 * ready, posts a one-shot visible event; the observer is registered at construction and removed in
 * onCleared.
 */
package soltavia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.symero.SymeRoApplication
import app.event.Event
import ui.RetryViewModel

class LottoNoticeViewModel : RetryViewModel() {

    val messageLive by lazy { MutableLiveData<String>() }

    val visibleLive by lazy { MutableLiveData<Event<Boolean>>() }

    private val observer by lazy { Observer<String>(::onStatusChanged) }

    init {
        SymeRoApplication.instance.store.observeForever(observer)
    }

    private fun onStatusChanged(msg: String) {
        messageLive.value = msg
        if(SymeRoApplication.instance.store.isReady()) {
            visibleLive.value = Event(true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Without this removal the forever-observer keeps this view model reachable after it is
        // cleared.
        SymeRoApplication.instance.store.removeObserver(observer)
    }
}
