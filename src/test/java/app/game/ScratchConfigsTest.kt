/*
 * Checks that ScratchConfigs finds scratch groups and their pictures in the configs the app ships.
 * The application is never created normally. The setup attaches the Robolectric context as its
 * base context and sets it as the static instance, so code that reaches the application through
 * that field gets working resources.
 */
package app.game

import android.app.Application
import android.content.Context
import com.symero.SymeRoApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScratchConfigsTest {
    private lateinit var app: SymeRoApplication

    @Before
    fun setUp() {
        // SymeRoApplication.onCreate opens the store, which arm64 can't load; the configs need only
        // its resources, so the test hands it the Robolectric context instead of creating it.
        app = SymeRoApplication()
        ReflectionHelpers.callInstanceMethod<Any>(app, "attachBaseContext",
            ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication()))
        ReflectionHelpers.setStaticField(SymeRoApplication::class.java, "instance", app)
    }

    /**
     * getIdentifier returns 0 when no drawable of that name is packaged, so a non-zero id shows
     * the picture exists.
     */
    private fun drawableId(name: String) = app.resources.getIdentifier(name, "drawable", app.packageName)

    @Test
    fun aScratchFindsItsGroupAndPicturesInTheShippedConfigs() {
        // Scratch id 123 belongs to group 24, and the shipped config holds 50 groups.
        val group = ScratchConfigs.findScratchGroup("123")!!
        assertEquals("24", group.groupId)
        assertNotEquals(0, drawableId(group.targetImageResFileName))
        assertEquals(50, ScratchConfigs.gameResConfig.scratchGroupConfigs.size)

        val items = ScratchConfigs.scratchItems.items
        assertNotEquals(0, items.size)
        // The file name is the failure message, so a missing picture is named in the report.
        items.forEach { assertNotEquals(it.imageResFileName, 0, drawableId(it.imageResFileName)) }
    }
}
