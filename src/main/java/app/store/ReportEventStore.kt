/*
 * Persists a list of ReportEvent rows. The single-entity methods delegate to a SingleBoxStore
 * wrapper. saveAll replaces the whole list in one transaction: it clears the box, resets each id
 * to 0 so put inserts new rows, then stores them. The box is fetched on first access to the
 * object, so GlobalDao must be set up first.
 */
package app.store

import com.symero.business.eventmanager.ReportEvent
import io.objectbox.Box

object ReportEventStore : Store<ReportEvent> {

    private val box: SingleBoxStore<ReportEvent> = SingleBoxStore(GlobalDao.appBoxStore.boxFor(ReportEvent::class.java))

    fun saveAll(events: List<ReportEvent>) {
        GlobalDao.appBoxStore.runInTx { saveAllSync(events) }
    }

    private fun saveAllSync(events: List<ReportEvent>) {
        clear()
        events.forEach {
            it.id = 0L
        }
        getBox().put(events)
    }

    override fun getBox(): Box<ReportEvent> {
        return box.getBox()
    }

    fun getAll(): MutableList<ReportEvent> {
        return box.getAll()
    }

    override fun clear() {
        return box.clear()
    }


    override fun get(): ReportEvent? {
        return box.get()
    }

    override fun put(entity: ReportEvent?) {
        return box.put(entity)
    }
}
