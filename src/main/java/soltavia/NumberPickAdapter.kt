/*
 * Shows the numbers 0 to 59 as a grid of tappable items and records which ones the user picks, up
 * to limit. The picking rules and state live in a private NumberSelection. The adapter reads that
 * selection when binding each item and writes to it from the click handler. After a change it
 * redraws the tapped item and reports the change through onSelectionChanged.
 */
package soltavia

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import games.money.free.scatcher.lucky.star.R

import app.ui.binding.HintTextBinding

import recycler.BaseViewHolder

import app.util.inflateBinding
import app.util.isPositionValid

class NumberPickAdapter(val limit: Int = 5) :
    RecyclerView.Adapter<BaseViewHolder<HintTextBinding>>(),
    NumberSelector {
    private val selection = NumberSelection(limit)
    val selectedNumbers get() = selection.selectedNumbers
    val numbers get() = selection.numbers
    var onSelectionChanged: ((Int, Boolean) -> Unit)? = null

    override fun getItemCount() = numbers.size

    /**
     * The label is the adapter position, which is also the number because numbers holds 0 to 59 in
     * order. The hint part is shown only when limit is 1.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<HintTextBinding>, position: Int) {
        if (holder.isPositionValid()) {
            val pos = holder.adapterPosition
            holder.binding.apply {
                setText(pos.toString())
                setEnabled(isSelected(position))
                setVisible(limit == 1)
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<HintTextBinding> {
        val holder =
            BaseViewHolder<HintTextBinding>(
                parent.inflateBinding(
                    R.layout.item_lotto_number
                )
            )
        holder.itemView.setOnClickListener { v ->
            if (holder.isPositionValid()) {
                val pos = holder.adapterPosition
                // At the limit only an already picked number passes, so a full selection can
                // shrink but not grow. select toggles, so tapping a picked number removes it, and
                // isFull then tells the listener whether the limit is still reached.
                if (canSelect(pos)) {
                    select(pos)
                    notifyItemChanged(pos)
                    onSelectionChanged?.invoke(pos, isFull)
                }
            }
        }
        return holder
    }

    override fun fillRandom(includesIn: List<Int>?) {
        selection.fillRandom(includesIn)
    }

    val isFull get() = selection.isFull()

    fun canSelect(index: Int) = selection.canSelect(index)

    fun isSelected(index: Int) = selection.isSelected(index)

    fun select(index: Int) {
        selection.toggle(index)
    }

    fun deselect(index: Int) {
        selection.deselect(index)
    }

    fun toggle(index: Int) {
        if (isSelected(index)) deselect(index)
        else select(index)
    }
}
