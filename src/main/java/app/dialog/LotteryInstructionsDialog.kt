/*
 * Displays lottery rules passed in as a list of NodelInfo. newInstance stores the list in the
 * arguments, and onViewCreated reads it back, drops its first entry and hands the rest to an inner
 * adapter that draws one numbered text row per node. The dialog closes itself at once when the
 * list is missing or empty. Otherwise it closes only through its button, which also records in
 * PreferenceStore that the instructions were seen.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.symero.spi.model.NodelInfo
import com.symero.ui.layout.FixLinearLayoutManager
import app.ui.binding.ButtonRecyclerBinding
import games.money.free.scatcher.lucky.star.R
import share.PreferenceStore
import recycler.ItemListAdapter
import recycler.ItemStore
import ui.BaseDialogFragment
import app.util.inflateView

class LotteryInstructionsDialog : BaseDialogFragment(), View.OnClickListener {

    companion object Factory {
        val factory get() = this

        /**
         * The list is stored under the same key that onViewCreated reads, so the two strings must
         * stay in step.
         */
        fun newInstance(ruleNodes: ArrayList<NodelInfo>): LotteryInstructionsDialog {
            return LotteryInstructionsDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("KEY_RULE_NNODES", ruleNodes)
                }
            }
        }
    }

    private lateinit var binding: ButtonRecyclerBinding
    private val adapter by lazy { InstructionAdapter() }

    override fun onClick(view: View?) {
        if (view == binding.button) {
            PreferenceStore.markInstructionsSeen()
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_lotto_instructions, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener(this)

        val nodes = arguments?.getParcelableArrayList<NodelInfo>("KEY_RULE_NNODES")
        // With no nodes there is nothing to show, so the dialog closes and skips the adapter
        // setup.
        if (nodes == null || nodes.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        // Copying the list means removing the first node leaves the arguments untouched. With
        // three nodes, two rows remain, numbered 1 and 2; a single node leaves an empty list.
        val rows = ArrayList(nodes)
        rows.removeAt(0)
        adapter.setItems(rows)

        binding.recyclerView.apply {
            layoutManager = FixLinearLayoutManager(context).apply {
                setScrollEnabled(false)
            }
            adapter = this@LotteryInstructionsDialog.adapter
        }
    }

    inner class InstructionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        ItemListAdapter<NodelInfo> {

        private val items = ItemStore<NodelInfo>()

        override fun getItemCount(): Int {
            return getSize()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The row layout must contain rules_tv, otherwise the !! throws while binding.
            val tv = holder.itemView.findViewById<TextView>(R.id.rules_tv)!!

            val item = getItem(position)
            val content = item.getScratchViewValueString(" ")
            // Rows are numbered from one, so position 0 is shown as rule 1 next to the node's
            // text.
            tv.text = getString(R.string.rules_match_txt, position + 1, content)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val item = parent.inflateView(R.layout.item_lotto_instruction)
            // The holder keeps no view references, so the TextView is looked up again on each
            // bind.
            return object : RecyclerView.ViewHolder(item) {}
        }

        override fun setItems(newItems: MutableList<NodelInfo>) {
            items.setItems(newItems)
        }

        override fun getItems(): MutableList<NodelInfo> {
            return items.items
        }

        fun getItem(position: Int): NodelInfo {
            return items.getItem(position)
        }

        fun getSize(): Int {
            return items.size
        }
    }
}
