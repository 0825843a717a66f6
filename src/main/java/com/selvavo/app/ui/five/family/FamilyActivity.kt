/*
 * Shows a scrollable list of families from FamilyViewModel, with a card that opens
 * FamilyCreateActivity. initBindingView inflates the layout and builds the binding by hand,
 * initView attaches the adapter with pull-to-refresh and load-more, and initViewModel feeds
 * LiveData updates into the adapter and the list state. The list observer calls the adapter only
 * through a null-safe call, so if it fired before initView, that update would be skipped. onResume
 * reloads the list each time the screen returns.
 */
package com.selvavo.app.ui.five.family

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.databinding.CardListBinding4
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.five.family.adapter.FamilyListAdapter

class FamilyActivity : BaseCompatActivity() {
    private var familyListAdapter: FamilyListAdapter? = null
    private var viewModel: FamilyViewModel? = null
    private var binding: CardListBinding4? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_family, null, false)
        // id always holds the ID being checked, so the exception names the first view that was not
        // found; if rv_family_list is absent, id holds that ID when the chain falls through.
        var id = R.id.bt_family_create
        val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.bt_family_create)
        if (cardView != null) {
            id = R.id.ll_create_data
            // ll_create_data and recommendTag must exist but are not stored in the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_create_data) != null) {
                id = R.id.recommendTag
                if (ViewBindings.findChildViewById<TextView>(view, R.id.recommendTag) != null) {
                    id = R.id.rv_family_list
                    val recyclerView = ViewBindings.findChildViewById<SRecyclerView>(view, R.id.rv_family_list)
                    if (recyclerView != null) {
                        // The toolbar ID comes from the io.rong.imkit R class, not the app's own
                        // R.
                        id = io.rong.imkit.R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
                        if (toolbar != null) {
                            // Assumes the layout root is a ConstraintLayout; any other root type
                            // throws ClassCastException here.
                            val layout = view as ConstraintLayout
                            binding = CardListBinding4(layout, cardView, recyclerView, toolbar)
                            setContentView(layout)
                            bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                            return
                        }
                    }
                }
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        (binding?.cardView).setOnTapListener { openCreateActivity() }
    }

    override fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        familyListAdapter = FamilyListAdapter()
        binding?.recyclerView?.setAdapterWithProgress(familyListAdapter)
        familyListAdapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        // When the load-more footer comes into view, it requests the list with true, unlike
        // refresh and resume, which use the default argument; footer clicks do nothing.
        familyListAdapter?.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                viewModel?.loadFamilyList(true)
            }

            override fun onMoreClick() {}
        })
        binding?.recyclerView?.setRefreshListener { viewModel?.loadFamilyList() }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(FamilyViewModel::class.java)
        // Each emitted list replaces the whole adapter content instead of being appended.
        viewModel?.familyListLiveData?.observe(this) { familyListAdapter?.replace(it) }
        viewModel?.status?.observe(this) { setStatus(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the list also reloads after returning from
        // FamilyCreateActivity.
        viewModel?.loadFamilyList()
    }

    /**
     * Status 2 ends the refresh spinner, 3 stops the load-more footer, and 1 shows the error view
     * only when the adapter holds no items; null and any other value are ignored.
     */
    private fun setStatus(status: Int?) {
        when (status) {
            2 -> {
                binding?.recyclerView?.setRefreshing(false)
            }
            3 -> {
                familyListAdapter?.stopMore()
            }
            1 -> {
                if (familyListAdapter?.count == 0) {
                    binding?.recyclerView?.showError()
                }
            }
        }
    }

    private fun openCreateActivity() {
        AppCompat.startActivity(this, FamilyCreateActivity.newIntent(this))
    }

    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, FamilyActivity::class.java)
        }
    }
}
