/*
 * Shows the visitor list and drives its paging. The fragment observes two values from
 * VisitorViewModel: the accumulated visitor list, which goes to VisitorAdapter, and a status code
 * that stops the refresh spinner, shows the error view or ends load-more. A first page is
 * requested during view-model setup, on pull-to-refresh and whenever the fragment is shown again.
 * Load-more asks for the next page when its footer comes into view.
 */
package com.selvavo.app.ui.contact.visitor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ListFragmentBinding
import com.common.base.common.base.BaseAppFragment
import com.common.base.data.AppLiveData
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.response.Visitor
import io.rong.imkit.R

class VisitorFragment : BaseAppFragment() {
    private var binding: ListFragmentBinding? = null
    private var viewModel: VisitorViewModel? = null
    private var adapter: VisitorAdapter? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ListFragmentBinding.inflate(inflater, container)
        return binding?.root
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[VisitorViewModel::class.java]
        viewModel?.visitorLiveData?.observe(this) {
            onVisitorsLoaded(it)
        }
        viewModel?.status?.observe(this) {
            onStatusChanged(it)
        }
        viewModel?.loadData(false)
    }

    override fun initView() {
        binding?.rootRecyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        binding?.rootRecyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(requireActivity(), R.color.color_F5F5F5),
                dp2px(context, 1f),
                dp2px(context, 20f),
                0
            )
        )
        val visitorAdapter = VisitorAdapter()
        adapter = visitorAdapter
        binding?.rootRecyclerView?.setAdapterWithProgress(visitorAdapter)
        adapter?.setNoMore(R.layout.view_no_more)
        adapter?.setMore(R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                // Showing the footer is the only thing that fetches the next page; tapping it does
                // nothing.
                viewModel?.loadData(true)
            }

            override fun onMoreClick() {
            }
        })
        binding?.rootRecyclerView?.setRefreshListener {
            reloadData()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel?.loadData(false)
        }
    }

    private fun reloadData() {
        viewModel?.loadData(false)
    }

    private fun onVisitorsLoaded(visitors: List<Visitor>?) {
        // page is read when the list arrives, not when it was requested. On page 1, the
        // unread-visitor count is set to zero, 1005 is pushed, and the rows are cleared before the
        // new list goes in.
        if (viewModel?.page == 1) {
            User.setVisitorMessage(0)
            AppLiveData.pushLiveData.value = 1005
            adapter?.clear()
        }
        // The view model only ever publishes its whole accumulated list, so replacing the rows,
        // not appending to them, matches what it holds.
        adapter?.replace(visitors)
    }

    private fun onStatusChanged(status: Int?) {
        // Within one response, status may be set to 3 or 1 and then to 2; any other code is
        // ignored here.
        when (status) {
            2 -> {
                binding?.rootRecyclerView?.setRefreshing(false)
            }

            1 -> {
                // The error view appears only when no rows are on screen, so a failed later page
                // keeps the list already shown.
                if (adapter?.count == 0) {
                    binding?.rootRecyclerView?.showError()
                }
            }

            3 -> {
                adapter?.stopMore()
            }
        }
    }

}
