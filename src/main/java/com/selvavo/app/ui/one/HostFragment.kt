/*
 * Shows a paged list from HostUserViewModel in a RecyclerView with dividers, a load-state footer,
 * pull-to-refresh and a loading view for empty and error states. initView builds the adapter,
 * initListener attaches the refresh gesture and the load-state listener to it, and initViewModel
 * pushes each PagingData emission into it. Manual, automatic and pull refreshes all call
 * adapter.refresh(), and handCombinedLoadStates maps the refresh result back onto the spinner, the
 * scroll position and the loading view.
 */
package com.selvavo.app.ui.one

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.base.adapter.FooterLoadStateAdapter
import com.common.base.common.base.BaseAppFragment
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.model.HostUserViewModel
import com.umanch.andzdq.R
import com.selvavo.app.ui.one.adapter.HostAdapter
import app.databinding.FragmentListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HostFragment : BaseAppFragment() {
    private var viewModel: HostUserViewModel? = null
    private var binding: FragmentListBinding? = null

    var adapter: HostAdapter? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentListBinding.inflate(inflater, container)
        // The binding is kept so that every later step reaches the views through it.
        return binding!!.root
    }

    override fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener { refresh() }
        // Depends on initView having run first; while adapter is null the safe call skips
        // registration, and refresh results would never reach handCombinedLoadStates.
        adapter?.addLoadStateListener {
            handCombinedLoadStates(it)
        }
    }

    override fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.setPadding(0, 0, 0, context.dp2px(120F))
        // Adds a DividerDecoration in color_D9D9D9 built from a 1dp value and two 12dp values,
        // each converted to pixels with dp2px.
        binding?.recyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(requireActivity(), R.color.color_D9D9D9),
                context.dp2px(1f),
                context.dp2px(12f),
                context.dp2px(12f)
            )
        )
        adapter = HostAdapter()
        // withLoadStateFooter wraps the adapter so that FooterLoadStateAdapter shows append
        // progress and errors below the rows.
        binding?.recyclerView?.adapter = adapter?.withLoadStateFooter(FooterLoadStateAdapter())
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(HostUserViewModel::class.java)
        lifecycleScope.launch {
            // A newer PagingData cancels submission of the previous one through collectLatest, and
            // collection ends with the fragment's lifecycleScope.
            viewModel?.hostUserPagingData?.collectLatest {
                adapter?.submitData(it)
            }
        }
    }

    override fun refreshData(auto: Boolean) {
        super.refreshData(auto)
        // For auto = false, the refresh is dropped when the fragment is not resumed, or when the
        // loading view is missing or visible, since a null isShowing also fails the != false test.
        if (!auto) {
            if (!isResumed) {
                return
            }
            // 无加载视图或加载视图正在显示时不刷新
            if (binding?.loadingView?.isShowing != false) {
                return
            }
        }
        // The spinner set here is what the NotLoading branch checks before it hides it and scrolls
        // to position 0.
        binding?.refreshLayout?.isRefreshing = true
        adapter?.refresh()
    }

    private fun refresh() {
        // The pull gesture only reloads the data; resetting isRefreshing is left to the load-state
        // handler.
        adapter?.refresh()
    }

    private fun handCombinedLoadStates(combinedLoadStates: CombinedLoadStates) {
        // Only the refresh state drives this screen; append states are shown by the footer, and
        // Loading is ignored.
        when (combinedLoadStates.refresh) {
            is LoadState.Loading -> {}
            is LoadState.NotLoading -> {
                if (binding?.refreshLayout?.isRefreshing == true) {
                    // 下拉刷新完毕，hide后，RecyclerView滚动到最顶部
                    binding?.refreshLayout?.isRefreshing = false
                    binding?.recyclerView?.scrollToPosition(0)
                }
                // 页面为空时，显示空页面
                if (adapter?.itemCount == 0) {
                    binding?.loadingView?.showEmpty()
                } else {
                    binding?.loadingView?.hide()
                }
            }

            is LoadState.Error -> {
                // 下拉刷新失败，hide
                binding?.refreshLayout?.isRefreshing = false
                // 页面为空时，提示用户网络完错误
                if (adapter?.itemCount == 0) {
                    binding?.loadingView?.showError()
                }
            }
        }
    }
}
