/*
 * Turns a list of game item models into RecyclerView rows, one layout per model class.
 * getItemViewType maps each model class to a type constant. onCreateViewHolder inflates that
 * type's layout, wraps scratch rows in ScratchItemViewHolder and wires clicks to clickListener.
 * onBindViewHolder then fills each row by checking the runtime class of its binding. Rows live in
 * an ItemStore. Ad views given to setAdViews are kept separately, and each ad row picks one of
 * them by its model's pos.
 */
package app.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import analytics2.EventContext
import app.game.KarmaLog
import recycler.BaseViewHolder
import recycler.ItemListAdapter
import recycler.ItemStore
import app.store.AppData as ModelBoxes
import app.ui.binding.AdContainerBindingBase
import app.ui.binding.FacebookCardBindingBase
import app.ui.binding.GameScratchItemBinding
import app.ui.binding.ItemLottoBinding
import app.ui.binding.MoreScratchesBinding
import app.ui.binding.SpacerBinding
import app.util.inflateBinding
import app.util.isPositionValid
import app.util.removeFromParent
import com.symero.SymeRoApplication
import com.symero.spi.model.ConfModel
import com.symero.spi.model.GameItemAdFeedModel
import com.symero.spi.model.GameItemFacebookModel
import com.symero.spi.model.GameItemFooterSpaceModel
import com.symero.spi.model.GameItemHeaderSpaceModel
import com.symero.spi.model.GameItemModel
import com.symero.spi.model.GameItemMoreScratchesModel
import com.symero.spi.model.GameItemScratcheModel
import com.symero.spi.model.GameItemlottoModel
import games.money.free.scatcher.lucky.star.R

class GameItemAdapter(context: EventContext, private val activity: Activity) :
    RecyclerView.Adapter<BaseViewHolder<*>>(), ItemListAdapter<GameItemModel?> {
    /**
     * Holds the rows. getItemCount, getItem and getItems all read through this store, so it is the
     * single source of positions.
     */
    private val itemStore: ItemStore<GameItemModel?>
    /**
     * Read when a click happens, not when the holder is created, so it can be set or replaced at
     * any time. While it is null, clicks do nothing.
     */
    var clickListener: ((BaseViewHolder<*>) -> Unit)? = null
    /**
     * Ad views indexed by GameItemAdFeedModel.pos. setAdViews replaces the whole list.
     */
    private val mAdViews = ArrayList<View>()

    override fun getItemCount(): Int {
        return countItems()
    }

    init {
        itemStore = ItemStore<GameItemModel?>()
    }

    /**
     * A null item, or a model class not listed here, falls back to the base adapter's type 0.
     * onCreateViewHolder has no case for 0 and throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item is GameItemScratcheModel) {
            return GAME_ITEM_TYPE_SCRATCH
        } else if (item is GameItemlottoModel) {
            return GAME_ITEM_LOTTO_TYPE_SHOW
        } else if (item is GameItemMoreScratchesModel) {
            return GAME_ITEM_TYPE_MORE_SCRATCHES
        } else if (item is GameItemFacebookModel) {
            return GAME_ITEM_TYPE_FACEBOOK
        } else if (item is GameItemFooterSpaceModel) {
            return GAME_ITEM_TYPE_FOOTER_SPACE
        } else if (item is GameItemHeaderSpaceModel) {
            return GAME_ITEM_TYPE_HEADER_SPACE
        } else if (item is GameItemAdFeedModel) {
            return GAME_ITEM_TYPE_AD
        }
        return super.getItemViewType(position)
    }

    /**
     * Unknown view types reach the else branch and throw IllegalStateException. For example,
     * viewType 1 inflates item_game_scratch as GameScratchItemBinding and ends up in a
     * ScratchItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val binding: ViewDataBinding
        when(viewType) {
            GAME_ITEM_TYPE_SCRATCH -> binding = parent.inflateBinding<GameScratchItemBinding>(
                R.layout.item_game_scratch
            )


            GAME_ITEM_LOTTO_TYPE_SHOW -> binding = parent.inflateBinding<ItemLottoBinding>(
                R.layout.item_game_lotto
            )

            GAME_ITEM_TYPE_AD -> binding =
                parent.inflateBinding<AdContainerBindingBase>(R.layout.item_ad_feed)

            // This row and the ones below are inflated as plain ViewDataBinding. onBindViewHolder
            // still tells them apart by the generated binding class each layout produces.
            GAME_ITEM_TYPE_MORE_SCRATCHES -> binding = parent.inflateBinding<ViewDataBinding>(
                R.layout.item_game_scratch_more
            )

            GAME_ITEM_TYPE_FACEBOOK -> binding = parent.inflateBinding<ViewDataBinding>(
                R.layout.item_bind_facebook
            )

            GAME_ITEM_TYPE_FOOTER_SPACE -> binding = parent.inflateBinding<ViewDataBinding>(
                R.layout.item_footer_space
            )

            GAME_ITEM_TYPE_HEADER_SPACE -> binding = parent.inflateBinding<ViewDataBinding>(
                R.layout.item_header_space
            )
            else -> throw IllegalStateException("不支持的item类型,viewType=" + viewType)
        }
        // Only scratch rows become ScratchItemViewHolder, which is the AnimationTarget that
        // PulseAnimationController searches for.
        val holder: BaseViewHolder<*> = if (binding is GameScratchItemBinding) {
            ScratchItemViewHolder(binding)
        } else {
            BaseViewHolder<ViewDataBinding>(binding)
        }
        // Ad, header-space and footer-space rows get no click listener, so clicks on them never
        // reach clickListener.
        if (viewType != GAME_ITEM_TYPE_AD && viewType != GAME_ITEM_TYPE_HEADER_SPACE && viewType != GAME_ITEM_TYPE_FOOTER_SPACE) {
            holder.itemView.setOnClickListener(View.OnClickListener { view: View? ->
                onHolderClick(
                    holder,
                    this,
                    view
                )
            })
        }
        return holder
    }

    /**
     * Skips rows whose holder position is not valid. The item is looked up by the holder's adapter
     * position instead of the position argument.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (holder.isPositionValid()) {
            val item = getItem(holder.getAdapterPosition())
            val binding = holder.bind
            if (binding is GameScratchItemBinding) {
                // The safe cast passes null when the item is not a scratch model.
                binding.setItem(item as? GameItemScratcheModel)
                binding.executePendingBindings()
            } else if (binding is ItemLottoBinding) {
                // Needs a non-null lotto model with non-null measures. A different model class
                // fails the cast, and a null model or null measures fails the !! and throws.
                val model = item as GameItemlottoModel?
                val confModels = model!!.lottoInfo.measures
                // Only the first measure is shown. An empty measures list gives null here.
                val scratchedViewConf = confModels!!.firstOrNull()
                // Rows shown at the top show either the reveal-now text or the measure value.
                // Other rows show the wait-reveal text while waiting for reveal; otherwise the
                // text is cleared.
                if (model.isShowTop) {
                    if (model.isRevealNow) {
                        binding.text.setText(holder.itemView.getContext().getString(R.string.lotto_reveal_now))
                        binding.executePendingBindings()
                    } else {
                        binding.text.setText(
                            scratchedViewConf?.getScratchViewValueString(" ")
                        )
                        binding.executePendingBindings()
                    }
                } else {
                    if (model.isWaitReveal) {
                        // The wait-reveal text comes from the application's store, not from the
                        // model.
                        val value =
                            SymeRoApplication.Companion.getInstance().getStore().getWaitRevealText()
                        binding.text.setText(
                            value
                        )
                        binding.executePendingBindings()
                    } else {
                        binding.text.setText("")
                        binding.executePendingBindings()
                    }
                }
            } else if (binding is MoreScratchesBinding) {
                val config: ConfModel? =
                    ModelBoxes.confBox.value
                // Prefers the tip text from the current config. If there is no config, or its
                // moreScratchTips is null, the string resource is used instead. Unlike the other
                // branches, this one does not call executePendingBindings.
                var tips = if (config == null) null else config.moreScratchTips
                if (tips == null) {
                    tips =
                        SymeRoApplication.Companion.getInstance().getString(R.string.load_more_scratches_prompt)
                }
                binding.moreScratchesText.setText(tips)
            } else if (binding is FacebookCardBindingBase) {
                val facebookModel = item as? GameItemFacebookModel
                // A missing or non-Facebook model binds a null card.
                binding.setFacebookCard(if (facebookModel == null) null else facebookModel.bindFacebookCard)
                binding.executePendingBindings()
            } else if (binding is SpacerBinding) {
                val heightLp = binding.spacer.getLayoutParams()
                // Every spacer row gets the same height. getDimension returns pixels as a float,
                // and toInt truncates it, so 56.7 becomes 56.
                heightLp.height = binding.getRoot().getContext().getResources()
                    .getDimension(R.dimen.top_height).toInt()
                binding.spacer.setLayoutParams(heightLp)
                binding.executePendingBindings()
            } else if (binding is AdContainerBindingBase) {
                if (item is GameItemAdFeedModel) {
                    val size = mAdViews.size
                    // An ad view exists only when pos is below the list size. For example, with 2
                    // ad views, pos 0 and 1 are shown and pos 2 hides the container.
                    if (size > item.pos) {
                        KarmaLog.logVerbose("ad_feed available", "karma_ad")
                        binding.containerAd.setVisibility(View.VISIBLE)
                        // A recycled container may still hold an earlier ad, so it is emptied
                        // first. The ad view itself is detached from any previous parent, because
                        // a View can be added to only one parent at a time.
                        binding.containerAd.removeAllViews()
                        val adView = mAdViews.get(item.pos)
                        adView.removeFromParent()
                        binding.containerAd.addView(
                            adView,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                    } else {
                        KarmaLog.logVerbose("ad_feed unavailable", "karma_ad")
                        binding.containerAd.setVisibility(View.GONE)
                    }
                } else {
                    // An ad-type row whose item is not an ad model is hidden in the same way as a
                    // missing ad view.
                    KarmaLog.logVerbose("ad_feed unavailable", "karma_ad")
                    binding.containerAd.setVisibility(View.GONE)
                }
                binding.executePendingBindings()
            }
        }
    }

    public override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // Both branches call the base method, which forwards to the two-argument onBindViewHolder.
        // Payloads therefore always cause a full rebind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun setAdViews(adViews: MutableList<View>) {
        // Copies the given views into this adapter's own list. notifyDataSetChanged then rebinds
        // every row, so ad rows pick up the new views.
        mAdViews.clear()
        mAdViews.addAll(adViews)
        this.notifyDataSetChanged()
    }

    /**
     * This method itself calls no notify method.
     */
    override fun setItems(list: List<GameItemModel?>?) {
        itemStore.setItems(list)
    }

    override fun getItems(): MutableList<GameItemModel?> {
        return itemStore.getItems()
    }

    fun getItem(position: Int): GameItemModel? {
        return itemStore.getItem(position)
    }

    fun countItems(): Int {
        return itemStore.getCount()
    }

    companion object {

        /**
         * Must match the checks in getItemViewType and the cases in onCreateViewHolder. The values
         * only need to be distinct from each other and from 0.
         */
        private const val GAME_ITEM_TYPE_SCRATCH = 1
        private const val GAME_ITEM_LOTTO_TYPE_SHOW = 3
        private const val GAME_ITEM_TYPE_AD = 10
        private const val GAME_ITEM_TYPE_MORE_SCRATCHES = 5
        private const val GAME_ITEM_TYPE_FACEBOOK = 6
        private const val GAME_ITEM_TYPE_FOOTER_SPACE = 7
        private const val GAME_ITEM_TYPE_HEADER_SPACE = 8

        /**
         * Checks the holder's position when the click happens, because the row may have been
         * removed since it was bound. The clicked view is not used.
         */
        private fun onHolderClick(
            holder: BaseViewHolder<*>,
            adapter: GameItemAdapter,
            view: View?
        ) {
            if (!holder.isPositionValid()) {
                return
            }
            val listener = adapter.clickListener
            listener?.invoke(holder)
        }
    }
}
