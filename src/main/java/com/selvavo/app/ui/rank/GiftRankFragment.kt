/*
 * Hosts the gift ranking list and loads it through RankViewModel using the currently selected
 * filter. initView connects a list that has a progress view and pull-to-refresh to a
 * GiftRankAdapter. initViewModel observes the rank list and the status LiveData, then starts the
 * first load. When a tab is selected, the stored filter is updated and the list reloads. The
 * companion functions take the fragment as an argument and are what the listeners and observers
 * call.
 */
package com.selvavo.app.ui.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.RankBinding2

import com.common.base.common.base.BaseAppFragment
import com.fennonia.net.response.GiftRank
import com.selvavo.app.helper.toFilter

class GiftRankFragment : BaseAppFragment() {

    private var adapter: GiftRankAdapter? = null

    /**
     * Tab filter, defaulting to 1; toFilter converts it before every load, so a refresh reuses the
     * latest tab.
     */
    private var filter = 1

    private var binding: RankBinding2? = null

    private var viewModel: RankViewModel? = null

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        binding = RankBinding2.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initListener() {
        binding?.rankTabs?.onTabSelectCallback = {
            onFilterSelected(this, it)
        }
    }

    override fun initView() {
        binding?.rankList?.setLayoutManager(LinearLayoutManager(requireActivity()))

        val giftRankAdapter = GiftRankAdapter()
        adapter = giftRankAdapter
        binding?.rankList?.setAdapterWithProgress(giftRankAdapter)
        binding?.rankList?.setRefreshListener {
            reloadRank(this)
        }
    }

    override fun initViewModel() {
        // The ViewModel is scoped to this fragment.
        viewModel = ViewModelProvider(this).get(RankViewModel::class.java)

        viewModel?.giftRankLiveData?.observe(this) {
            onRankListChanged(this, it)
        }

        viewModel?.status?.observe(this) {
            onStatusChange(this, it)
        }

        // First load, using the default filter.
        viewModel?.loadGiftRank(filter.toFilter())
    }

    companion object {

        @JvmStatic
        fun onStatusChange(fragment: GiftRankFragment, status: Int?) {
            // Status 2 ends the refresh spinner and status 1 shows the error view; any other
            // value, null included, leaves the list unchanged.
            when (status) {
                2 -> fragment.binding?.rankList?.setRefreshing(false)
                1 -> fragment.binding?.rankList?.showError()
            }
        }

        @JvmStatic
        fun onFilterSelected(fragment: GiftRankFragment, filter: Int) {
            // The filter is stored first so that later pull-to-refresh calls request the same tab.
            fragment.filter = filter
            fragment.viewModel?.loadGiftRank(fragment.filter.toFilter())
        }

        @JvmStatic
        fun onRankListChanged(fragment: GiftRankFragment, data: List<GiftRank>?) {
            // Replaces the adapter's whole contents with the newly observed list.
            fragment.adapter?.replace(data)
        }

        @JvmStatic
        fun reloadRank(fragment: GiftRankFragment) {
            fragment.viewModel?.loadGiftRank(fragment.filter.toFilter())
        }

    }
}
