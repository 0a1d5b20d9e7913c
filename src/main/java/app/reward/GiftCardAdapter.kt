/*
 * Shows GiftCard items from an ItemStore in a RecyclerView, binding each to an item_reward_token
 * row, and reports row taps through onItemClick by adapter position. Callers supply data with
 * setItems and use getItem to turn a clicked position back into a card.
 */
package app.reward

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseViewHolder
import recycler.ItemListAdapter
import recycler.ItemStore
import app.ui.binding.GiftCardBindingBase
import app.util.inflateBinding
import app.util.isPositionValid
import com.symero.spi.model.GiftCard
import games.money.free.scatcher.lucky.star.R

class GiftCardAdapter : RecyclerView.Adapter<BaseViewHolder<GiftCardBindingBase>>(), ItemListAdapter<GiftCard> {

    private val items = ItemStore<GiftCard>()

    /**
     * Receives the adapter position current at tap time, not the position the row was bound with.
     */
    var onItemClick: ((position: Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return getSize()
    }

    override fun setItems(items: List<GiftCard>?) {
        this.items.setData(items)
    }

    override fun getItems(): List<GiftCard> {
        return items.getData()
    }

    fun getItem(pos: Int): GiftCard {
        return items.get(pos)
    }

    fun getSize(): Int {
        return items.size()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<GiftCardBindingBase>, position: Int) {
        if (holder.isPositionValid()) {
            // Reads the card by holder.adapterPosition, after the isPositionValid check, rather
            // than by the position argument.
            getItem(holder.adapterPosition).also { giftCard ->
                holder.binding.apply {
                    setGiftCard(giftCard)
                    // Applies the binding at once, so the row shows the new card in this bind pass
                    // instead of on a later frame.
                    executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<GiftCardBindingBase> {
        return parent.inflateBinding<GiftCardBindingBase>(R.layout.item_reward_token).let {
            BaseViewHolder(it)
        }.apply {
            // Set once per holder when it is created; the position is read at click time, so a
            // recycled holder reports its current row.
            itemView.setOnClickListener {
                if (isPositionValid()) {
                    onItemClick?.invoke(adapterPosition)
                }
            }
        }
    }
}
