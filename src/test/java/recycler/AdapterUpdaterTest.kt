/*
 * Checks that AdapterUpdater diffs an adapter's old rows against new ones and sends only the
 * matching change notifications. Rows are matched by abstractModelId and compared by contentId.
 * RowAdapter keeps its rows in an ItemStore. The observer records every callback in order, so a
 * full onChanged would show up as "all" and fail the check.
 */
package recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test

class AdapterUpdaterTest {

    private data class Row(override val abstractModelId: String, override val contentId: String) : ListItem

    /**
     * A minimal adapter: views are empty and binding does nothing, since only notifications are
     * checked.
     */
    private class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemListAdapter<Row> {
        private val store = ItemStore<Row>()
        override fun setItems(items: List<Row>) = store.setItems(items)
        override fun getItems(): List<Row> = store.getItems()
        override fun getItemCount() = store.size()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    @Test
    fun onlyChangedRowsAreNotified() {
        val adapter = RowAdapter()
        // The rows are set before the observer is registered, so the initial fill is not recorded.
        adapter.setItems(listOf(Row("a", "1"), Row("b", "1"), Row("c", "1")))
        val notified = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                notified += "changed $positionStart+$itemCount"
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                notified += "inserted $positionStart+$itemCount"
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                notified += "removed $positionStart+$itemCount"
            }

            override fun onChanged() {
                notified += "all"
            }
        })

        // "a" is dropped, "b" keeps its id with new content, "c" is unchanged, "d" is new.
        val newRows = listOf(Row("b", "2"), Row("c", "1"), Row("d", "1"))
        AdapterUpdater().update(adapter, newRows)

        assertEquals(newRows, adapter.getItems())
        // Traced: d is inserted at 3 after the old a, b, c; b at index 1 is changed; a at 0 is
        // removed last, so each position refers to the list as it stands at that step.
        assertEquals(listOf("inserted 3+1", "changed 1+1", "removed 0+1"), notified)
    }
}
