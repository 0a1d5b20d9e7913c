package app.store

import app.schema.SchemaBuilder
import org.junit.Assume.assumeTrue
import java.nio.file.Files

/**
 * A store built from SchemaBuilder in a temporary folder, opened once unless the application of an
 * earlier test opened one, and emptied before each test. The stores keep their boxes for the run,
 * each bound to the store current when it was first read (an earlier test's application may have
 * opened another since), so every store that a box is bound to is emptied.
 */
object TestBoxStore {
    fun openEmpty() {
        assumeTrue(
            "ObjectBox ships no arm64 Linux library",
            System.getProperty("os.arch") in setOf("amd64", "x86_64")
        )
        if (runCatching { GlobalDao.appBoxStore }.isFailure) {
            val dir = Files.createTempDirectory("objectbox").toFile().apply { deleteOnExit() }
            GlobalDao.initBoxStore(SchemaBuilder.createStore().directory(dir).build())
        }
        val appDataStores = AppData::class.java.methods.filter { Store::class.java.isAssignableFrom(it.returnType) }
            .map { (it.invoke(AppData) as Store<*>).getBox().store }
        (appDataStores + listOf(GlobalDao.appBoxStore, AdIntervalStore.getBox().store, ReportEventStore.getBox().store))
            .distinct().forEach { it.removeAllObjects() }
    }
}
