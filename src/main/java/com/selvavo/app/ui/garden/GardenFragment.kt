/*
 * Shows a paged list of garden entries with a label filter header above them and a progress strip
 * for a post being published. createView binds the layout by hand, initView configures the list,
 * adapter, pull-to-refresh and load-more, and initViewModel connects the view model's live data to
 * the adapter, filter header and progress strip. The filter view and adapter are created in
 * initView, so they receive the view model in initViewModel only if initView has already run.
 * Publish events come from a shared PublishGardenLiveData instance rather than from the view
 * model.
 */
package com.selvavo.app.ui.garden

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.databinding.PostProgressListBinding
import com.common.base.common.base.BaseAppFragment
import com.ixteren.wang.common.helper.dp2px
import com.common.base.common.utils.ToastUtils
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.response.Garden
import com.fennonia.net.response.Label
import com.umanch.andzdq.R
import com.selvavo.app.ui.dynamic.publish.PublishPost
import com.selvavo.app.ui.dynamic.widget.PostProgressView
import com.selvavo.app.ui.garden.publish.PublishGardenLiveData
import com.selvavo.app.ui.garden.widget.FilterGardenView

class GardenFragment : BaseAppFragment() {


    private var binding: PostProgressListBinding? = null
    private var viewModel: GardenViewModel? = null
    private var adapter: GirlGardenAdapter? = null
    private var filterGardenView: FilterGardenView? = null

    /**
     * Both child views are required; when a lookup fails, id still holds the ID that was not
     * found, so the exception names the missing view.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_garden, container, false)
        var id = R.id.postProgressView
        val postProgressView = ViewBindings.findChildViewById<PostProgressView>(view, id)
        if (postProgressView != null) {
            id = io.rong.imkit.R.id.sRecyclerView
            val sRecyclerView = ViewBindings.findChildViewById<SRecyclerView>(view, id)
            if (sRecyclerView != null) {
                val root = view as ConstraintLayout
                binding = PostProgressListBinding(root, postProgressView, sRecyclerView)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        binding?.sRecyclerView?.recyclerView?.setPadding(0, 0, 0, dp2px(context, 80f))
        binding?.sRecyclerView?.setLayoutManager(LinearLayoutManager(requireActivity()))
        binding?.sRecyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(requireActivity(), io.rong.imkit.R.color.transparent),
                dp2px(context, 12f)
            )
        )
        filterGardenView = FilterGardenView(requireActivity())
        val adapter = GirlGardenAdapter()
        // Label choices made through the adapter are passed on to the filter header's
        // updateSelect, so the header's selection follows them.
        adapter.onChooseLabel = { filterGardenView?.updateSelect(this) }
        this.adapter = adapter
        binding?.sRecyclerView?.setAdapterWithProgress(adapter)
        // Pull-to-refresh passes false to reload from the start, while onMoreShow below passes
        // true to fetch the next page.
        binding?.sRecyclerView?.setRefreshListener { viewModel?.loadGardenList(false) }
        adapter.setNoMore(io.rong.imkit.R.layout.view_no_more)
        adapter.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                viewModel?.loadGardenList(true)
            }

            override fun onMoreClick() {}
        })
        // The filter view is added as an adapter header, so it scrolls with the entries instead of
        // staying fixed.
        adapter.addHeader(filterGardenView)
    }

    override fun initViewModel() {
        val model = ViewModelProvider(this)[GardenViewModel::class.java]
        viewModel = model
        filterGardenView?.viewModel = model
        // The observers are registered before the first loads are started, so their results reach
        // the adapter and the filter header.
        viewModel?.gardenLiveData?.observe(this) { appendGardenList(it) }
        viewModel?.status?.observe(this) { handleLoadStatus(it) }
        viewModel?.labels?.observe(this) { setFilterLabels(it) }
        adapter?.viewModel = viewModel
        viewModel?.loadGardenList(false)
        viewModel?.loadGardenLabel()
        // The !! throws if the shared publish instance has not been created.
        PublishGardenLiveData.instance!!.getPublishPostLiveData().observe(this) {
            handlePublishPost(it)
        }
    }


    private fun appendGardenList(list: List<Garden>?) {
        // A result for page 1 clears the adapter first, so a refresh shows only the fresh rows.
        if (viewModel?.page == 1) {
            adapter?.clear()
        }
        adapter?.replace(list)
    }

    // Status codes: 3 no more pages, 1 load failed, 2 refresh finished, 23 refresh started
    private fun handleLoadStatus(integer: Int?) {
        when (integer) {
            3 -> adapter?.stopMore()
            // The error view appears only when the list is empty, so a failure on a later page
            // keeps the rows already shown.
            1 -> if (adapter?.count == 0) {
                binding?.sRecyclerView?.showError()
            }

            2 -> binding?.sRecyclerView?.setRefreshing(false)
            23 -> binding?.sRecyclerView?.setRefreshing(true)
        }
    }

    private fun setFilterLabels(labelList: List<Label>?) {
        filterGardenView?.setData(labelList)
    }


    override fun refreshData(auto: Boolean) {
        super.refreshData(auto)
        // A manual refresh request is ignored while the fragment is not resumed, and an automatic
        // one always goes through.
        if (auto || isResumed) {
            binding?.sRecyclerView?.setRefreshing(true)
            viewModel?.loadGardenList()
        }
    }


    private fun handlePublishPost(data: PublishPost) {
        binding?.postProgressView?.setData(data)
        // Every publish event updates the progress strip. Only status 1 shows the success toast,
        // resets the shared status and reloads the list.
        if (data.status == 1) {
            ToastUtils.show(activity, getString(R.string.post_success_toast))
            PublishGardenLiveData.instance?.resetStatus()
            viewModel?.loadGardenList()
        }
    }


}
