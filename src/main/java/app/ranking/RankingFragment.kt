/*
 * Shows the leaderboard in a dialog fragment, backed by RankingsViewModel and RankingAdapter.
 * onCreateView inflates the binding v, which onViewCreated and every callback use afterwards.
 * onViewCreated fills the texts from confBox, attaches the list, and adds a scroll listener that
 * toggles the header bar. It then observes the view model and requests the list. The observers
 * feed the binding and the adapter, and the loading state shows or hides the dialog through the
 * delegate.
 */
package app.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DefaultLoadingDialogController
import app.dialog.LoadingDialogController
import app.store.AppData as ModelBoxes
import app.ui.binding.RankPageBinding
import app.util.showToast
import com.symero.spi.model.LeaderboardModel
import com.symero.spi.model.UserRank
import com.symero.ui.layout.FixLinearLayoutManager
import errors.ErrorMessageException
import games.money.free.scatcher.lucky.star.R
import app.event.EventType
import app.event.LoadingState
import ui.BaseDialogFragment

class RankingFragment : BaseDialogFragment(), LoadingDialogController {

    /**
     * Scoping the provider to this fragment keeps one RankingsViewModel for the fragment, so
     * observers and requests share its state.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(RankingsViewModel::class.java)
    }

    /**
     * v is assigned only in onCreateView, so touching it earlier throws.
     */
    private lateinit var v: RankPageBinding
    private val adapter: RankingAdapter by lazy { RankingAdapter() }

    /**
     * 加载器代理
     */
    private val delegate = DefaultLoadingDialogController()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        v = DataBindingUtil.inflate(inflater, R.layout.fragment_home_rankings, container, false)
        return v.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment again refreshes the list without the loading dialog.
        if (!hidden) {
            viewModel.requestLeaderList(delay = false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When confBox.get() returns null, the binding receives null for the footnote and the
        // subtitle.
        v.setFootnote(ModelBoxes.confBox.get()?.leaderboardTitle)

        v.setSubtitle(ModelBoxes.confBox.get()?.leaderboardContent)

        v.avatarView.setOnClickListener {
            this.onCloseClicked(it)
        }

        v.listView.run {
            layoutManager = FixLinearLayoutManager(context)
            // The qualified name is needed because inside run on the RecyclerView, a bare adapter
            // would refer to the RecyclerView's own property.
            adapter = this@RankingFragment.adapter
        }

        v.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Until the view model has published the user's own rank, scrolling leaves the
                // header as it is.
                val selfRank = viewModel.getUserRankLiveData().value ?: return

                // 获取所有中的索引
                val selfIndex = selfRank.index
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val lastCompleteVisibilityPosition = lm.findLastCompletelyVisibleItemPosition()
                // 自己的排名行未完整显示时展示顶部条
                v.headerBinding.root.isVisible = when {
                    // For example, with own index 15 and row 9 the last fully visible, the header
                    // shows. If rows up to 20 are fully visible, the next branch decides instead.
                    selfIndex > lastCompleteVisibilityPosition -> true
                    // The footer row that onLeaderboardLoaded appends is fully visible here, so
                    // the own rank lies beyond the listed rows and the header stays shown.
                    adapter.getItem(lastCompleteVisibilityPosition).isFooter -> true
                    else -> false
                }
            }
        })
        observeViewModel()
        // The request passes delay true if the fragment is visible when its view is created, and
        // false if it is hidden.
        viewModel.requestLeaderList(delay = !this.isHidden)
    }

    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelable: Boolean) {
        delegate.showLoadingWithTxtDialog(activityOrFragment, txt, cancelable)
    }

    /**
     * 关闭加载对话框
     */
    fun dismissLoadingDialog(activityOrFragment: LifecycleOwner) {
        delegate.dismissLoadingDialog(activityOrFragment)
    }

    private fun observeViewModel() {
        viewModel.run {
            // All observers use the view's lifecycle, so a recreated view does not add them twice
            // and they stop touching v once the view is destroyed.
            errorChannel.observe(viewLifecycleOwner) {
                onFetchError(it)
            }
            getLoadingStateFlow().observe(viewLifecycleOwner) {
                onLoadingState(it)
            }

            getUserRankLiveData().observe(viewLifecycleOwner) { userRank ->
                this@RankingFragment.onSelfRankChanged(userRank)
            }
            getMessageLiveData().observe(viewLifecycleOwner) { txt ->
                this@RankingFragment.onStatusTextChanged(txt)
            }
            getLeaderboardLiveData().observe(viewLifecycleOwner) { res ->
                this@RankingFragment.onLeaderboardLoaded(res)
            }
            getToastLiveData().observe(viewLifecycleOwner) { text ->
                this@RankingFragment.onHintChanged(text)
            }
        }
    }

    /**
     * 排行榜显示异常处理
     */
    private fun onFetchError(e: Exception) {
        if(e is ErrorMessageException) {
            // An ErrorMessageException finishes the host activity. Any other error shows a toast
            // with its message, or an empty one when the message is null.
            hostActivity()?.finish()
        } else {
            showToast(e.message.orEmpty())
        }
    }

    /**
     * 处理加载状态变化，显示或隐藏加载dialog
     */
    private fun onLoadingState(loadingState: EventType) {
        // Every LoadingState shows the dialog, and any other EventType dismisses it.
        if (loadingState is LoadingState) {
            showLoadingWithTxtDialog(this)
        } else {
            dismissLoadingDialog(this)
        }
    }

    /**
     * 针对变化的用户等级排名设置
     */
    private fun onSelfRankChanged(selfRank: UserRank) {
        v.setRank(selfRank)
    }

    /**
     * 显示提示信息
     */
    private fun onStatusTextChanged(text: String) {
        v.setHint(text)
    }

    /**
     * 处理排行榜数据加载完成事件
     */
    private fun onLeaderboardLoaded(res: LeaderboardModel) {
        v.setTitle(res.todayFormat)
        // toMutableList makes a new list, so the footer can be appended without changing
        // res.userRankList.
        val userRankList = res.userRankList?.toMutableList()
        // A null or empty list leaves the adapter untouched, so the rows already shown stay.
        if(userRankList?.isNotEmpty() == true) {
            val selfRank = res.selfRank
            // For example, with 50 rows and selfRank 73, a footer with index 50 is appended. With
            // selfRank 50 or less, no footer is added.
            if (selfRank > userRankList.size) {
                // 数据行数超过当前行
                userRankList.add(UserRank("", "", 0, userRankList.size, isItem = false, isFooter = true))
            }
            adapter.setItems(userRankList)
            // This call is required because the adapter's setItems does not notify the
            // RecyclerView.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 提示文本更新回调
     */
    private fun onHintChanged(hint: String) {
        v.valueView.text = hint
    }

    /**
     * 关闭按钮点击事件
     */
    private fun onCloseClicked(view: View) {
        // The state-loss variant still closes the dialog after the host has saved its instance
        // state.
        dismissAllowingStateLoss()
    }

    companion object {

        fun create() = RankingFragment()
    }


}
