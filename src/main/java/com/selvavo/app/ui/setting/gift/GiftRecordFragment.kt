/*
 * Shows one page of gift records whose type comes from the fragment arguments. The fragment owns
 * its own ProductViewModel, starts the first load and sends refresh and load-more requests back
 * with the same type. Results arrive through LiveData: list updates replace the adapter contents,
 * and status values drive the error, end-of-list and refresh indicators.
 */
package com.selvavo.app.ui.setting.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.ListFragmentBinding

import com.common.base.common.base.BaseAppFragment
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.fennonia.net.model.ProductViewModel

import io.rong.imkit.R

class GiftRecordFragment : BaseAppFragment() {

    companion object {
        /**
         * Stores type under the "data_page" key that initView reads back; a bundle without that
         * key yields 0, and a fragment with no arguments makes requireArguments throw.
         */
        fun newInstance(type: Int): Fragment {
            val instance = GiftRecordFragment()
            val bundle = Bundle()
            bundle.putInt("data_page", type)
            instance.arguments = bundle
            return instance
        }
    }

    private var binding: ListFragmentBinding? = null
    private var productViewModel: ProductViewModel? = null
    private var adapter: GiftRecordAdapter? = null
    private var type: Int = 0

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ListFragmentBinding.inflate(inflater, container)
        return binding?.root
    }

    override fun initView() {
        val arguments = requireArguments()
        type = arguments.getInt("data_page", 0)

        binding?.rootRecyclerView?.setLayoutManager(LinearLayoutManager(requireActivity()))
        // The adapter copies type at this point, so type must already have been read from the
        // arguments.
        adapter = GiftRecordAdapter().apply {
            this.type = this@GiftRecordFragment.type
        }
        binding?.rootRecyclerView?.setAdapterWithProgress(adapter)
        adapter?.setNoMore(R.layout.view_no_more)
        // onMoreShow asks for the next batch by passing true as the second argument, while refresh
        // and the first load use the single-argument call.
        adapter?.setMore(R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                productViewModel?.loadGiftRecord(type, true)
            }

            override fun onMoreClick() {}
        })
        binding?.rootRecyclerView?.setRefreshListener { productViewModel?.loadGiftRecord(type) }
    }

    override fun initViewModel() {
        // Scoped to this fragment, so each page in the pager gets its own ViewModel and its own
        // list.
        productViewModel = ViewModelProvider(this).get(ProductViewModel::class.java)
        // Every emitted list replaces the adapter's whole content; an emission that arrives while
        // adapter is still null is dropped.
        productViewModel?.giftRecordLiveData?.observe(this) { list ->
            adapter?.replace(list)
        }
        // Status codes: 1 = load failed, 3 = nothing more to load, 2 = refresh finished.
        productViewModel?.status?.observe(this) {
            when (it) {
                1 -> {
                    binding?.rootRecyclerView?.showError()
                }
                3 -> {
                    adapter?.stopMore()
                }
                2 -> {
                    binding?.rootRecyclerView?.setRefreshing(false)
                }
            }
        }
        // Uses the current type field, which holds the argument value only if initView has already
        // run.
        productViewModel?.loadGiftRecord(type);
    }
}
