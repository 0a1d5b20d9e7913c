package recycler

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Replaces an adapter's rows and notifies it of only what changed between the old and the new
 * list, as DiffUtil finds it from each row's abstractModelId and contentId.
 */
class AdapterUpdater {

    @Suppress("UNCHECKED_CAST")
    fun update(adapter: ItemListAdapter<out ListItem?>, list: List<ListItem?>) {
        // A copy, because the adapter's store is refilled in place by setItems.
        val oldList: List<ListItem?> = adapter.items?.toList() ?: emptyList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = list.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition]?.abstractModelId == list[newItemPosition]?.abstractModelId

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition]?.contentId == list[newItemPosition]?.contentId
        })
        (adapter as ItemListAdapter<ListItem?>).setItems(list)
        diff.dispatchUpdatesTo(adapter as RecyclerView.Adapter<*>)
    }
}
