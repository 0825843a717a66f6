/*
 * Shows a ranking screen with a top-three header, a card for the current user and a list, plus
 * tabs that choose a filter and pull-to-refresh. createView builds the binding by hand. initView
 * reads the page type from the fragment arguments and the filter from the hosting activity's
 * intent. initViewModel subscribes to the view model and starts the first load. Every load goes
 * through RankViewModel.loadRank with the current type and filter, and formatData spreads each
 * result over the header, list and user card.
 */
package com.selvavo.app.ui.rank

import android.os.Bundle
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
import app.databinding.RankBinding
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
import com.selvavo.app.ui.rank.widget.RankMineView
import com.selvavo.app.ui.rank.widget.RankTabView
import com.selvavo.app.ui.rank.widget.RankTop3View

class RankFragment : BaseAppFragment() {
    /**
     * Null until createView finds all six child views; every later access uses ?. so calls made
     * before then do nothing.
     */
    private var binding: RankBinding? = null
    private var adapter: RankAdapter? = null
    private var viewModel: RankViewModel? = null
    /**
     * Set from the "data_page" argument written by newInstance; the same value goes to the header,
     * the user card, the adapter and each load.
     */
    private var type: Int? = 0
    /**
     * Default 1 matches the fallback read from the intent; replaced whenever a tab is picked.
     */
    private var filter: Int = 1


    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Each required child is looked up in turn and missingId is moved forward before each
        // lookup, so if the third lookup fails the exception names the tabs view.
        val view = inflater.inflate(R.layout.fragment_rank, container, false)
        // id of the view currently looked up, reported if it is missing
        var missingId = io.rong.imkit.R.id.progressBar
        val progress = ViewBindings.findChildViewById<ProgressBar>(view, io.rong.imkit.R.id.progressBar)
        if (progress != null) {
            missingId = R.id.rankMineView
            val mine = ViewBindings.findChildViewById<RankMineView>(view, R.id.rankMineView)
            if (mine != null) {
                missingId = R.id.rankTabView
                val tabs = ViewBindings.findChildViewById<RankTabView>(view, R.id.rankTabView)
                if (tabs != null) {
                    missingId = R.id.rankTop3View
                    val top3 = ViewBindings.findChildViewById<RankTop3View>(view, R.id.rankTop3View)
                    if (top3 != null) {
                        missingId = io.rong.imkit.R.id.recyclerView
                        val list = ViewBindings.findChildViewById<RecyclerView>(view, io.rong.imkit.R.id.recyclerView)
                        if (list != null) {
                            missingId = R.id.refreshLayout
                            val refresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refreshLayout)
                            if (refresh != null) {
                                // Only reached when all six lookups succeeded; the cast throws if
                                // the inflated root is not a ConstraintLayout.
                                val root = view as ConstraintLayout
                                binding = RankBinding(root, progress, mine, tabs, top3, list, refresh)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        // Falls back to 0 when the fragment was built without arguments.
        type = arguments?.getInt("data_page", 0)
        filter = requireActivity().intent.getIntExtra("intent_data_key_two", 1)

        binding?.top3?.type = type
        binding?.mine?.type = type

        binding?.list?.apply {
            layoutManager = LinearLayoutManager(this@RankFragment.context)
            addItemDecoration(
                DividerDecoration(
                    ContextCompat.getColor(requireActivity(), io.rong.imkit.R.color.color_262626),
                    this@RankFragment.context.dp2px(1F),
                )
            )
        }
        adapter = RankAdapter().also { it.type = type }
        binding?.list?.adapter = adapter
        // Marks the tab for the filter read above so the tabs match the first load.
        binding?.tabs?.setSelect(filter)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(RankViewModel::class.java)
        // LiveData delivers results only while the fragment is at least started.
        viewModel?.rankLiveData?.observe(this) { data ->
            formatData(data)
        }
        viewModel?.status?.observe(this) {
            // status 2: loading finished
            if (it == 2) {
                binding?.refresh?.isRefreshing = false
                binding?.progress?.visibility = View.GONE
            }
        }
        // Uses the type and filter fields as they stand now; if initView has not run yet, these
        // are the defaults 0 and 1.
        viewModel?.loadRank(
            type.toRankType(),
            filter.toFilter())
    }

    private fun formatData(data: ListData<UserContribute>?) {
        // The header receives all rows and a lambda whose receiver is submitted to the list
        // adapter.
        binding?.top3?.setData(data?.rows) { adapter?.submitList(this) }
        // When the rows hold no entry for the current user, the card shows only data.float_amount
        // instead of a rank.
        val myRank = data?.rows.getMyRank(type)
        if (myRank != null) {
            binding?.mine?.updateData(myRank)
        } else {
            binding?.mine?.updateMoney(data?.float_amount)
        }
    }

    override fun initListener() {
        binding?.tabs?.onTabSelectCallback = { onFilterSelected(it) }
        binding?.refresh?.setOnRefreshListener { refreshRank() }
    }

    /**
     * Reloads with unchanged type and filter; the refresh indicator is cleared later by the status
     * observer.
     */
    private fun refreshRank() {
        viewModel?.loadRank(type.toRankType(), filter.toFilter())
    }

    private fun onFilterSelected(filter: Int) {
        // Stored so that later pull-to-refresh reloads keep the chosen tab.
        this.filter = filter
        viewModel?.loadRank(type.toRankType(), filter.toFilter())
    }

    companion object {
        /**
         * The type is kept in the arguments so it survives fragment re-creation and is read back
         * in initView.
         */
        fun newInstance(type: Int): Fragment {
            val fragment = RankFragment()
            val bundle = Bundle()
            bundle.putInt("data_page", type)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
