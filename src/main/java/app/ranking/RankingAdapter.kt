/*
 * Shows each leaderboard entry as a row built from the item_ranking layout, with the entries kept
 * in an ItemStore. onCreateViewHolder inflates a RankItemBinding and wraps it in a BaseViewHolder.
 * onBindViewHolder then looks up the entry and sets it on that binding. setItems only replaces the
 * stored list, so the caller must notify the adapter afterwards.
 */
package app.ranking

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RankItemBinding
import app.util.inflateBinding
import app.util.isPositionValid
import com.symero.spi.model.UserRank
import games.money.free.scatcher.lucky.star.R
import recycler.ItemListAdapter
import recycler.ItemStore
import recycler.BaseViewHolder

class RankingAdapter : RecyclerView.Adapter<BaseViewHolder<RankItemBinding>>(),
        ItemListAdapter<UserRank> {

    private val items = ItemStore<UserRank>()

    override fun onBindViewHolder(holder: BaseViewHolder<RankItemBinding>, position: Int) {
        // Binding is skipped unless isPositionValid passes, and the row is then read through
        // holder.adapterPosition rather than the position argument.
        if (holder.isPositionValid()) {
            val item = this.getItem(holder.adapterPosition)
            holder.binding.apply {
                setUserRank(item)
                // This forces the data binding to apply now instead of on the next frame, so a
                // recycled row does not briefly show its previous entry.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
    ): BaseViewHolder<RankItemBinding> {
        val inflateBinding = parent.inflateBinding<RankItemBinding>(R.layout.item_ranking)
        return BaseViewHolder(inflateBinding)
    }

    override fun getItemCount(): Int {
        // The count comes from the same store that setItems fills, so it is only current once the
        // caller has notified the adapter.
        return size()
    }

    override fun setItems(itemList: List<UserRank>) {
        items.setItems(itemList)
    }

    override fun getItems(): List<UserRank> {
        return items.getItems()
    }

    fun getItem(position: Int): UserRank {
        return items.getItem(position)
    }

    fun size(): Int {
        return items.size()
    }

}
