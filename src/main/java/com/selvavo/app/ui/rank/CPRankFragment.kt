/*
 * Shows the couple ranking list, driven by UserCpViewModel, with a tab bar that chooses which
 * ranking to load. The chosen tab sets filter, and every load passes it to loadCpRank, including
 * the first load and pull-to-refresh. New rank data replaces the adapter's contents, and status
 * codes switch the list into error, end-of-more or end-of-refresh states.
 */
package com.selvavo.app.ui.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.databinding.RankListBinding
import com.common.base.common.base.BaseAppFragment
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.umanch.andzdq.R
import com.selvavo.app.ui.cp.UserCpViewModel
import com.selvavo.app.ui.rank.widget.RankTabView

class CPRankFragment : BaseAppFragment() {

    private var adapter: CPRankAdapter? = null

    private var binding: RankListBinding? = null
    private var viewModel: UserCpViewModel? = null

    /**
     * Starts at 0 for the first load. The tab callback sets it to the tab value minus one, so tab
     * 1 maps to filter 0.
     */
    private var filter: Int = 0
    /**
     * Throws with the resource name if either child is missing; the root must be a
     * ConstraintLayout.
     */
    override fun createView(inflater: LayoutInflater, root: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.fragment_rank_cp, root, false)
        val rankTabView = ViewBindings.findChildViewById<RankTabView>(view, R.id.rankTabView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rankTabView)))
        val rankList = ViewBindings.findChildViewById<SRecyclerView>(view, io.rong.imkit.R.id.sRecyclerView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(io.rong.imkit.R.id.sRecyclerView)))
        val layout = view as ConstraintLayout
        binding = RankListBinding(layout, rankTabView, rankList)
        return layout
    }

    override fun initListener() {
        binding?.apply {
            // A tab change both stores the new filter for later refreshes and reloads at once.
            rankTabView.onTabSelectCallback = {
                filter = it - 1
                viewModel?.loadCpRank(filter)
            }
        }
    }

    override fun initView() {
        binding?.apply {
            rankList.layoutManager = LinearLayoutManager(context)
        }
        val adapter = CPRankAdapter()
        this.adapter = adapter
        // The adapter is also kept in a field, so the observers in initViewModel can replace its
        // data and stop further loading.
        binding?.rankList?.setAdapterWithProgress(adapter)
        binding?.rankList?.setRefreshListener {
            viewModel?.loadCpRank(filter)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(UserCpViewModel::class.java)
        // Each emission replaces the whole list rather than appending to it.
        viewModel?.rankCpData?.observe(this) {
            adapter?.replace(it)
        }
        viewModel?.status?.observe(this) {
            // 1 shows the error view, 2 ends the refresh spinner and 3 stops loading more; any
            // other value is ignored.
            when (it) {
                1 -> binding?.rankList?.showError()
                3 -> adapter?.stopMore()
                2 -> binding?.rankList?.setRefreshing(false)
            }
        }
        // Runs after the observers are registered, so the first result reaches the adapter.
        viewModel?.loadCpRank(filter)
    }
}
