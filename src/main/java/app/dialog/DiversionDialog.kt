/*
 * Shows a list of diversion items in a dialog. The `DiversionModel` passed to `newInstance` is
 * stored in the fragment arguments and read back in `onCreate`. In `onViewCreated` its `data` list
 * fills a private RecyclerView adapter, and the adapter's click callback is connected. Tapping an
 * item's button sends that item's `appUrl` to `VelsaBexHelper.fly`. The close image dismisses the
 * dialog, and loading-dialog requests are passed on to a `DefaultLoadingDialogController`.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.velsabex.VelsaBexHelper
import recycler.ItemListAdapter
import recycler.ItemStore
import recycler.BaseViewHolder
import app.ui.binding.DiversionItemBaseBinding
import app.ui.binding.GameRecyclerBaseBinding
import app.util.inflateBinding
import app.util.isPositionValid
import com.symero.SymeRoApplication
import com.symero.spi.model.DiversionItemModel
import com.symero.spi.model.DiversionModel
import com.symero.ui.layout.FixLinearLayoutManager
import games.money.free.scatcher.lucky.star.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import ui.BaseDialogFragment

class DiversionDialog : BaseDialogFragment(), CoroutineScope by MainScope(), LoadingDialogController {
    private lateinit var binding: GameRecyclerBaseBinding
    private val loadingHelper = DefaultLoadingDialogController()

    private val adapter by lazy {
        DiversionAdapter()
    }
    private lateinit var diversionModel: DiversionModel

    companion object DiversionDialogFactory {
        /**
         * The model is stored under "key_diversion_model", the same key `onCreate` reads, so any
         * other way of building the dialog must supply that argument.
         */
        fun newInstance(diversionModel: DiversionModel): DiversionDialog {
            val ret = DiversionDialog()

            ret.arguments = Bundle().apply {
                putParcelable("key_diversion_model", diversionModel)
            }
            return ret
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `!!` throws if the dialog was created without that argument. `diversionModel` must
        // be set before `onViewCreated`, which reads it.
        diversionModel = requireArguments().getParcelable("key_diversion_model")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_diversion, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.gameList.apply {
            layoutManager = FixLinearLayoutManager(context)
            adapter = this@DiversionDialog.adapter
        }
        binding.imageView.setOnClickListener {
            onCloseClicked(it)
        }
        // The view holder invokes this only after its position check passes. The `!!` on `appUrl`
        // throws if a tapped item has no URL.
        adapter.clickListener = {
            val model = adapter.getItem(it.adapterPosition)

            VelsaBexHelper.fly(SymeRoApplication.instance, model.appUrl!!) //SymeRoApplication is app context
        }
        // The list is replaced and then a full refresh is requested. Without
        // `notifyDataSetChanged` the RecyclerView would keep its old item count.
        adapter.setItems(diversionModel.data)
        adapter.notifyDataSetChanged()
    }

    /**
     * Keeps the items in an `ItemStore` and binds each one to an `item_diversion` view. Click
     * handling is exposed through the `clickListener` field, which the dialog sets.
     */
    private class DiversionAdapter : RecyclerView.Adapter<BaseViewHolder<DiversionItemBaseBinding>>(),
        ItemListAdapter<DiversionItemModel> {

        private val items = ItemStore<DiversionItemModel>()

        override fun setItems(list: List<DiversionItemModel>?) {
            items.setAll(list)
        }

        override fun getItems(): List<DiversionItemModel> {
            return items.getAll()
        }

        fun getItem(position: Int): DiversionItemModel = items[position]

        fun size() = items.size

        override fun getItemCount() = size()

        var clickListener: ((holder: BaseViewHolder<DiversionItemBaseBinding>) -> Unit)? = null

        override fun onBindViewHolder(
            holder: BaseViewHolder<DiversionItemBaseBinding>,
            position: Int
        ) {
            if (!holder.isPositionValid()) {
                return
            }

            // The item is read from `holder.adapterPosition` rather than the `position` argument.
            // The early return above skips binding when that position is not valid.
            val curItem = getItem(holder.adapterPosition)
            holder.binding.run {
                setDiversionItem(curItem)
                executePendingBindings()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder<DiversionItemBaseBinding> {
            val binding = parent.inflateBinding<DiversionItemBaseBinding>(R.layout.item_diversion)
            return BaseViewHolder(binding).apply {
                // The listener is attached once per holder, when it is created, and reused across
                // rebinds. The callback receives the holder, so the current item is looked up at
                // tap time.
                binding.buttonText.setOnClickListener {
                    if (isPositionValid()) {
                        clickListener?.invoke(this)
                    }
                }
            }
        }

    }

    override fun showLoadingWithTxtDialog(
        activityOrFragment: LifecycleOwner,
        txt: String,
        cancelable: Boolean
    ) {
        // The dialog does no loading work of its own and forwards the call unchanged.
        loadingHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancelable)
    }

    private fun onCloseClicked(v: View) {
        // `dismissAllowingStateLoss` lets the close tap dismiss the dialog even after the host's
        // state has been saved.
        dismissAllowingStateLoss()
    }

}
