/*
 * Holds the shared BoxStore. Call initBoxStore before any store reads appBoxStore.
 */
package app.store

import io.objectbox.BoxStore

object GlobalDao {
    lateinit var appBoxStore: BoxStore

    fun initBoxStore(boxStore: BoxStore) {
        appBoxStore = boxStore
    }

}
