/*
 * Shows the caller list. initView sets up the recycler with bottom padding, a linear layout,
 * dividers, the adapter with load-more and no-more footers, and pull-to-refresh. initViewModel
 * gets CallerViewModel, observes its list and status LiveData and starts the first load. Showing
 * the load-more footer asks for the next page, while refreshing asks for page 1. Status codes from
 * the view model drive the error view, the refresh indicator and the end of paging.
 */
package com.selvavo.app.ui.contact.caller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.base.common.base.BaseAppFragment
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.adapter.SCallback.OnLoadMoreListener
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.response.Visitor
import app.databinding.ListFragmentBinding
import io.rong.imkit.R

class CallerFragment : BaseAppFragment() {
    private var viewModel: CallerViewModel? = null
    private var adapter: CallerAdapter? = null
    private var binding: ListFragmentBinding? = null
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ListFragmentBinding.inflate(inflater, container)
        return binding?.root
    }

    override fun initView() {
        // Adds 80dp of bottom padding, converted through dp2px, to the inner recyclerView.
        binding?.rootRecyclerView?.recyclerView?.setPadding(0, 0, 0, dp2px(context, 80f))
        binding?.rootRecyclerView?.setLayoutManager(LinearLayoutManager(requireActivity()))
        binding?.rootRecyclerView?.addItemDecoration(
            DividerDecoration(ContextCompat.getColor(requireActivity(), R.color.color_F5F5F5),
                dp2px(activity,1f), dp2px(activity,20f), 0)
        )
        // The adapter is kept in a field so the companion handlers can reach it through the
        // fragment.
        val adapter = CallerAdapter().apply { this@CallerFragment.adapter = this }
        binding?.rootRecyclerView?.setAdapterWithProgress(adapter)
        adapter.setNoMore(R.layout.view_no_more)
        // onMoreShow calls loadData(more = true), which moves the view model to the next page.
        adapter.setMore(R.layout.view_load_more, object : OnLoadMoreListener {
            override fun onMoreShow() {
                viewModel?.loadData(more = true)
            }

            override fun onMoreClick() = Unit
        })
        binding?.rootRecyclerView?.setRefreshListener { onRefresh(this) }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(CallerViewModel::class.java)
        viewModel?.callLiveData?.observe(this) { handleList(this, it) }
        viewModel?.status?.observe(this) { handleStatus(this, it) }
        viewModel?.loadData()
    }

    override fun refreshData(auto: Boolean) {
        super.refreshData(auto)
        // A manual refresh (auto false) is ignored unless the fragment is resumed. The spinner is
        // shown only for auto refreshes.
        if (!auto && !isResumed) return
        binding?.rootRecyclerView?.setRefreshing(auto)
        viewModel?.loadData()
    }


    private companion object {
        @JvmStatic
        private fun onRefresh(fragment: CallerFragment) {
            fragment.viewModel?.loadData()
        }

        @JvmStatic
        private fun handleStatus(callerFragment: CallerFragment, integer: Int?) {
            when (integer) {
                // request failed
                1 -> {
                    callerFragment.adapter?.apply {
                        // The error view appears only when the list is empty, so rows already
                        // shown stay on screen after a failed page.
                        if (callerFragment.adapter?.count == 0) {
                            callerFragment.binding?.rootRecyclerView?.showError()
                        }
                    }
                }
                // request finished
                2 -> callerFragment.binding?.rootRecyclerView?.setRefreshing(
                    false
                )
                // no more data
                3 -> callerFragment.adapter?.stopMore()
            }
        }

        @JvmStatic
        private fun handleList(fragment: CallerFragment, list: List<Visitor>?) {
            // A page-1 result replaces the rows instead of adding to them, so a refresh drops
            // earlier pages.
            if (fragment.viewModel?.page == 1) {
                fragment.adapter?.clear()
            }
            // The view model posts its whole accumulated list, not only the latest page.
            fragment.adapter?.replace(list)
        }
    }
}
