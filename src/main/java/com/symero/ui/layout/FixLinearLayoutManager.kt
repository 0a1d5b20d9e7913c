package com.symero.ui.layout

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager whose lists can be frozen and their predictive animations switched off. A
 * layout pass over an adapter that changed under it ("Inconsistency detected") is dropped instead
 * of crashing the list.
 */
class FixLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var scrollEnabled = true
    private var predictiveItemAnimations = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    fun setSupportsPredictiveItemAnimations(supports: Boolean) {
        predictiveItemAnimations = supports
    }

    override fun supportsPredictiveItemAnimations(): Boolean =
        predictiveItemAnimations && super.supportsPredictiveItemAnimations()

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()

    override fun canScrollHorizontally(): Boolean = scrollEnabled && super.canScrollHorizontally()

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
