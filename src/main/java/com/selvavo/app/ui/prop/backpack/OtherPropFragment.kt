/*
 * Shows the other-props backpack list as a three-column grid backed by a PropViewModel scoped to
 * this fragment. initView builds the grid, spacing and adapter with pull-to-refresh and load-more
 * hooks, then initViewModel observes otherLiveData and status and starts the first load.
 * Pull-to-refresh and a user_open_box event reload from the start, while the load-more footer
 * calls loadPropMyOther(true). Status values drive the list: 2 ends the refresh spinner, 1 shows
 * the error view and 3 stops load-more.
 */
package com.selvavo.app.ui.prop.backpack

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ListFragmentBinding
import com.common.base.common.base.BaseAppFragment
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.selvavo.app.ui.prop.PropViewModel
import io.rong.imkit.R

/**
 * 背包-其他
 */
class OtherPropFragment : BaseAppFragment() {

    private var viewModel: PropViewModel? = null
    private var adapter: PropOtherAdapter? = null
    private var binding: ListFragmentBinding? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? =
        ListFragmentBinding.inflate(inflater, container).also { this.binding = it }.root

    override fun initView() {
        // The span count 3 must match the value passed to obtainGridSpanSizeLookUp below, so the
        // adapter computes spans for the same column count.
        val layoutManager = GridLayoutManager(requireActivity(), 3)
        binding?.rootRecyclerView?.setLayoutManager(layoutManager)

        // Left, top and right get 6dp and bottom gets 0; with the 6dp SpaceDecoration this spaces
        // the grid cells.
        binding?.rootRecyclerView?.recyclerView?.setPadding(
            dp2px(context, 6f),
            dp2px(context, 6f),
            dp2px(context, 6f),
            0
        )
        binding?.rootRecyclerView?.addItemDecoration(
            SpaceDecoration(
                dp2px(
                    context,
                    6f
                )
            )
        )

        val adapter = PropOtherAdapter().also { this.adapter = it }
        layoutManager.spanSizeLookup = adapter.obtainGridSpanSizeLookUp(3)
        binding?.rootRecyclerView?.setAdapterWithProgress(adapter)
        binding?.rootRecyclerView?.setRefreshListener { viewModel?.loadPropMyOther() }

        adapter.setMore(
            R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
                override fun onMoreShow() {
                    // Passing true separates this next-page request from the reload calls
                    // elsewhere, which use the default argument.
                    viewModel?.loadPropMyOther(true)
                }

                override fun onMoreClick() {
                }

            })
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(PropViewModel::class.java).also {
            it.otherLiveData.observe(this) { list ->
                adapter?.replace(list)
            }
            it.status.observe(this) { status ->
                when (status) {
                    2 -> binding?.rootRecyclerView?.setRefreshing(false)
                    1 -> binding?.rootRecyclerView?.showError()
                    3 -> adapter?.stopMore()
                }
            }
        }

        viewModel?.loadPropMyOther()
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)

        when (event.type) {

            "user_open_box" -> {
                // The spinner is shown by hand because this reload comes from an event rather than
                // a pull, and status 2 later hides it.
                binding?.rootRecyclerView?.setRefreshing(true)

                // resetMore re-enables load-more, which status 3 may have stopped, before the list
                // reloads from the start.
                adapter?.resetMore()
                viewModel?.loadPropMyOther()
            }

        }
    }

}
