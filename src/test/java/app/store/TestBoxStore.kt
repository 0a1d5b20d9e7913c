package app.store

import app.schema.SchemaBuilder
import org.junit.Assume.assumeTrue
import java.nio.file.Files

/**
 * A store built from SchemaBuilder in a temporary folder, opened once unless the application of an
 * earlier test opened one (the stores keep their boxes for the run), and emptied before each test.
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
        listOf(GlobalDao.appBoxStore, AppData.confBox.getBox().store, AdIntervalStore.getBox().store,
            ReportEventStore.getBox().store).distinct().forEach { it.removeAllObjects() }
    }
}
