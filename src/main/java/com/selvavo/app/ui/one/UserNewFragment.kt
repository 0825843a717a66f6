/*
 * Shows a paged list of users in a recycler with dividers, load-more and no-more footers, and pull
 * to refresh, fed by a fragment-scoped UserViewModel. All loads go through refreshUi: the first
 * load, pull to refresh and refreshData ask for a fresh load, and only the load-more footer asks
 * for more. The view model's status LiveData drives the refresh spinner, the error view and the
 * load-more footer. Its userLiveData fills the adapter and clears it first when the page is 1.
 * App-foreground and login events force a reload.
 */
package com.selvavo.app.ui.one

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.base.common.base.BaseAppFragment
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.selvavo.app.ui.model.AnchorViewModel
import com.selvavo.app.ui.model.UserViewModel
import io.rong.imkit.R
import app.databinding.ListFragmentBinding

/**
 * 最新fragment
 */
class UserNewFragment : BaseAppFragment() {

    private var binding: ListFragmentBinding? = null
    private var viewModel: UserViewModel? = null
    private var anchorViewModel: AnchorViewModel? = null

    private var adapter: UserHomeAdapter? = null

    private var lang: String = ""

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ListFragmentBinding.inflate(inflater, container)
        return binding!!.recyclerView
    }

    override fun initView() {
        // Only the bottom padding is set, to 120dp converted to pixels.
        binding?.rootRecyclerView?.getRecyclerView()?.setPadding(0,0,0, context.dp2px(120f))
        binding?.rootRecyclerView?.setLayoutManager(LinearLayoutManager(requireActivity()))
        binding?.rootRecyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(requireActivity(), R.color.color_F5F5F5),
                context.dp2px(1f),
                context.dp2px(18f),
                0
            )
        )

        adapter = UserHomeAdapter()
        binding?.rootRecyclerView?.setAdapterWithProgress(adapter)
        adapter?.setNoMore(R.layout.view_no_more)
        // Showing the footer asks for the next page; tapping the footer does nothing.
        adapter?.setMore(R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                refreshUi(true)
            }

            override fun onMoreClick() {
            }

        })
        // Pulling down asks for a fresh load, not more.
        binding?.rootRecyclerView?.setRefreshListener {
            refreshUi(false)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        // Status 2 stops the spinner; status 1 shows the error view only when the adapter is
        // empty, so rows already shown stay; status 3 stops the load-more footer; null and other
        // values are ignored.
        viewModel?.status?.observe(this, Observer { status ->
            if (null != status && status == 2) {
                binding?.rootRecyclerView?.setRefreshing(false)
            } else if (null != status && status == 1) {
                if (adapter?.count == 0) {
                    binding?.rootRecyclerView?.showError()
                }
            } else if (null != status && status == 3) {
                adapter?.stopMore()
            }
        })
        viewModel?.userLiveData?.observe(requireActivity(), Observer { response ->

            if (viewModel?.page == 1) {
                adapter?.clear()
            }
            adapter?.replace(response)
        })

        // First load, started after both observers are attached.
        refreshUi()
    }

    private fun refreshUi(loadMore: Boolean = false) {
        // loadMore is true only from the load-more footer; every other caller uses the default
        // false.
        viewModel?.loadUserHome(7, loadMore, lang)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        anchorViewModel = null
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        val type = event.type
        // Both events call refreshData(true), so the reload runs even when the fragment is not
        // resumed.
        if (type == "app_foreground" || type == "login_success") {
            refreshData(true)
        }
    }

    override fun refreshData(auto: Boolean) {
        super.refreshData(auto)

        // An auto call always reloads; a non-auto call reloads only while the fragment is resumed.
        // The spinner is shown before the request, and status 2 hides it.
        if (auto || isResumed) {
            binding?.rootRecyclerView?.setRefreshing(true)
            refreshUi()
        }
    }

}
