/*
 * Coroutine helpers. asyncInScope runs work on the Default dispatcher. launchOnMain runs work on
 * Main with one shared exception handler, which ExceptionHandlerFactory creates lazily on first
 * use.
 */
package app.util

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * With lazy's default synchronized mode, every caller gets the same handler instance.
 */
private val handlerLazy = lazy(ExceptionHandlerFactory)

fun getExceptionHandler(): CoroutineExceptionHandler {
    return handlerLazy.value
}

fun <T> CoroutineScope.asyncInScope(
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
): Deferred<T> {
    return async(Dispatchers.Default, start, block)
}

fun CoroutineScope.launchOnMain(block: suspend CoroutineScope.() -> Unit): Job {
    return launch(Dispatchers.Main + getExceptionHandler(), block = block)
}
