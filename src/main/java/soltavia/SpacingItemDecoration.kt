/*
 * Gives every item the same spacing on all four sides, so neighbouring items end up twice the
 * spacing apart.
 */
package soltavia

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.velsabex.DimenConverter

/**
 * The default converts defaultSpacing() to Int, dropping any fraction.
 */
class SpacingItemDecoration(private val spacing: Int = DimenConverter.defaultSpacing().toInt()) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.apply {
            left = spacing
            right = spacing
            top = spacing
            bottom = spacing
        }
    }
}
