/*
 * Shows the match records in a pull-to-refresh list with a load-more footer, driven by
 * MatchViewModel. initView sets up the list and the adapter. initViewModel gets the view model,
 * observes its record list and status, and asks for a first load. Each emitted list replaces the
 * adapter's contents, while status codes show an error, end a refresh or stop paging.
 */
package com.selvavo.app.ui.message.match

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.ListFragmentBinding

import com.common.base.common.base.BaseAppFragment
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.adapter.SCallback.OnLoadMoreListener
import com.fennonia.net.response.MatchRecord
import com.selvavo.app.ui.call.MatchViewModel

import io.rong.imkit.R

class MatchRecordFragment : BaseAppFragment() {

    private var binding: ListFragmentBinding? = null

    private var matchViewModel: MatchViewModel? = null

    private var adapter: MatchRecordAdapter? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ListFragmentBinding.inflate(inflater, container)
        return binding?.root
    }

    override fun initView() {

        binding?.rootRecyclerView?.recyclerView?.let {
            it.setPadding(
                0,
                0,
                0,
                context.dp2px(80f),
            )
        }

        binding?.rootRecyclerView?.setLayoutManager(LinearLayoutManager(requireActivity()))
        val adapter = MatchRecordAdapter()
        // Kept in a field so the LiveData observer and the status handler can reach it; before it
        // is set, their safe calls do nothing.
        this.adapter = adapter
        binding?.rootRecyclerView?.setAdapterWithProgress(adapter)

        binding?.rootRecyclerView?.setRefreshListener {
            reloadRecords()
        }
        this.adapter?.setNoMore(R.layout.view_no_more)
        // The footer asks for more records with true, while pull-to-refresh asks with false.
        this.adapter?.setMore(R.layout.view_load_more, object : OnLoadMoreListener {
            override fun onMoreShow() {
                matchViewModel?.loadMatchRecord(true)
            }

            override fun onMoreClick() {}
        })
    }

    override fun initViewModel() {
        matchViewModel = ViewModelProvider(this).get(MatchViewModel::class.java)

        matchViewModel?.matchRecordsLiveData?.observe(this, Observer {
            replaceRecords(it)
        })

        matchViewModel?.status?.observe(this, Observer {
            handleStatus(it)
        })

        matchViewModel?.loadMatchRecord()
    }

    override fun refreshData(auto: Boolean) {
        super.refreshData(auto)
        // When auto is false, the reload runs only while the fragment is resumed;
        // setRefreshing(auto) shows the spinner for automatic refreshes and clears it otherwise.
        if (auto || isResumed) {
            binding?.rootRecyclerView?.setRefreshing(auto)
            matchViewModel?.loadMatchRecord()
        }
    }

    private fun replaceRecords(data: List<MatchRecord>?) {
        adapter?.replace(data)
    }

    private fun reloadRecords() {
        matchViewModel?.loadMatchRecord(false)
    }

    /**
     * Null or any code other than 1, 2 or 3 is ignored.
     */
    private fun handleStatus(status: Int?) {
        when (status) {
            1 -> {
                binding?.rootRecyclerView?.showError()
            }

            2 -> {
                binding?.rootRecyclerView?.setRefreshing(false)
            }

            3 -> {
                adapter?.stopMore()
            }
        }
    }
}
