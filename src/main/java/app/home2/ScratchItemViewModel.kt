/*
 * Wraps each posted GameItemScratcheModel in a new Event on a lazily created LiveData, one Event
 * per postItem call.
 */
package app.home2

import androidx.lifecycle.MutableLiveData
import com.symero.spi.model.GameItemScratcheModel
import app.event.Event
import ui.RetryViewModel

class ScratchItemViewModel : RetryViewModel() {

    private val lazyLiveData = lazy { MutableLiveData<Event<GameItemScratcheModel>>() }
    val liveData: MutableLiveData<Event<GameItemScratcheModel>>
        get() = lazyLiveData.value

    fun postItem(item: GameItemScratcheModel) {
        // Setting value must be done on the main thread.
        liveData.value = Event(item)
    }
}
