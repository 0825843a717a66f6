/*
 * Shows a pull-to-refresh, paged list of wallet diamond records. initBindingView inflates the
 * layout and builds the binding. initView attaches a DiamondRecordAdapter and wires refresh and
 * load-more to ProductViewModel. initViewModel creates the view model, observes its record list
 * and status, and then starts the first load. The binding, adapter and view model are nullable
 * fields shared by these steps, and every call on them is null-safe, so a call made before a field
 * is set does nothing.
 */
package com.selvavo.app.ui.five.wallet.diamond

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.fennonia.net.model.ProductViewModel
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity
import app.databinding.RecyclerToolbarBinding3 as RecyclerToolbarBinding

class DiamondRecordActivity : BaseCompatActivity() {
    private var binding: RecyclerToolbarBinding? = null
    private var adapter: DiamondRecordAdapter? = null
    private var productViewModel: ProductViewModel? = null
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_diamond_record, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = io.rong.imkit.R.id.sRecyclerView
        val recyclerView = ViewBindings.findChildViewById<SRecyclerView>(view, io.rong.imkit.R.id.sRecyclerView)
        if (recyclerView != null) {
            id = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
            if (toolbar != null) {
                val root = view as ConstraintLayout
                binding = RecyclerToolbarBinding(root, recyclerView, toolbar)
                setContentView(root)
                bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                return
            }
        }
        // This line runs when either lookup returns null. Because id changes only after the
        // recycler view is found, a missing recycler view is reported as sRecyclerView and a
        // missing toolbar as toolbar.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        val recordAdapter = DiamondRecordAdapter()
        adapter = recordAdapter
        binding?.recyclerView?.setAdapterWithProgress(recordAdapter)
        // Pull-to-refresh calls the loader with no argument, while onMoreShow below passes true.
        binding?.recyclerView?.setRefreshListener { productViewModel?.loadWalletDiamondRecord() }
        adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        adapter?.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                productViewModel?.loadWalletDiamondRecord(true)
            }

            override fun onMoreClick() {}
        })
    }

    override fun initViewModel() {
        productViewModel = ViewModelProvider(this).get(
            ProductViewModel::class.java
        )
        // Each emitted list goes to adapter.replace instead of being appended, so the rows follow
        // the latest emission.
        productViewModel?.walletRecordLiveData?.observe(this, Observer { list -> adapter?.replace(list) })
        // Status 1 shows the error view, 2 ends the refresh spinner, and 3 ends load-more. Null
        // and every other value are ignored.
        productViewModel?.status?.observe(this, Observer { status: Int? ->
            when (status) {
                1 -> binding?.recyclerView?.showError()
                2 -> binding?.recyclerView?.setRefreshing(false)
                3 -> adapter?.stopMore()
                else -> {}
            }
        })
        // The first load starts only after both observers are registered, so its results and
        // status reach the list.
        productViewModel?.loadWalletDiamondRecord()
    }

    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, DiamondRecordActivity::class.java)
        }
    }
}
