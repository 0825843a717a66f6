/*
 * Shows a paged list of moments filtered by a single label. The label is passed in as JSON, and is
 * also replaced whenever a label inside the list is tapped. start serializes the label into the
 * intent, and initBindingView resolves the views and parses the label back. initView builds the
 * adapter. initViewModel applies the label as the view model's filter and streams paging data into
 * the adapter. The load-state listener keeps the swipe spinner and the loading view in step with
 * refresh results.
 */
package com.selvavo.app.ui.moment

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.common.base.adapter.FooterLoadStateAdapter
import com.common.base.common.widget.LoadingView
import com.common.base.event.XEvent
import com.fennonia.net.model.MomentViewModel
import com.fennonia.net.response.Label
import com.common.base.common.utils.GsonUtils
import com.fennonia.net.response.toLabel
import com.selvavo.app.ui.BaseCompatActivity
import app.databinding.RefreshListBinding2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MomentSearchActivity : BaseCompatActivity() {
    private var binding: RefreshListBinding2? = null
    private var viewModel: MomentViewModel? = null
    private var label: Label? = null
    var adapter: MomentAdapter? = null

    companion object {
        fun start(context: Context?, data: Label) {
            // A null context means nothing is started.
            if (context == null) return
            val intent = Intent(context, MomentSearchActivity::class.java)
            // The label is stored as JSON under this key, and initBindingView reads it back
            // through toLabel.
            intent.putExtra("intent_data_key", GsonUtils.gson.toJson(data))
            context?.startActivity(intent)
        }
    }

    /**
     * Sets the title to "# " plus the label name and passes the label's id to the view model
     * filter. It has no effect on the filter until initViewModel has assigned viewModel.
     */
    private fun updateType(data: Label?) {
        binding?.titleText?.also {
            it.text = StringBuilder().let { buffer ->
                buffer.append("# ")
                buffer.append(data?.name)
            }.toString()
        }
        // A null label, or a null id, falls back to filter id 0.
        viewModel?.updateFilter(data?.id ?: 0)
    }

    override fun initBindingView() {
        val root = layoutInflater.inflate(com.umanch.andzdq.R.layout.activity_moment_search, null, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported.
        var missingId = com.umanch.andzdq.R.id.ll_content_view
        if (ViewBindings.findChildViewById<LinearLayout>(root, missingId) != null) {
            missingId = com.umanch.andzdq.R.id.loadingView
            val loadingView = ViewBindings.findChildViewById<LoadingView>(root, missingId)
            if (loadingView != null) {
                missingId = io.rong.imkit.R.id.recyclerView
                val listView = ViewBindings.findChildViewById<RecyclerView>(root, missingId)
                if (listView != null) {
                    missingId = com.umanch.andzdq.R.id.refreshLayout
                    val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, missingId)
                    if (refreshLayout != null) {
                        missingId = io.rong.imkit.R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, missingId)
                        if (toolbar != null) {
                            missingId = com.umanch.andzdq.R.id.tv_type
                            val titleText = ViewBindings.findChildViewById<TextView>(root, missingId)
                            if (titleText != null) {
                                // The root is cast directly, so a layout whose root is not a
                                // ConstraintLayout would throw ClassCastException here.
                                val layout = root as ConstraintLayout
                                binding = RefreshListBinding2(layout, loadingView, listView, refreshLayout, toolbar, titleText)
                                setContentView(layout)
                                bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                                // The label is only parsed here, after every view has been found.
                                // initViewModel later applies it through updateType.
                                label = toLabel(intent.getStringExtra("intent_data_key"))
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reaching this line means one lookup failed, and missingId still holds that view's id. It
        // is turned into its resource name for the exception message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        // A pull-to-refresh reloads the adapter. The spinner is cleared by the load-state listener
        // below, not here.
        binding?.refreshLayout?.setOnRefreshListener {
            adapter?.refresh()
        }
        // Loading states are ignored. On an error, the spinner stops, and the error view appears
        // only when no items are shown, so an existing list stays visible.
        adapter?.addLoadStateListener { states ->
            when (states.refresh) {
                is LoadState.Loading -> {
                }
                is LoadState.Error -> {
                    binding?.refreshLayout?.isRefreshing = false
                    if (adapter?.itemCount == 0) {
                        binding?.loadingView?.showError()
                    }
                }
                is LoadState.NotLoading -> {
                    // The spinner is on only after a swipe, a label tap or a delete event. So only
                    // those refreshes scroll back to the top, and ordinary page appends leave the
                    // position alone.
                    if (binding?.refreshLayout?.isRefreshing == true) {
                        binding?.refreshLayout?.isRefreshing = false
                        binding?.listView?.scrollToPosition(0)
                    }
                    if (adapter?.itemCount == 0) {
                        binding?.loadingView?.showEmpty()
                    } else {
                        binding?.loadingView?.hide()
                    }
                }
            }
        }
    }

    override fun initView() {
        binding?.listView?.layoutManager = LinearLayoutManager(this)
        adapter = MomentAdapter().also {
            // The tapped label is the lambda's receiver. Turning the spinner on first makes the
            // NotLoading branch stop it and scroll to the top once the new filter has loaded.
            it.onClickLabelListener = {
                binding?.refreshLayout?.isRefreshing = true
                updateType(this)
            }
        }
        // The footer adapter shows the append load state below the moments.
        binding?.listView?.adapter = adapter?.withLoadStateFooter(
            FooterLoadStateAdapter()
        )
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(MomentViewModel::class.java)
        // Applies the label from the intent before collection starts, so the first page loaded is
        // already filtered.
        updateType(label)
        lifecycleScope.launch {
            // collectLatest drops an unfinished submitData when a new PagingData arrives, for
            // example after the filter changes.
            viewModel?.momentLabelPagingData?.collectLatest { pagingData ->
                adapter?.submitData(pagingData)
            }
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // After a moment is deleted, the list reloads with the spinner showing, which also returns
        // it to the top.
        if (event.type == "moment_tap_delete") {
            binding?.refreshLayout?.isRefreshing = true
            adapter?.refresh()
        }
    }
}
