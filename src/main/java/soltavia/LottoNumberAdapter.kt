/*
 * Shows the numbers 0 to 59 as rows and lets the user hold at most one of them as the selection. A
 * tap goes through handleClick, which asks isSelectable, stores the position in selectedPosition,
 * redraws that row and reports it to listener. Binding reads the same selectedPosition to enable
 * only the chosen row. consumeSelection hands the value out while clearing it, which opens the
 * list to a new pick.
 */
package soltavia

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import recycler.BaseViewHolder
import app.ui.binding.HintTextBinding
import app.util.inflateBinding
import app.util.isPositionValid

import games.money.free.scatcher.lucky.star.R

class LottoNumberAdapter :
    RecyclerView.Adapter<BaseViewHolder<HintTextBinding>>() {

    /**
     * -1 marks no selection; any value of 0 or more is the chosen row.
     */
    var selectedPosition: Int = -1

    var listener: ((Int, Boolean) -> Unit)? = null

    /**
     * Clears the selection without calling any notify method, so rows already bound keep their
     * enabled look until they are rebound.
     */
    fun consumeSelection(): Int {
        val selected = selectedPosition
        selectedPosition = -1
        return selected
    }

    fun hasSelection() = selectedPosition >= 0

    /**
     * Example: with 5 chosen, tapping 5 is allowed again and tapping 7 is refused; with nothing
     * chosen, any row is allowed.
     */
    fun isSelectable(position: Int): Boolean {
        return if (selectedPosition == position) {
            true
        } else {
            // you can select this item cause nothing is checked
            // otherwise have to first unCheck selected one.
            !hasSelection()
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<HintTextBinding>, position: Int) {
        if (holder.isPositionValid()) {
            holder.adapterPosition.run {
                val adapterPosition = this
                val string = this.toString()
                holder.binding.run {
                    setText(string)
                    // The row shows its own position as text and is enabled only when it is the
                    // selected one.
                    setEnabled(adapterPosition == selectedPosition)
                    setVisible(true)
                    executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<HintTextBinding> {
        parent.inflateBinding<HintTextBinding>(R.layout.item_lotto_number)
            .run {
                val holder = BaseViewHolder(this)

                holder.itemView.setOnClickListener {
                    holder.handleClick(this@LottoNumberAdapter)
                }

                return holder
            }

    }

    /**
     * Matches the 60 values 0 to 59 in SoltaViaViewModel.numbers.
     */
    override fun getItemCount(): Int = 60

    private fun BaseViewHolder<HintTextBinding>.handleClick(adapter: LottoNumberAdapter) {
        if (isPositionValid()) {
            adapterPosition.run {
                if (adapter.isSelectable(this)) {
                    adapter.selectedPosition = this
                    adapter.notifyItemChanged(this)
                    // A position was just stored, so every call made here passes true as the
                    // second argument.
                    adapter.listener?.invoke(this, adapter.hasSelection())
                }
            }
        }
    }
}
