package cells

import androidx.annotation.DrawableRes

/**
 * One of the cells a scratch card shows under its mask: a picture or a line of text.
 */
sealed class ScratchCell

data class ImageScratchCell(@DrawableRes val drawableRes: Int) : ScratchCell()

data class TextScratchCell(val text: String) : ScratchCell()
