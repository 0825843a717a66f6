/*
 * Shows a paged list of the users being followed, driven by loadFollowingData on a
 * FollowViewModel. The view model's list LiveData replaces the adapter contents, and handleStatus
 * maps its status LiveData to an error view, the end of a refresh or the end of paging. The first
 * load and pull-to-refresh call loadFollowingData(false), and the load-more footer calls it with
 * true. An app event of type "follow" also reloads the list from the start.
 */
package com.selvavo.app.ui.contact.follow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.base.common.base.BaseAppFragment
import com.common.base.common.utils.MetricsUtils
import com.common.base.event.XEvent
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import app.databinding.ListFragmentBinding
import io.rong.imkit.R

/**
 * A fragment showing the list of followed users.
 */
class FollowingFragment() : BaseAppFragment() {

    private var viewModel: FollowViewModel? = null
    private var binding: ListFragmentBinding? = null
    private var adapter: FollowAdapter? = null

    companion object {

        // 1: error, 2: refresh finished, 3: stop loading more
        private fun handleStatus(fragment: FollowingFragment, integer: Int?) {
            integer?.let {
                when (it) {
                    1 -> {
                        fragment.adapter?.let { adapter ->
                            if (adapter.count == 0) {
                                fragment.binding?.rootRecyclerView?.showError()
                            }
                        }
                    }
                    2 -> {
                        fragment.binding?.rootRecyclerView?.setRefreshing(false)
                    }
                    3 -> {
                        fragment.adapter?.stopMore()
                    }
                }
            }
        }

        private fun reloadData(fragment: FollowingFragment) {
            fragment.viewModel?.loadFollowingData(false)
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ListFragmentBinding.inflate(inflater, container)
        return binding!!.recyclerView
    }

    override fun initView() {
        binding?.rootRecyclerView?.let { view ->
            view.layoutManager = LinearLayoutManager(requireActivity())
        }
        binding?.rootRecyclerView?.let { view ->
            view.addItemDecoration(
                DividerDecoration(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.color_F5F5F5
                    ),
                    MetricsUtils.dp2px(requireActivity(), 1F),
                    MetricsUtils.dp2px(requireActivity(), 76F), 0
                )
            )
        }

        // The adapter is kept in a local so the non-null instance is handed to
        // setAdapterWithProgress, while the field stays nullable for the callbacks.
        val followAdapter = FollowAdapter()
        adapter = followAdapter
        binding?.rootRecyclerView?.setAdapterWithProgress(followAdapter)
        adapter?.setNoMore(R.layout.view_no_more)
        adapter?.setMore(R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                viewModel?.loadFollowingData(true)
            }

            override fun onMoreClick() {
            }
        })
        binding?.rootRecyclerView?.setRefreshListener {
            reloadData(this)
        }
    }

    override fun initViewModel() {
        // Both observers use this fragment as their lifecycle owner, so LiveData delivers updates
        // only while the fragment is at least started.
        viewModel = ViewModelProvider(this)[FollowViewModel::class.java]
        viewModel?.followLiveData?.observe(this) { value ->
            adapter?.replace(value)
        }
        viewModel?.status?.observe(this) { value ->
            handleStatus(this, value)
        }
        viewModel?.loadFollowingData(false)
    }

    /**
     * Whenever an event of type "follow" arrives, the list reloads from the first request with
     * false. Any other event type only reaches the base handler.
     */
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        if (event.type == "follow") {
            viewModel?.loadFollowingData(false)
        }
    }
}
