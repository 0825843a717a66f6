/*
 * Shows a paged list of moments for the user id passed in the launch intent, with pull-to-refresh,
 * a load-state footer and a loading view for the empty and error states. initBindingView binds the
 * views and reads the id, initView builds the adapter, and initListener ties refresh and
 * load-state changes to the views. initViewModel streams paging data from MomentViewModel into
 * that adapter. A "moment_tap_delete" event shows the spinner and reloads the list.
 */
package com.selvavo.app.ui.moment

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.databinding.RefreshListBinding3
import com.common.base.adapter.FooterLoadStateAdapter
import com.common.base.common.widget.LoadingView
import com.common.base.event.XEvent
import com.fennonia.net.model.MomentViewModel
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MomentUserActivity : BaseCompatActivity() {

    private var binding: RefreshListBinding3? = null

    private var viewModel: MomentViewModel? = null
    var adapter: MomentAdapter? = null
    /**
     * Raw id string from the intent; it is only turned into a number when paging data is
     * requested.
     */
    private var userId: String? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_moment_user, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.loadingView
        val loadingView = ViewBindings.findChildViewById<LoadingView>(view, R.id.loadingView)
        if (loadingView != null) {
            // Each lookup that succeeds moves missingId on to the next view, so a failure reports
            // the first view that is absent.
            missingId = io.rong.imkit.R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, io.rong.imkit.R.id.recyclerView)
            if (recyclerView != null) {
                missingId = R.id.refreshLayout
                val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refreshLayout)
                if (refreshLayout != null) {
                    missingId = io.rong.imkit.R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
                    if (toolbar != null) {
                        val root = view as ConstraintLayout
                        binding = RefreshListBinding3(root, loadingView, recyclerView, refreshLayout, toolbar)
                        setContentView(root)
                        bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                        // Read only after binding succeeds, so initViewModel sees a null id if the
                        // layout lacks a view.
                        userId = intent.getStringExtra("intent_data_key")
                        return
                    }
                }
            }
        }
        // Reached only when one of the four lookups returns null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener {
            adapter?.refresh()
        }
        // Needs the adapter from initView; if adapter is still null, ?. skips this and no
        // load-state handling is attached.
        adapter?.addLoadStateListener {
            // Only the refresh state is checked, so append failures appear in the footer and not
            // here. For example, a refresh error with 0 items shows the error view, while with
            // items already listed it only stops the spinner.
            when (it.refresh) {
                is LoadState.Error -> {
                    binding?.refreshLayout?.isRefreshing = false
                    if (adapter?.itemCount == 0) binding?.loadingView?.showError()
                }
                is LoadState.Loading -> {
                }
                is LoadState.NotLoading -> {
                    binding?.apply {
                        refreshLayout?.apply {
                            // The spinner is on only after a pull or a delete event, so the jump
                            // to the top happens just after those reloads finish.
                            if (isRefreshing) {
                                isRefreshing = false
                                recyclerView?.scrollToPosition(0)
                            }
                        }
                    }
                    if (adapter?.itemCount == 0) binding?.loadingView?.showEmpty() else binding?.loadingView?.hide()
                }
            }
        }
    }

    override fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = MomentAdapter().apply {
            onClickLabelListener = { MomentSearchActivity.start(activity, this) }
        }
        // The RecyclerView gets the concatenated adapter with the footer, while adapter keeps the
        // bare MomentAdapter used for refresh and submitData.
        binding?.recyclerView?.adapter = adapter?.withLoadStateFooter(FooterLoadStateAdapter())
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(MomentViewModel::class.java)
        lifecycleScope.launch {
            // A missing or non-numeric id such as "abc" becomes null here. collectLatest drops an
            // unfinished submit when newer data arrives, and lifecycleScope ends the collection
            // when the activity is destroyed.
            viewModel?.momentUserPagingData(userId?.toIntOrNull())
                ?.collectLatest { adapter?.submitData(it) }
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        if (event.type == "moment_tap_delete") {
            binding?.refreshLayout?.isRefreshing = true
            adapter?.refresh()
        }
    }

    companion object {
        fun start(context: Context?, userId: String? = null) {
            // A null context returns without starting anything.
            if (context == null) return
            val intent = Intent(context, MomentUserActivity::class.java)
            intent.putExtra("intent_data_key", userId)
            context?.startActivity(intent)
        }
    }
}
