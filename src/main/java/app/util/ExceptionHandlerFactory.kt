/*
 * Supplies a coroutine exception handler that only prints the stack trace of uncaught exceptions;
 * the factory is a function object, so it can be handed straight to lazy.
 */
package app.util

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object ExceptionHandlerFactory : () -> CoroutineExceptionHandler {

    override fun invoke(): CoroutineExceptionHandler {
        // The companion Key registers the element under the standard handler key, where coroutine
        // contexts look for it.
        return PrintingExceptionHandler(CoroutineExceptionHandler)
    }

    class PrintingExceptionHandler internal constructor(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
}
