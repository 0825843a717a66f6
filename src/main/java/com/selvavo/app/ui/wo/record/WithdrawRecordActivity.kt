/*
 * Shows the withdraw records as a paged list with pull-to-refresh and load-more. initBindingView
 * inflates and checks the layout and sets up the toolbar. initView attaches the adapter and its
 * refresh and load-more hooks. initListener gets the view model, observes its list and status
 * values and starts the first load of page 1. A refresh reloads page 1, and showing the load-more
 * footer asks for the next page; each time, the view model answers with the whole list loaded so
 * far, which replaces the adapter's contents.
 */
package com.selvavo.app.ui.wo.record

import android.content.Context
import android.content.Intent

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings

import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback.OnLoadMoreListener
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity

import app.databinding.ToolbarListBinding

class WithdrawRecordActivity : BaseCompatActivity() {

    private var binding: ToolbarListBinding? = null
    private var viewModel: WithdrawRecordViewModel? = null
    private var adapter: WithdrawRecordAdapter? = null
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_withdraw_record, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = io.rong.imkit.R.id.sRecyclerView
        val recyclerView = ViewBindings.findChildViewById<SRecyclerView>(view, id)
        if (recyclerView != null) {
            id = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
            if (toolbar != null) {
                // The layout's root must be a ConstraintLayout, otherwise this cast throws.
                val layout = view as ConstraintLayout
                binding = ToolbarListBinding(layout, recyclerView, toolbar)
                setContentView(layout)
                bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        viewModel = ViewModelProvider(this).get(WithdrawRecordViewModel::class.java).apply {
            // Each update is the whole list so far, so the adapter replaces its contents rather
            // than appending, and an update that arrives while adapter is still null is skipped.
            withdrawRecordLiveData.observe(this@WithdrawRecordActivity) {
                adapter?.replace(it)
            }
            status.observe(this@WithdrawRecordActivity) {
                // Status 1 shows the error view only when the list is empty, so a failed load-more
                // after, say, 20 rows keeps those rows on screen; 2 ends the refresh spinner and 3
                // stops the load-more footer.
                when (it) {
                    1 -> if (adapter?.count == 0) {
                        binding?.recycler?.showError()
                    }
                    2 -> binding?.recycler?.setRefreshing(false)
                    3 -> adapter?.stopMore()
                }
            }
        }
        viewModel?.loadWithdrawRecord(false)
    }

    override fun initView() {
        binding?.recycler?.setLayoutManager(LinearLayoutManager(this))
        val recordAdapter = WithdrawRecordAdapter()
        adapter = recordAdapter
        binding?.recycler?.setAdapterWithProgress(recordAdapter)
        // Pull-to-refresh passes false, which resets paging to page 1 and clears the old rows.
        binding?.recycler?.setRefreshListener { viewModel?.loadWithdrawRecord(false) }
        adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        adapter?.setMore(io.rong.imkit.R.layout.view_load_more, object : OnLoadMoreListener {
            override fun onMoreShow() {
                viewModel?.loadWithdrawRecord(true)
            }

            override fun onMoreClick() {

            }
        })
    }

    companion object {
        fun newIntent(context: Context?): Intent {
            val intent = Intent(context, WithdrawRecordActivity::class.java)
            return intent
        }
    }
}
