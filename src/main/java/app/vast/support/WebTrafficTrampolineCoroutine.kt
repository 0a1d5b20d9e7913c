/*
 * Passes each item from the controller's trampoline channel to handleAdContent in arrival order,
 * suspending until the channel closes.
 */
package app.vast.support

import com.hyprmx.android.sdk.activity.HyprMXWebTrafficViewController
import kotlinx.coroutines.channels.consumeEach

internal class WebTrafficTrampolineCoroutine(
    private val controller: HyprMXWebTrafficViewController
){
    suspend fun run(){
        controller.trampolineChannel.consumeEach { content ->
            controller.handleAdContent(content)
        }
    }
}
