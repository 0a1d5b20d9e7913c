/*
 * Shows five result slots and fills them with numbers as they are added or toggled. Slot contents
 * live in positions, keyed by slot 0 to 4, where -1 marks a slot that was emptied. A tap passes
 * the slot's number, or -1, to listener.
 */
package soltavia

import android.util.SparseIntArray
import android.view.ViewGroup

import androidx.core.util.forEach
import androidx.recyclerview.widget.RecyclerView

import games.money.free.scatcher.lucky.star.R

import app.ui.binding.ToggleTextBinding

import recycler.BaseViewHolder

import app.util.inflateBinding
import app.util.isPositionValid

class ResultNumberAdapter : RecyclerView.Adapter<BaseViewHolder<ToggleTextBinding>>() {
    /**
     * Keys are only ever added in the order 0, 1, 2 and so on, and are never removed, so an array
     * index from indexOfValue equals its slot key.
     */
    val positions = SparseIntArray(5)
    var listener: ((Int) -> Unit)? = null
    /**
     * Takes the first slot that is absent or -1. When all five slots hold numbers, the value is
     * dropped.
     */
    fun insertNumber(value: Int) {
        (0 until 5)
            .firstOrNull { positions.get(it, -1) == -1 }
            ?.also { pos -> positions.put(pos, value) }
    }

    fun addMissing(numbers: List<Int>) {
        numbers.forEach {
            val result = positions.indexOfValue(it)
            if (result < 0)
                insertNumber(it)
        }
    }

    /**
     * Returns the numbers in slot order, skipping emptied slots.
     */
    val numbers: List<Int>
        get() =
            mutableListOf<Int>().apply {
                positions.forEach { index, value ->
                    if (value != -1) add(value)
                }
            }

    override fun onBindViewHolder(holder: BaseViewHolder<ToggleTextBinding>, position: Int) {
        if (holder.isPositionValid()) {
            holder.binding.apply {
                val index = holder.adapterPosition
                val value = positions.get(index, -1)
                setSelected(index == 5)
                setLabel(value.toString())
                setHighlighted(value != -1)
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ToggleTextBinding> {
        return BaseViewHolder<ToggleTextBinding>(
            parent.inflateBinding(
                R.layout.item_lotto_result_number
            )
        ).also { holder ->
            holder.itemView.setOnClickListener { v ->
                if (holder.isPositionValid()) {
                    val pos = holder.adapterPosition
                    val number = positions.get(pos, -1)
                    listener?.invoke(number)
                }
            }
        }
    }

    /**
     * Example: with slots {0:12, 1:30}, toggle(12) gives {0:-1, 1:30}, and a following toggle(7)
     * reuses slot 0.
     */
    fun toggle(number: Int) {
        val index = positions.indexOfValue(number)
        if (index < 0)
            insertNumber(number)
        else
            positions.put(index, -1)
    }

    override fun getItemCount() = 5
}
