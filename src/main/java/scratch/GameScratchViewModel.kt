/*
 * Builds the nine cells of a scratch card for a game item. It adds a text cell with the income
 * when fewer than three targets are needed, one image cell per target, and random filler images up
 * to nine. It then publishes the shuffled cells and the scratch model, and reports a missing group
 * config through errorChannel instead.
 */
package scratch

import androidx.lifecycle.MutableLiveData
import app.game.ScratchConfigs
import app.util.getDrawableId
import app.util.launchOnMain
import cells.ImageScratchCell
import cells.ScratchCell
import cells.TextScratchCell
import com.symero.SymeRoApplication
import com.symero.spi.model.GameItemScratcheModel
import com.symero.spi.model.ScratchItem
import com.symero.spi.model.ScratcheModel
import kotlin.random.Random
import ui.RetryViewModel

class GameScratchViewModel : RetryViewModel() {

    var gameItemLiveData: GameItemScratcheModel? = null
        private set

    val scratcheLiveData: MutableLiveData<ScratcheModel> by lazy { MutableLiveData() }

    val itemsLiveData: MutableLiveData<List<ScratchCell>> by lazy { MutableLiveData() }
    fun setGameItem(model: GameItemScratcheModel) {
        gameItemLiveData = model
        launchOnMain {
            val scratchModel = model.scratcheModel
            val groups = ScratchConfigs.findScratchGroup(scratchModel.name)
            if (groups == null) {
                errorChannel.value = NullPointerException("ScratchGroupConfig不能为空")
                return@launchOnMain
            }
            val items = ScratchConfigs.scratchItems.items
            val modes = mutableListOf<ScratchCell>()
            // For example, targetCount 2 gives one text cell plus two target images, leaving six
            // filler cells.
            if (scratchModel.targetCount < 3) {
                modes += TextScratchCell(
                    scratchModel
                        .income
                        ?.getScratchViewValueString()
                        .orEmpty()
                )
            }
            val target = SymeRoApplication.instance.getDrawableId(groups!!.targetImageResFileName)
            repeat(scratchModel.targetCount) {
                modes += ImageScratchCell(target)
            }
            // With targetCount 9 or more, no fillers are added, and the list can hold more than
            // nine cells.
            if (modes.size < 9) {
                val selectedItems = mutableSetOf<ScratchItem>()
                repeat(9 - modes.size) {
                    // Up to five draws to find an item that was not picked yet
                    var item: ScratchItem? = null
                    // If all five draws hit items already chosen, the last draw is used anyway, so
                    // a filler image can repeat.
                    for (attempt in 0 until 5) {
                        item = items.random(Random.Default)
                        if (!selectedItems.contains(item)) {
                            selectedItems.add(item)
                            break
                        }
                    }
                    val imageResId = SymeRoApplication.instance.getDrawableId(item!!.imageResFileName)
                    modes += ImageScratchCell(imageResId)
                }
            }
            // The cells are set before the model, so observers of scratcheLiveData find the cell
            // list already posted.
            itemsLiveData.value = modes.shuffled()
            scratcheLiveData.value = scratchModel
        }
    }
}
