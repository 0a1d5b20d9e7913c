/*
 * Keeps a single entity of type T under id 1. put with null clears the box. Otherwise, inside a
 * transaction, an id of 0 becomes 1 before put, so repeated saves overwrite one row. get scans
 * every row for id 1 and returns null if none exists.
 */
package app.store

import io.objectbox.Box

class GenericStore<T : Identifiable>(private val box: Box<T>) : Store<T> {
    override fun put(entity: T?) {
        if (entity == null) {
            clear()
        } else {
            GlobalDao.appBoxStore.runInTx { putWithDefaultId(entity) }
        }
    }

    private fun putWithDefaultId(entity: T) {
        // 单条记录固定使用 id 1
        if (entity.id == 0L) {
            entity.id = 1L
        }
        getBoxStore().put(entity)
    }

    override fun get(): T? {
        for (element in box.all) {
            if (element.id == 1L) {
                return element
            }
        }
        return null
    }

    override fun getBox(): Box<T> = box

    override fun clear() {
        box.removeAll()
    }


    fun getBoxStore(): Box<T> {
        return box
    }
}
