/*
 * Hosts one page of the prop store, a three-column grid of PropStoreAdapter cards filled from
 * PropViewModel. The page type given to newFragment is read back in initView and passed to every
 * load. The chosen prop reaches onUpdatePropCallback when a card is tapped and when a non-empty
 * list arrives.
 */
package com.selvavo.app.ui.prop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.lifecycle.ViewModelProvider
import app.databinding.ListFragmentBinding
import com.common.base.common.base.BaseAppFragment
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.response.Prop

class PropStoreFragment : BaseAppFragment() {
    private var binding: ListFragmentBinding? = null
    private var adapter: PropStoreAdapter? = null

    private var viewModel: PropViewModel? = null
    private var type: Int = 0

    var onUpdatePropCallback: (Prop.() -> Unit)? = null

    companion object {
        /**
         * The type is kept in the arguments bundle under data_page, and initView reads it back,
         * falling back to 0 when it is absent.
         */
        fun newFragment(type: Int): PropStoreFragment {
            val fragment = PropStoreFragment()
            val bundle = Bundle()
            bundle.putInt("data_page", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ListFragmentBinding.inflate(inflater, container)
        return binding?.recyclerView
    }

    override fun initView() {
        val bundle = arguments
        type = bundle?.getInt("data_page") ?: 0

        binding?.rootRecyclerView?.setLayoutManager(GridLayoutManager(requireActivity(), 3))
        // The grid gets 6dp of padding on the left, top and right sides with none at the bottom,
        // plus 6dp of spacing between cells.
        binding?.rootRecyclerView?.recyclerView?.setPadding(
            dp2px(context, 6f),
            dp2px(context, 6f),
            dp2px(context, 6f),
            0
        )
        binding?.rootRecyclerView?.addItemDecoration(
            SpaceDecoration(dp2px(context, 6f))
        )

        adapter = PropStoreAdapter()
        adapter?.onTapSelectCallback = { prop -> onUpdatePropCallback?.invoke(prop) }
        binding?.rootRecyclerView?.setAdapterWithProgress(adapter)

        binding?.rootRecyclerView?.setRefreshListener {
            viewModel?.loadPropStore(type)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(PropViewModel::class.java)
        // This observer relies on the adapter created in initView, and if the adapter is still
        // null the safe call drops the list.
        viewModel?.propLiveData?.observe(this) { list ->
            adapter?.replace(list)
            // The first prop is reported as the current one
            if (list.isNotEmpty()) {
                onUpdatePropCallback?.invoke(list[0])
            }
        }
        viewModel?.status?.observe(this) { status ->
            when (status) {
                1 -> binding?.rootRecyclerView?.showError()
                2 -> binding?.rootRecyclerView?.setRefreshing(false)
            }
        }
        // This is the first load, and later loads come only from the refresh listener with the
        // same type.
        viewModel?.loadPropStore(type)
    }

}
