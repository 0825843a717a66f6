/*
 * Shows one group's notifications in a list that can be refreshed and paged. The group id arrives
 * as an intent extra through newIntent and is kept in groupId. Pull-to-refresh and the load-more
 * footer both call the view model's loadData with that id, and load-more also asks for the next
 * page. The view model posts the whole merged list, which replaces the adapter's contents. It also
 * posts a status code, which the activity uses to stop the refresh indicator, show the error view
 * or end load-more.
 */
package com.selvavo.app.ui.group.notify

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.databinding.ToolbarListBinding3
import com.common.base.common.base.BaseAppActivity
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.response.GroupNotify
import com.umanch.andzdq.R

class GroupNotifyListActivity : BaseAppActivity() {
    private var binding: ToolbarListBinding3? = null
    private var adapter: GroupNotifyAdapter? = null
    private var viewModel: GroupNotifyViewModel? = null

    private var groupId = 0

    companion object {
        /**
         * groupId is stored as a nullable extra; when it is null or absent, the activity later
         * reads 0.
         */
        fun newIntent(context: Context?, groupId: Int?): Intent {
            return Intent(context, GroupNotifyListActivity::class.java)
                .putExtra("intent_data_key", groupId)
        }
    }

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_group_notify_list, null, false)
        // id of the child view that is looked up; reported if it is missing
        var missingId = R.id.sRecyclerView
        // missingId is set before each lookup, so the exception below names the view that was not
        // found: the recycler if it is absent, otherwise the toolbar.
        val recycler = ViewBindings.findChildViewById<SRecyclerView>(view, R.id.sRecyclerView)
        if (recycler != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                val root = view as ConstraintLayout
                binding = ToolbarListBinding3(root, recycler, toolbar)
                setContentView(root)
                bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
                // When the extra is absent, groupId stays 0 and requests are made for group "0".
                groupId = intent.getIntExtra("intent_data_key", 0)
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        binding?.recycler?.layoutManager = LinearLayoutManager(this)
        // The divider is transparent, so it only adds 4dp of space between rows.
        binding?.recycler?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(
                    this,
                    R.color.transparent
                ), dp2px(4f)
            )
        )
        adapter = GroupNotifyAdapter()
        binding?.recycler?.setAdapterWithProgress(adapter)
        binding?.recycler?.setRefreshListener {
            viewModel?.loadData(groupId.toString())
        }
        adapter?.setNoMore(R.layout.view_no_more)
        // Showing the load-more footer requests the next page; tapping it does nothing.
        adapter?.setMore(R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                viewModel?.loadData(groupId.toString(), true)
            }

            override fun onMoreClick() {
            }
        })
    }

    override fun initViewModel() {
        viewModel =
            ViewModelProvider(this).get(GroupNotifyViewModel::class.java)
        viewModel?.apply {
            groupNotifyLiveData.observe(this@GroupNotifyListActivity, Observer(::updateNotifyList))
            status.observe(this@GroupNotifyListActivity, Observer(::onStatusChanged))
            loadData(groupId.toString())
        }
    }

    private fun updateNotifyList(list: List<GroupNotify>) {
        // The view model sends the full merged list each time, so replacing the contents rather
        // than appending them keeps rows from appearing twice.
        adapter?.replace(list)
    }

    /**
     * A failed request posts 1 and then 2, so the error view is shown first and then the refresh
     * indicator stops.
     */
    private fun onStatusChanged(status: Int) {
        when (status) {
            // request finished
            2 -> {
                binding?.recycler?.isRefreshing = false
            }

            // request failed
            1 -> {
                binding?.recycler?.showError()
            }

            // no more data to load
            3 -> {
                adapter?.stopMore()
            }
        }
    }

}
