/*
 * Shows a paged list from GirlsViewModel in a RecyclerView with a load-state footer,
 * pull-to-refresh and a loading view for empty and error states. initView creates the adapter,
 * initListener hooks the refresh gesture and the adapter's load states onto it, and initViewModel
 * streams PagingData into it. Every refresh path ends in adapter.refresh(), and
 * handCombinedLoadStates turns the resulting refresh state back into spinner and loading-view
 * changes.
 */
package com.selvavo.app.ui.one

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.base.adapter.FooterLoadStateAdapter
import com.common.base.common.base.BaseAppFragment
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.net.model.GirlsViewModel
import com.selvavo.app.ui.one.adapter.GirlsAdapter
import app.databinding.FragmentListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GirlsFragment : BaseAppFragment() {
    private var viewModel: GirlsViewModel? = null
    private var binding: FragmentListBinding? = null

    var adapter: GirlsAdapter? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentListBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener { refresh() }
        // The listener is attached only if initView has already created the adapter; with a null
        // adapter, load states are never observed and neither the spinner nor the loading view is
        // updated.
        adapter?.addLoadStateListener {
            handCombinedLoadStates(it)
        }
    }

    override fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.setPadding(0, 0, 0, context.dp2px(120F))
        adapter = GirlsAdapter()
        // The RecyclerView gets the concatenated adapter from withLoadStateFooter, so the footer
        // reports append loading and errors while the rows come from adapter.
        binding?.recyclerView?.adapter = adapter?.withLoadStateFooter(FooterLoadStateAdapter())
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(GirlsViewModel::class.java)
        lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData is emitted, and
            // the collection runs in the fragment's lifecycleScope.
            viewModel?.girlsPagingData?.collectLatest {
                adapter?.submitData(it)
            }
        }
    }

    override fun refreshData(auto: Boolean) {
        super.refreshData(auto)
        // Automatic refreshes skip these checks; a manual one goes ahead only when the fragment is
        // resumed and the loading view exists and is hidden, because isShowing != false is true
        // for both null and true.
        if (!auto) {
            if (!isResumed) {
                return
            }
            // 无加载视图或加载视图正在显示时不刷新
            if (binding?.loadingView?.isShowing != false) {
                return
            }
        }
        // Setting the spinner here makes the NotLoading branch below clear it and scroll to the
        // top once the reload finishes.
        binding?.refreshLayout?.isRefreshing = true
        adapter?.refresh()
    }

    private fun refresh() {
        // Only reloads the adapter; the spinner is cleared later in handCombinedLoadStates.
        adapter?.refresh()
    }

    private fun handCombinedLoadStates(combinedLoadStates: CombinedLoadStates) {
        // Only the refresh state is read, so append failures are left to the footer, and Loading
        // changes nothing.
        when (combinedLoadStates.refresh) {
            is LoadState.Loading -> {}
            is LoadState.NotLoading -> {
                // The list scrolls to the top only when the spinner was showing, so a first load
                // without a pull does not jump.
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
