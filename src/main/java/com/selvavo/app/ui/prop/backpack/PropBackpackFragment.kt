/*
 * Shows one backpack page of the user's props in a three-column SRecyclerView grid, chosen by an
 * integer type passed to newFragment. newFragment stores the type in the arguments, and initView
 * reads it back and sets up the grid and adapter. initViewModel then observes propLiveData and
 * status on a PropViewModel scoped to this fragment and loads that type. Pull-to-refresh and the
 * prop change, open-box and auto-renew events all reload the same type, and tapping the
 * empty-state text opens PropStoreActivity.
 */
package com.selvavo.app.ui.prop.backpack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.DualListBinding
import com.common.base.common.base.BaseAppFragment
import com.common.base.event.XEvent
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.prop.PropStoreActivity
import com.selvavo.app.ui.prop.PropViewModel

/**
 * 我的道具 - 背包 内容区
 */
class PropBackpackFragment : BaseAppFragment() {

    private var viewModel: PropViewModel? = null

    private var binding: DualListBinding? = null

    private var adapter: PropBackpackAdapter? = null

    private var type: Int = 0

    companion object {

        fun newFragment(type: Int): PropBackpackFragment {
            val fragment = PropBackpackFragment()

            val args = Bundle()
            // This key must match the one read in initView, where a missing argument falls back to
            // type 0.
            args.putInt("data_page", type)
            fragment.arguments = args

            return fragment
        }

    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_list_prop, container, false)
            ?: throw NullPointerException("rootView")
        // The inflated root is itself the SRecyclerView and is passed for both binding fields, so
        // secondList is the root view.
        return (rootView as SRecyclerView).also {
            this.binding = DualListBinding(it, it)
        }
    }

    override fun initListener() {
        super.initListener()

        // tv_empty_store is looked up inside the list view; if it is absent, the safe call skips
        // the listener silently.
        binding?.secondList?.findViewById<TextView>(R.id.tv_empty_store)?.setOnTapListener {
            AppCompat.startActivity(requireActivity(), PropStoreActivity.newIntent(requireActivity()))
        }
    }

    @Suppress("DEPRECATION")
    override fun initView() {
        type = arguments?.getInt("data_page") ?: 0

        binding?.secondList?.setLayoutManager(GridLayoutManager(requireActivity(), 3))

        binding?.secondList?.recyclerView?.setPadding(
            dp2px(context, 6f),
            dp2px(context, 6f),
            dp2px(context, 6f),
            0
        )
        binding?.secondList?.addItemDecoration(
            SpaceDecoration(
                dp2px(
                    context,
                    6f
                )
            )
        )

        val adapter = PropBackpackAdapter().also { this.adapter = it }
        binding?.secondList?.setAdapterWithProgress(adapter)
        // Refresh reuses the type read above, so each fragment instance reloads only its own page.
        binding?.secondList?.setRefreshListener { viewModel?.loadPropMy(type) }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(PropViewModel::class.java).also {
            it.propLiveData.observe(this) { list ->
                adapter?.replace(list)
            }
            // Unlike the other-props list, no status stops load-more here; values other than 1 and
            // 2 are ignored.
            it.status.observe(this) { status ->
                when (status) {
                    1 -> binding?.secondList?.showError()
                    2 -> binding?.secondList?.setRefreshing(false)
                }
            }
        }

        viewModel?.loadPropMy(type)
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)

        when (event.type) {

            "user_prop_change",
            "user_open_box",
            "user_prop_auto_renew" -> {

                // resetMore runs before the reload so the adapter's load-more state starts fresh
                // for the new data.
                adapter?.resetMore()
                viewModel?.loadPropMy(type)
            }

        }
    }

}
