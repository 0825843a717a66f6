/*
 * Shows a paged user list when User.getGrade() is A, B, S or A+, and a mask view for any other
 * grade. Setup, pull-to-refresh, load-more, foreground and login events, filter tab clicks and
 * anchor-center updates all end in viewModel.loadUserHome with the current lang. Results come back
 * through the userLiveData and status observers, which drive the adapter and the refresh
 * indicator. lang is shared state: a filter tab sets it and refreshData clears it.
 */
package com.selvavo.app.ui.one

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.base.common.base.BaseAppFragment
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.response.AnchorCenter
import com.fennonia.net.response.UserHome
import com.fennonia.net.response.WallFilter
import com.umanch.andzdq.R
import app.databinding.LevelBinding
import com.selvavo.app.ui.model.AnchorViewModel
import com.selvavo.app.ui.model.LabelWallViewModel
import com.selvavo.app.ui.model.UserViewModel

/**
 * 等级为A、B、S或A+时显示用户列表，否则显示遮罩
 *
 */
class LevelABFragment : BaseAppFragment() {
    private var binding: LevelBinding? = null
    private var viewModel: UserViewModel? = null
    private var anchorViewModel: AnchorViewModel? = null
    private var adapter: UserHomeAdapter? = null
    /**
     * Id of the selected WallFilter, passed to every loadUserHome call until refreshData clears
     * it.
     */
    private var lang: String = ""
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = LevelBinding.inflate(inflater, container)
        return binding?.rootLayout
    }

    override fun initView() {
        // Leaves 120dp of space below the last row.
        binding?.sRecyclerView?.recyclerView?.setPadding(0, 0, 0, dp2px(context, 120f))
        binding?.anchorGardeMaskView?.setData(R.string.level_ab_msg)
        binding?.sRecyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        binding?.sRecyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(
                    requireActivity(),
                    io.rong.imkit.R.color.color_F5F5F5
                ),
                dp2px(context, 1f),
                dp2px(context, 18f),
                0
            )
        )
        val userHomeAdapter = UserHomeAdapter()
        adapter = userHomeAdapter
        binding?.sRecyclerView?.setAdapterWithProgress(userHomeAdapter)
        adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        // The footer's appearance asks for the next page with more=true and the current lang;
        // clicking the footer does nothing.
        adapter?.setMore(
            io.rong.imkit.R.layout.view_load_more,
            object : SCallback.OnLoadMoreListener {
                override fun onMoreShow() {
                    refreshUi(true)
                }

                override fun onMoreClick() {
                }
            })
        binding?.anchorLabelView?.setTabClickItemCallback(::onWallFilterSelected)
        binding?.sRecyclerView?.setRefreshListener(::onRefreshRequested)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[UserViewModel::class.java]
        // Status is bound to the fragment lifecycle, not the view's, so it can fire after
        // onDestroyView; the null-safe binding calls then do nothing.
        viewModel?.status?.observe(this, ::onLoadStatus)
        // Bound to the view lifecycle, so callbacks stop at onDestroyView.
        viewModel?.userLiveData?.observe(viewLifecycleOwner, ::onUserListChanged)
        ViewModelProvider(requireActivity())[LabelWallViewModel::class.java].labelLiveData.observe(
            this,
            ::onLabelsChanged
        )
        anchorViewModel = ViewModelProvider(requireActivity())[AnchorViewModel::class.java]
        anchorViewModel?.anchorCenterLiveData?.observe(
            viewLifecycleOwner,
            ::onAnchorCenterChanged
        )
        refreshUi()
    }


    /**
     * Dropping binding stops the fragment holding views after they are gone; viewModel is kept, so
     * paging state survives.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        anchorViewModel = null
    }


    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "app_foreground",
            "login_success" -> {
                refreshData(true)
            }

            else -> {}
        }
    }

    override fun refreshData(auto: Boolean) {
        super.refreshData(auto)
        // An automatic call always reloads; a manual one reloads only while the fragment is
        // resumed, so a hidden page skips it.
        if (auto || isResumed) {
            // The filter tabs go back to the first one below, so the selected filter is dropped.
            lang = ""
            binding?.sRecyclerView?.setRefreshing(true)
            refreshUi()
            binding?.anchorLabelView?.refreshView()
        }
    }


    /**
     * Stores the filter so later refreshes and load-more keep it, then reloads with more=false;
     * this path does not check the grade or the mask.
     */
    private fun onWallFilterSelected(filter: WallFilter) {
        lang = filter.id
        viewModel?.loadUserHome(2, false, lang)
    }

    private fun onRefreshRequested() {
        refreshUi(false)
    }

    private fun onLoadStatus(status: Int?) {
        // 2: 停止刷新, 1: 列表为空时显示错误页, 3: 停止加载更多
        when (status) {
            2 -> binding?.sRecyclerView?.setRefreshing(false)
            1 -> if (adapter?.count == 0) binding?.sRecyclerView?.showError()
            3 -> adapter?.stopMore()
            else -> {
            }
        }
    }

    private fun onUserListChanged(list: List<UserHome>?) {
        // On page 1 the old rows are cleared first, so a new first page does not stack on top of
        // stale data; later pages are passed straight to replace.
        if (viewModel?.page == 1) {
            adapter?.clear()
        }
        adapter?.replace(list)
    }

    private fun onLabelsChanged(list: List<WallFilter>?) {
        binding?.anchorLabelView?.setData(list)
    }

    private fun onAnchorCenterChanged(ac: AnchorCenter) {
        // Unlike refreshUi, this reloads only on the switch from masked to visible and never
        // touches the refresh indicator.
        val g = User.getGrade()
        // Reloads only when the mask was showing, i.e. the grade has just become A, B, S or A+.
        // Later anchor-center updates then leave the list alone. This path keeps the current lang.
        if (g == "A" || g == "B" || g == "S" || g == "A+") {
            if (binding?.anchorGardeMaskView?.isShowing == true) {
                binding?.anchorGardeMaskView?.hide()
                viewModel?.loadUserHome(2, false, lang)
            }
        } else {
            binding?.anchorGardeMaskView?.show()
        }
    }

    /**
     * Example: onMoreShow calls refreshUi(true); with grade "B" the mask hides and loadUserHome(2,
     * true, lang) runs, while with grade "C" the mask shows and no request is made.
     */
    private fun refreshUi(more: Boolean = false) {
        val g = User.getGrade()
        if (g == "A" || g == "B" || g == "S" || g == "A+") {
            // Refresh and load-more keep the selected wall filter.
            binding?.anchorGardeMaskView?.hide()
            viewModel?.loadUserHome(2, more, lang)
        } else {
            binding?.anchorGardeMaskView?.show()
        }
    }
}
