/*
 * A fragment that shows a paged list of user home entries, with a top view, a row of label tabs,
 * pull-to-refresh, a loading view for error and empty states, and a load-more footer. createView
 * binds the views, and initView wires the adapter and the refresh and tab triggers. initViewModel
 * observes UserViewModel results and status, then issues the first load. The lang field is shared
 * state passed to every loadUserHome call. A label tap sets it and refreshData clears it. The
 * app_foreground and login_success events force a refresh.
 */
package com.selvavo.app.ui.one

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.databinding.DiscoverListBinding
import com.common.base.common.base.BaseAppFragment
import com.common.base.common.widget.LoadingView
import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.CRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback.OnLoadMoreListener
import com.umanch.andzdq.R
import com.selvavo.app.ui.model.AnchorViewModel
import com.selvavo.app.ui.model.LabelWallViewModel
import com.selvavo.app.ui.model.UserViewModel
import com.selvavo.app.ui.one.widget.AnchorLabelView
import com.selvavo.app.ui.one.widget.DiscoverTopView

class DiscoverFragment: BaseAppFragment() {

    /**
     * Holds the id of the last tapped label tab and is cleared by refreshData.
     */
    private var lang = ""
    private var binding: DiscoverListBinding? = null
    private var adapter: UserHomeAdapter? = null
    private var anchorViewModel: AnchorViewModel? = null
    private var userViewModel: UserViewModel? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.fragment_discover, container, false)
        // id tracks the lookup in progress, so the exception names the first view the layout
        // lacks.
        var id = R.id.anchorLabelView
        val anchorLabel = ViewBindings.findChildViewById<AnchorLabelView>(view, R.id.anchorLabelView)
        if (anchorLabel != null) {
            id = R.id.cRecyclerView
            val list = ViewBindings.findChildViewById<CRecyclerView>(view, R.id.cRecyclerView)
            if (list != null) {
                id = R.id.discoverTopView
                val discoverTop = ViewBindings.findChildViewById<DiscoverTopView>(view, R.id.discoverTopView)
                if (discoverTop != null) {
                    id = R.id.loadingView
                    val loadingView = ViewBindings.findChildViewById<LoadingView>(view, R.id.loadingView)
                    if (loadingView != null) {
                        id = R.id.refreshLayout
                        val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refreshLayout)
                        if (refreshLayout != null) {
                            val root = view as ConstraintLayout
                            binding = DiscoverListBinding(root, anchorLabel, list, discoverTop, loadingView, refreshLayout)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView(){
        binding?.list?.setPadding(0, 0, 0, dp2px(context, 120f))
        binding?.list?.layoutManager = LinearLayoutManager(context)
        adapter = UserHomeAdapter()
        binding?.list?.adapter = adapter

        adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        // When the footer becomes visible it requests with true as the second argument, while the
        // refresh paths pass false.
        adapter?.setMore(io.rong.imkit.R.layout.view_load_more, object : OnLoadMoreListener {
            override fun onMoreShow() {
                userViewModel?.loadUserHome(1, true, lang)
            }

            override fun onMoreClick() {
            }
        })

        binding?.refreshLayout?.setOnRefreshListener {
            binding?.discoverTop?.loadData()
            userViewModel?.loadUserHome(1, false, lang)
        }

        binding?.loadingView?.setOnRefreshListener {
            binding?.discoverTop?.loadData()
            userViewModel?.loadUserHome(1, false, lang)
        }

        // The callback runs with the tapped label as its receiver, so this.id is that label's id,
        // not the fragment's.
        binding?.anchorLabel?.setTabClickItemCallback {

            lang = this.id

            userViewModel?.loadUserHome(1, false, lang)
        }

    }

    override fun initViewModel(){
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        // When page is 1 the adapter is cleared before replace, so a first-page result swaps out
        // the whole list; other pages reach replace without a clear.
        userViewModel?.userLiveData?.observe(this) {
            if (userViewModel?.page == 1) {
                adapter?.clear()
            }
            adapter?.replace(it)
        }
        // Status 1 shows the error state. Status 2 stops both refresh indicators and shows the
        // empty state only when the adapter holds no items. Status 3 stops the load-more footer.
        userViewModel?.status?.observe(this) {
            when (it) {
                1 -> {
                    binding?.loadingView?.showError()
                }
                2 -> {
                    binding?.loadingView?.setRefreshing(false)
                    binding?.refreshLayout?.isRefreshing = false
                    if (adapter?.count == 0) {
                        binding?.loadingView?.showEmpty()
                    }
                }
                3 -> {
                    adapter?.stopMore()
                }
            }
        }

        // Both LabelWallViewModel and AnchorViewModel are scoped to the activity, so their data
        // comes from instances shared with anything else using the same activity.
        ViewModelProvider(requireActivity())[LabelWallViewModel::class.java].labelLiveData.observe(requireActivity()) {
            binding?.anchorLabel?.setData(it)
        }

        // The first load runs after the user observers are registered, so its result and status
        // reach the adapter and the loading view.
        binding?.discoverTop?.loadData()
        userViewModel?.loadUserHome(1, false, lang)

        anchorViewModel = ViewModelProvider(requireActivity())[AnchorViewModel::class.java]
        anchorViewModel?.anchorCenterLiveData?.observe(requireActivity()) {
            binding?.discoverTop?.updateUi(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With binding null, later callbacks that touch views become no-ops through the safe
        // calls.
        binding = null
        anchorViewModel = null
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Both events pass auto = true, so they reload even when the fragment is not resumed.
        when (event.type) {
            "app_foreground" -> {
                refreshData(true)
            }
            "login_success" -> {
                refreshData(true)
            }
        }
    }

    override fun refreshData(auto: Boolean) {
        LogUtils.d("main refreshData discover:$isResumed")

        // A non-automatic call only refreshes a resumed fragment; for example, refreshData(false)
        // while the fragment is paused returns here.
        if (!auto && !isResumed) {
            return
        }

        // Clearing lang means the reload does not carry the last tapped label's id.
        lang = ""

        binding?.refreshLayout?.isRefreshing = true

        binding?.discoverTop?.loadData()
        userViewModel?.loadUserHome(1, false, lang)

        binding?.anchorLabel?.refreshView()
    }

}
