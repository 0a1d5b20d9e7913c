/*
 * Runs blocks in GlobalScope coroutines on Dispatchers.Default, each with the handler from
 * getExceptionHandler. Both Lock variants share one lazily created Mutex, so the blocks they run
 * never overlap, while runOnWorkThread skips the lock.
 */
package app.velsabex

import app.util.getExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object KarmaWorkThreadUtils {
    private val mutex by lazy {
        Mutex()
    }

    fun runOnWorkThread(block: () -> Unit) {
        GlobalScope.launch(Dispatchers.Default + getExceptionHandler()) {
            block()
        }
    }

    fun runOnWorkThreadLock(block: () -> Unit) {
        GlobalScope.launch(Dispatchers.Default + getExceptionHandler()) {
            mutex.withLock {
                block()
            }
        }
    }

    /**
     * The block may suspend while it holds the mutex, and every other locked block waits until it
     * returns.
     */
    fun runOnWorkThreadLockWithSuspend(block: suspend () -> Unit) {
        GlobalScope.launch(Dispatchers.Default + getExceptionHandler()) {
            mutex.withLock {
                block()
            }
        }
    }
}
