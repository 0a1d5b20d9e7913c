package app.store

import db.EntityBox

interface Store<T : Identifiable> {

    /**
     * The implementations here treat a null entity as clear().
     */
    fun put(entity: T?)

    fun get(): T?

    fun getBox(): EntityBox<T>

    fun clear()
}
