/*
 * Shows a wallet coin record list, with pull-to-refresh and load-more, backed by ProductViewModel.
 * initView wires up the list, the adapter and the callbacks. initViewModel then subscribes to the
 * record list and to a numeric status, and starts the first load. Each new record list replaces
 * the adapter's whole contents, while status values end refreshing, stop load-more or show the
 * error view. Both refresh and load-more reach the view model through loadWalletRecord.
 */
package com.selvavo.app.ui.five.wallet.coin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.base.common.base.BaseAppFragment
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.fennonia.net.model.ProductViewModel
import com.fennonia.net.response.WalletRecord
import io.rong.imkit.R
import app.databinding.ListFragmentBinding

class CoinRecordFragment : BaseAppFragment() {
    private var adapter: CoinRecordAdapter? = null
    private var binding: ListFragmentBinding? = null
    private var productViewModel: ProductViewModel? = null
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ListFragmentBinding.inflate(inflater, container)
        return binding?.recyclerView
    }

    override fun initView() {
        binding?.rootRecyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        val adapter = CoinRecordAdapter()
        this.adapter = adapter
        binding?.rootRecyclerView?.setAdapterWithProgress(adapter)
        // Pull-to-refresh reuses refreshModel, so a manual refresh sends the same request as the
        // first load.
        binding?.rootRecyclerView?.setRefreshListener({ refreshModel() })
        this.adapter?.setNoMore(R.layout.view_no_more)
        this.adapter?.setMore(R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                // Runs when the load-more footer becomes visible, and passes the extra true flag
                // that refreshModel leaves out.
                productViewModel?.loadWalletRecord(0, true)
            }

            override fun onMoreClick() {}
        })
    }

    override fun initViewModel() {
        productViewModel = ViewModelProvider(this).get(ProductViewModel::class.java)
        productViewModel?.walletRecordLiveData?.observe(this, ::onRecordsChanged)
        productViewModel?.status?.observe(this, ::onRecordStatusChanged)
        refreshModel()
    }

    private fun onRecordsChanged(list: List<WalletRecord>) {
        adapter?.replace(list)
    }

    // 1 shows the error view, 3 stops load-more, 2 ends the refresh
    private fun onRecordStatusChanged(status: Int?) {
        // Any other value, including null, leaves the list as it is.
        if (status == 1) {
            binding?.rootRecyclerView?.showError()
        } else if (status == 3) {
            adapter?.stopMore()
        } else if (status == 2) {
            binding?.rootRecyclerView?.isRefreshing = false
        }
    }

    private fun refreshModel() {
        productViewModel?.loadWalletRecord(0)
    }
}
