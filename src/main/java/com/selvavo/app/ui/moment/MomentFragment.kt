/*
 * Shows a swipe-refreshable, paged list of moments with a tab bar that picks the moment type.
 * Paged data flows from MomentViewModel through submitData into MomentAdapter. The adapter's
 * load-state listener drives the refresh spinner, the scroll to the top, and the empty and error
 * views. Refresh paths turn the spinner on before reloading, because the NotLoading branch only
 * scrolls to the top while it is showing. The adapter must already exist when initListener runs,
 * or no load-state listener is registered.
 */
package com.selvavo.app.ui.moment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.common.base.adapter.FooterLoadStateAdapter
import com.common.base.common.base.BaseAppFragment
import com.common.base.common.widget.LoadingView
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.net.model.MomentViewModel
import com.fennonia.net.response.Label
import com.umanch.andzdq.R
import com.selvavo.app.ui.moment.widget.MomentTabView
import app.databinding.MomentTabPageBinding
import io.rong.imkit.R as ImkitR
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class MomentFragment : BaseAppFragment() {
    private var binding: MomentTabPageBinding? = null
    private var adapter: MomentAdapter? = null
    private var viewModel: MomentViewModel? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.fragment_moment, container, false)
        // 记录当前查找的控件 ID，找不到时用于报错
        var id = R.id.loadingView
        val loadingView = ViewBindings.findChildViewById<LoadingView>(view, R.id.loadingView)
        if (loadingView != null) {
            id = R.id.momentTabView
            val tabView = ViewBindings.findChildViewById<MomentTabView>(view, R.id.momentTabView)
            if (tabView != null) {
                id = ImkitR.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, ImkitR.id.recyclerView)
                if (recyclerView != null) {
                    id = R.id.refreshLayout
                    val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refreshLayout)
                    if (refreshLayout != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        val root = view as ConstraintLayout
                        binding = MomentTabPageBinding(root, loadingView, tabView, recyclerView, refreshLayout)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        binding?.tabView?.onTapGuideCallback = ::onMomentTypeSelected
        binding?.refreshLayout?.setOnRefreshListener(::refreshAdapter)
        adapter?.addLoadStateListener(::onLoadStateChanged)
    }

    override fun initView() {
        binding?.recyclerView?.setPadding(0, 0, 0, dp2px(context, 80f))
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // A null itemAnimator turns off change animations, so rows updated by submitData or
        // refresh are redrawn in place.
        binding?.recyclerView?.itemAnimator = null
        // 创建 Adapter
        val adapter = MomentAdapter().apply {
            onClickLabelListener = ::openSearch
        }
        this.adapter = adapter
        // The RecyclerView gets the ConcatAdapter returned by withLoadStateFooter rather than
        // MomentAdapter itself, so append loading and errors show in a footer below the rows.
        binding?.recyclerView?.adapter = adapter.withLoadStateFooter(FooterLoadStateAdapter())
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[MomentViewModel::class.java]
        // 订阅列表数据，会回调到 Adapter
        lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when a new PagingData is emitted.
            viewModel?.momentPagingData?.collectLatest { adapter?.submitData(it) }
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        if (event.type == "moment_tap_delete") {
            // 如果删除了数据，就刷新页面
            binding?.refreshLayout?.isRefreshing = true
            adapter?.refresh()
        }
    }

    override fun refreshData(auto: Boolean) {
        super.refreshData(auto)
        // An automatic call always reloads; a manual call acts only while resumed, and then also
        // resets the tab bar and switches back to type 1.
        if (auto || isResumed) {
            binding?.refreshLayout?.isRefreshing = true
            // 如果当前有错误提示视图，就隐藏
            binding?.loadingView?.hide()
            if (!auto) {
                binding?.tabView?.reset()
                viewModel?.updateMomentType(1)
            }
            adapter?.refresh()
        }
    }

    /**
     * 这里只进行下拉刷新操作，分页操作交给 Adapter 和 Paging 自己去处理
     */
    private fun refreshAdapter() {
        adapter?.refresh()
    }

    private fun onMomentTypeSelected(type: Int) {
        // The spinner is set before the type changes, so the finished load scrolls the new list to
        // the top.
        binding?.refreshLayout?.isRefreshing = true
        viewModel?.updateMomentType(type)
    }

    private fun openSearch(label: Label) {
        MomentSearchActivity.start(context, label)
    }

    /**
     * 列表刷新状态变化
     */
    private fun onLoadStateChanged(loadStates: CombinedLoadStates) {
        // Only the refresh state is checked here; append state is left to the footer adapter.
        when (loadStates.refresh) {
            is LoadState.Error -> {
                binding?.refreshLayout?.isRefreshing = false
                // 数据为空时，显示错误提示
                if (adapter?.itemCount == 0) {
                    binding?.loadingView?.showError()
                }
            }
            is LoadState.Loading -> {}
            is LoadState.NotLoading -> {
                // 刷新成功，回到列表顶部
                if (binding?.refreshLayout?.isRefreshing == true) {
                    binding?.refreshLayout?.isRefreshing = false
                    binding?.recyclerView?.scrollToPosition(0)
                }
                // 没有数据，显示空状态提示
                if (adapter?.itemCount == 0) {
                    binding?.loadingView?.showEmpty()
                } else {
                    binding?.loadingView?.hide()
                }
            }
        }
    }

}
