/*
 * Wraps an ObjectBox box to hold a single record: writes reuse the stored id, reads take the first
 * record, and putting null empties the box.
 */
package app.store

import io.objectbox.Box

class SingleBoxStore<T : Identifiable>(private val box: Box<T>) : Store<T> {

    val boxStore: Box<T>
        get() = box

    // Keeps a single record: reuses the id of the stored one so put overwrites it
    private fun putSingle(value: T) {
        // ObjectBox treats id 0 as a new object and assigns a fresh id on put.
        if (box.isEmpty) {
            value.id = 0
            box.put(value)
        } else {
            val id = box.all.firstOrNull()?.id ?: return
            value.id = id
            box.put(value)
        }
    }

    override fun put(value: T?) {
        if (value == null) {
            clear()
        } else {
            GlobalDao.appBoxStore.runInTx { putSingle(value) }
        }
    }

    override fun get(): T? {
        return box.all.firstOrNull()
    }

    override fun clear() {
        box.removeAll()
    }

    override fun getBox(): Box<T> = box

    fun getAll(): MutableList<T> = box.all
}
