/*
 * Base view model with a main-thread coroutine scope cancelled in onCleared, an error channel
 * exposed under three names, and live data carrying retry requests.
 */
package ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.ErrorChannel
import app.event.Event
import com.symero.activity.base.RetryInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

open class RetryViewModel : ViewModel(), CoroutineScope by MainScope() {

    val errorChannel by lazy { ErrorChannel<Exception>() }
    /**
     * errorLiveData and channel both return the same lazily created errorChannel.
     */
    val errorLiveData get() = errorChannel
    val channel get() = errorChannel
    val retryLiveData by lazy { MutableLiveData<Event<RetryInfo>>() }

    override fun onCleared() {
        super.onCleared()
        cancel()
    }
}
