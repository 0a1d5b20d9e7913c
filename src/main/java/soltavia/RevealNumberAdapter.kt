/*
 * Lists revealed numbers as cards, one per entry in the ItemStore, with no click handling. Items
 * are replaced through setItems and read back by index when each card is bound.
 */
package soltavia

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import games.money.free.scatcher.lucky.star.R

import app.ui.binding.ToggleCardBinding

import recycler.ItemListAdapter
import recycler.ItemStore

import recycler.BaseViewHolder

import app.util.inflateBinding
import app.util.isPositionValid

class RevealNumberAdapter : RecyclerView.Adapter<BaseViewHolder<ToggleCardBinding>>(), ItemListAdapter<RevealNumber> {
    val revealNumbers = ItemStore<RevealNumber>()

    override fun getItems(): List<RevealNumber> = revealNumbers.getItems()

    override fun setItems(items: List<RevealNumber>) = revealNumbers.set(items)

    /**
     * Each card is checked from the item's isSelected. Only the card at position 5 is enabled, and
     * the selected state is always cleared.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<ToggleCardBinding>, position: Int) {
        val binding = holder.binding
        if (holder.isPositionValid()) {
            val index = holder.adapterPosition
            val item = getItem(index)
            binding.apply {
                setChecked(item.isSelected)
                setEnabled(index == 5)
                setLabel(item.number.toString())
                setSelected(false)
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ToggleCardBinding> = BaseViewHolder(
        parent.inflateBinding(
            R.layout.item_lotto_reveal_number
        )
    )

    /**
     * The count follows the store, so it changes with whatever setItems last stored.
     */
    override fun getItemCount() = numberCount()

    fun getItem(index: Int) = revealNumbers[index]

    fun numberCount() = revealNumbers.size()
}
