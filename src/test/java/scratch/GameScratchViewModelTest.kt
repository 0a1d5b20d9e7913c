/*
 * Builds a scratch card's nine cells through GameScratchViewModel and checks which pictures and
 * texts they get, for three targets and for fewer. setUp creates the app's own application object
 * by reflection so resource lookups work. cellsOf sets a game item, idles the main looper so both
 * LiveData values are posted, and returns the cells.
 */
package scratch

import android.app.Application
import android.content.Context
import android.os.Looper
import cells.ImageScratchCell
import cells.ScratchCell
import cells.TextScratchCell
import com.symero.SymeRoApplication
import com.symero.spi.model.GameItemScratcheModel
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.ScratcheModel
import com.symero.spi.model.AbsGameItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The nine cells a scratch card shows, built from the card and the shipped scratch configs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameScratchViewModelTest {
    private lateinit var app: SymeRoApplication

    @Before
    fun setUp() {
        // The configs need only the application's resources, so no store is opened.
        app = SymeRoApplication()
        ReflectionHelpers.callInstanceMethod<Any>(app, "attachBaseContext",
            ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication()))
        ReflectionHelpers.setStaticField(SymeRoApplication::class.java, "instance", app)
    }

    /**
     * Looks up a drawable id by name at run time; 0 means no drawable of that name exists.
     */
    private fun drawable(name: String) = app.resources.getIdentifier(name, "drawable", app.packageName)

    private fun cellsOf(targetCount: Int, income: NodelInfo): List<ScratchCell> {
        val card = ScratcheModel(id = 1, name = "123", targetCount = targetCount, income = income)
        val viewModel = GameScratchViewModel()
        viewModel.setGameItem(GameItemScratcheModel(card, AbsGameItem(0L, "20261216")))
        // Both LiveData values are read only after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        // The card itself is published unchanged.
        assertEquals(card, viewModel.scratcheLiveData.value)
        return viewModel.itemsLiveData.value!!
    }

    @Test
    fun threeTargetsFillNineCellsWithTheGroupPictureAndOtherFillers() {
        // Card "123" falls in group 24, whose target picture is scratch_target.
        val cells = cellsOf(3, NodelInfo(unit = "token", number = 500))
        val target = drawable("scratch_target")

        assertEquals(9, cells.size)
        // With three targets every cell is a picture and none is text.
        assertTrue(cells.all { it is ImageScratchCell })
        assertEquals(3, cells.count { (it as ImageScratchCell).drawableRes == target })
        val fillers = cells.map { (it as ImageScratchCell).drawableRes }.filter { it != target }
        // The fillers are real drawables, never the missing id 0.
        assertTrue(fillers.all { it != 0 })
    }

    @Test
    fun fewerThanThreeTargetsAddTheIncomeAsATextCell() {
        val income = NodelInfo(unit = "cash", number = 25)
        val cells = cellsOf(2, income)

        assertEquals(9, cells.size)
        // Exactly one text cell, holding the income's getScratchViewValueString.
        assertEquals(listOf(TextScratchCell(income.getScratchViewValueString())), cells.filterIsInstance<TextScratchCell>())
        // The two targets still use the target picture; with the text cell that leaves six other
        // cells of the nine.
        assertEquals(2, cells.count { it is ImageScratchCell && it.drawableRes == drawable("scratch_target") })
    }
}
