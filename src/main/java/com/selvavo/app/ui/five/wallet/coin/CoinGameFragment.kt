/*
 * Shows a paged list of wallet records in a refreshable recycler view backed by ProductViewModel.
 * The first page is requested once the observers are attached, pull-to-refresh requests it again,
 * and reaching the load-more footer requests more; each list that arrives replaces the adapter's
 * contents. A separate status LiveData drives the error view and ends refreshing or paging.
 */
package com.selvavo.app.ui.five.wallet.coin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.ListFragmentBinding
import com.common.base.common.base.BaseAppFragment
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.fennonia.net.model.ProductViewModel

import io.rong.imkit.R

class CoinGameFragment: BaseAppFragment() {

    private var binding: ListFragmentBinding? = null
    private var productViewModel: ProductViewModel? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ListFragmentBinding.inflate(inflater, container)
        return binding?.root
    }

    private var adapter: CoinGameAdapter? = null

    override fun initView() {
        binding?.rootRecyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        adapter = CoinGameAdapter().also {
            binding?.rootRecyclerView?.adapterWithProgress = it
        }
        binding?.rootRecyclerView?.setRefreshListener {
            // Refresh passes false and the load-more callback passes true, so the flag tells the
            // view model which of the two loads this is.
            productViewModel?.loadWalletRecord(3, false)
        }

        adapter?.setNoMore(R.layout.view_no_more)
        adapter?.setMore(R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                productViewModel?.loadWalletRecord(3, true)
            }

            // Tapping the load-more footer does nothing; only the footer appearing triggers a
            // load.
            override fun onMoreClick() {
            }
        })
    }

    override fun initViewModel() {
        productViewModel = ViewModelProvider(this).get(ProductViewModel::class.java).also {
            it.walletRecordLiveData?.observe(
                this,
                Observer { list ->
                    adapter?.replace(list)
                }
            )
            it.status?.observe(
                this,
                Observer { status ->
                    when(status) {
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
            )
        }
        productViewModel?.loadWalletRecord(3, false)
    }
}
