package app.store

import app.schema.SchemaBuilder
import org.junit.Assume.assumeTrue
import java.nio.file.Files

/**
 * One store built from SchemaBuilder in a temporary folder, opened once (the stores keep their
 * boxes) and emptied before each test.
 */
object TestBoxStore {
    fun openEmpty() {
        assumeTrue(
            "ObjectBox ships no arm64 Linux library",
            System.getProperty("os.arch") in setOf("amd64", "x86_64")
        )
        if (!opened) {
            val dir = Files.createTempDirectory("objectbox").toFile().apply { deleteOnExit() }
            GlobalDao.initBoxStore(SchemaBuilder.createStore().directory(dir).build())
            opened = true
        }
        GlobalDao.appBoxStore.removeAllObjects()
    }

    private var opened = false
}
