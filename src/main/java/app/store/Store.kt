package app.store

import io.objectbox.Box

interface Store<T : Identifiable> {

    /**
     * The implementations here treat a null entity as clear().
     */
    fun put(entity: T?)

    fun get(): T?

    fun getBox(): Box<T>

    fun clear()

    // Other names the callers use for get and put.
    val value: T? get() = get()
    val data: T? get() = get()
    fun load(): T? = get()
    fun findFirst(): T? = get()
    fun first(): T? = get()
    fun save(entity: T?) = put(entity)
    fun set(entity: T?) = put(entity)
}
