/*
 * Shows one leaderboard page: a top-three header, a scrolling list of entries and a panel for the
 * current user's own rank, all bound by hand from the inflated layout. createView fills the
 * binding. initView passes the fixed type to both header views and the adapter. initViewModel
 * creates the RankViewModel, attaches observers and starts the first load. Tab selection and
 * pull-to-refresh both reload through the same view model with the stored type and filter, and
 * each result goes through formatData. Until initViewModel has run the view model is null, so
 * those listeners load nothing.
 */
package com.selvavo.app.ui.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.databinding.RankBinding3
import com.common.base.common.base.BaseAppFragment
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.response.ListData
import com.fennonia.net.response.UserContribute
import com.fennonia.net.response.getMyRank
import com.umanch.andzdq.R
import com.selvavo.app.helper.toFilter
import com.selvavo.app.helper.toRankType
import com.selvavo.app.ui.rank.adapter.RankAdapter
import com.selvavo.app.ui.rank.widget.RankInviteTabView
import com.selvavo.app.ui.rank.widget.RankMineView
import com.selvavo.app.ui.rank.widget.RankTop3View

class InviteRankFragment : BaseAppFragment() {

    /**
     * Null until createView succeeds; every use goes through ?. so calls made before then do
     * nothing.
     */
    private var binding: RankBinding3? = null
    private var adapter: RankAdapter? = null

    /**
     * Current filter code: it starts at 3, is replaced by whatever the tab view reports, and is
     * converted by toFilter on each load.
     */
    private var filter: Int = 3

    private var viewModel: RankViewModel? = null

    /**
     * Rank type shared by the header views, the adapter and every load; nothing here changes it,
     * so every load uses 1.
     */
    private var type = 1

    companion object {
        fun newInstance(): Fragment = InviteRankFragment()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.fragment_invite_rank, container, false)
        // Views are bound by hand; the first missing one is reported by its resource name.
        var missingId = io.rong.imkit.R.id.progressBar
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, io.rong.imkit.R.id.progressBar)
        if (progressBar != null) {
            missingId = R.id.rankMineView
            val mineView = ViewBindings.findChildViewById<RankMineView>(view, R.id.rankMineView)
            if (mineView != null) {
                missingId = R.id.rankTabView
                val inviteTabView = ViewBindings.findChildViewById<RankInviteTabView>(view, R.id.rankTabView)
                if (inviteTabView != null) {
                    missingId = R.id.rankTop3View
                    val top3View = ViewBindings.findChildViewById<RankTop3View>(view, R.id.rankTop3View)
                    if (top3View != null) {
                        missingId = io.rong.imkit.R.id.recyclerView
                        val recyclerView =
                            ViewBindings.findChildViewById<RecyclerView>(view, io.rong.imkit.R.id.recyclerView)
                        if (recyclerView != null) {
                            missingId = R.id.refreshLayout
                            val refreshLayout =
                                ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refreshLayout)
                            if (refreshLayout != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                val root = view as ConstraintLayout
                                binding = RankBinding3(
                                    root, progressBar, mineView, inviteTabView, top3View, recyclerView,
                                    refreshLayout
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {

        binding?.top3View?.type = type
        binding?.mineView?.type = type

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // Divider rows use the color resource and a height of 1dp converted to pixels.
        binding?.recyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(requireActivity(), io.rong.imkit.R.color.color_262626), dp2px(context, 1f)
            )
        )
        val rankAdapter = RankAdapter()
        // The adapter gets the same type as the two header views so list rows are drawn the same
        // way.
        rankAdapter.type = this.type
        adapter = rankAdapter
        binding?.recyclerView?.adapter = rankAdapter

    }

    override fun initListener() {

        // The filter is stored before loading so a later pull-to-refresh reloads the same tab; if
        // a tab reports 1, both the load here and the next refresh call loadRank with
        // 1.toFilter().
        binding?.inviteTabView?.onTabSelectCallback = { filter ->
            this.filter = filter
            viewModel?.loadRank(type.toRankType(), this.filter.toFilter())
        }

        binding?.refreshLayout?.setOnRefreshListener {
            viewModel?.loadRank(type.toRankType(), this.filter.toFilter())
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[RankViewModel::class.java]
        // The fragment is the lifecycle owner, so both observers stop when it is destroyed.
        viewModel?.rankLiveData?.observe(this) { data ->
            formatData(data)
        }
        viewModel?.status?.observe(this) {
            // Only a status of 2 stops the refresh spinner and hides the progress bar; null or any
            // other value leaves them showing.
            if (it != null && it == 2) {
                binding?.refreshLayout?.isRefreshing = false
                binding?.progressBar?.visibility = View.GONE
            }
        }
        // The first load runs after both observers are attached, with the initial filter 3.
        viewModel?.loadRank(type.toRankType(), this.filter.toFilter())
    }

    private fun formatData(data: ListData<UserContribute>?) {
        // The list that the top-three view hands to this block becomes the adapter's list, so
        // setData decides which rows reach the list.
        binding?.top3View?.setData(data?.rows) {
            adapter?.submitList(this)
        }
        // If the rows hold the user's own entry the panel shows it; otherwise it shows only the
        // money amount, which is null when money_dollar is null or not a number (a value of "12.5"
        // gives 12.5, a value of "abc" gives null).
        val mine = data?.rows.getMyRank()
        if (mine != null && binding != null) {
            binding?.mineView?.updateData(mine)
        } else {
            binding?.mineView?.updateMoney(data?.money_dollar?.toDoubleOrNull())
        }
    }

}
