/*
 * Shows a paged Fandom list in a RecyclerView with a load-state footer, pull-to-refresh and empty
 * or error views. initView creates the adapter, initListener hooks refresh and load-state
 * callbacks onto it, and initViewModel streams paging data into it. The adapter is null until
 * initView runs, so the load-state listener only attaches if initView is called before
 * initListener. Results of each refresh drive the loading view through handleLoadStates.
 */
package com.selvavo.app.ui.message.fandom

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
import com.fennonia.net.model.FandomViewModel
import com.selvavo.app.ui.message.fandom.adapter.FandomAdapter
import app.databinding.FragmentListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FandomFragment : BaseAppFragment() {

    private var adapter: FandomAdapter? = null

    private var viewModel: FandomViewModel? = null

    private var binding: FragmentListBinding? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FragmentListBinding.inflate(inflater, container)
        return binding?.root
    }

    override fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener {
            refreshAdapter()
        }

        adapter?.addLoadStateListener {
            handleLoadStates(it)
        }
    }

    override fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        adapter = FandomAdapter()
        // withLoadStateFooter wraps the list in a concatenated adapter, so the footer reflects
        // append loading and errors while refresh state is handled separately below.
        binding?.recyclerView?.adapter = adapter?.withLoadStateFooter(FooterLoadStateAdapter())

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[FandomViewModel::class.java]
        lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData arrives, so only
            // the latest generation is shown.
            viewModel?.fandomPagingData?.collectLatest {
                adapter?.submitData(it)
            }
        }
    }

    override fun refreshData(auto: Boolean) {
        super.refreshData(auto)
        // Refreshes only when forced or while the fragment is resumed, and shows the spinner only
        // for forced refreshes.
        if (auto || isResumed) {
            binding?.refreshLayout?.isRefreshing = auto
            refreshAdapter()
        }
    }

    private fun refreshAdapter() {
        adapter?.refresh()
    }

    private fun handleLoadStates(loadStates: CombinedLoadStates) {
        when (loadStates.refresh) {
            is LoadState.Loading -> {
            }

            is LoadState.NotLoading -> {
                binding?.refreshLayout?.isRefreshing = false
                // A finished refresh with zero items shows the empty view; otherwise the loading
                // view is hidden.
                if (adapter != null && adapter!!.itemCount == 0) {
                    binding?.loadingView?.showEmpty()
                } else {
                    binding?.loadingView?.hide()
                }
            }

            is LoadState.Error -> {
                binding?.refreshLayout?.isRefreshing = false
                // On error, items already shown stay visible; the error view appears only when the
                // list is empty.
                if (adapter != null && adapter?.itemCount == 0) {
                    binding?.loadingView?.showError()
                }
            }
        }
    }
}
