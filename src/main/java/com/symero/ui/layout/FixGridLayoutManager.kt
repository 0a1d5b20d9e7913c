/*
 * GridLayoutManager that lets callers turn off predictive item animations, which can only narrow
 * what the base class allows. It also catches an IndexOutOfBoundsException thrown during a layout
 * pass and prints its stack trace, so that pass is dropped instead of crashing the list.
 */
package com.symero.ui.layout

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * GridLayoutManager counterpart of [FixLinearLayoutManager].
 */
class FixGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    private var predictiveItemAnimations = true

    fun setSupportsPredictiveItemAnimations(supports: Boolean) {
        predictiveItemAnimations = supports
    }

    override fun supportsPredictiveItemAnimations(): Boolean =
        predictiveItemAnimations && super.supportsPredictiveItemAnimations()

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
