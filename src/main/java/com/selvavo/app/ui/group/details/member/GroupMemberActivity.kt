/*
 * Shows a group's member list with pull-to-refresh and paged loading. It is opened through
 * newIntent with a group id and the viewer's role. initBindingView reads both extras, and later
 * steps pass them to the adapter and the view model, so that read has to happen first. The view
 * model publishes full lists, which replace the adapter's contents, and status codes, which end
 * refreshing, show an error or stop load-more. A "group_manager" event reloads the list with the
 * same call that refresh uses.
 */
package com.selvavo.app.ui.group.details.member

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.base.event.XEvent
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.group.details.add.AddMemberActivity
import app.databinding.ToolbarListBinding2
import io.rong.imkit.R

/**
 * desc   : 群成员
 */
class GroupMemberActivity : BaseCompatActivity() {
    /**
     * This stays null until initBindingView inflates it, which is why every use goes through a
     * safe call.
     */
    private var binding: ToolbarListBinding2? = null
    private var viewModel: GroupMemberViewModel? = null
    private var adapter: GroupMemberAdapter? = null
    private var groupId = 0
    private var role = 0
    override fun initBindingView() {
        binding = ToolbarListBinding2.inflate(
            layoutInflater,
            null,
            false
        )
        setContentView(binding?.root)
        bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
        // If the extras are missing, both values are 0. A role of 0 is neither 1 nor 2, so the add
        // button stays hidden and the adapter treats the viewer as an ordinary member.
        groupId = intent.getIntExtra("intent_data_key", 0)
        role = intent.getIntExtra("intent_data_key_two", 0)
    }

    override fun initListener() {
        // checkedText works as the add-member button, and initView controls whether it is visible.
        binding?.checkedText.setOnTapListener {
            AppCompat.startActivity(activity, AddMemberActivity.newIntent(activity, groupId))
        }
        binding?.title.setOnTapListener {
            AppCompat.startActivity(
                activity,
                SearchMemberActivity.newIntent(activity, groupId, role)
            )
        }
    }

    override fun initView() {
        binding?.recycler?.layoutManager = LinearLayoutManager(this)

        /*群成员适配器*/
        adapter = GroupMemberAdapter()
        // The holders read these values when a row is tapped, so they must be set before any rows
        // are bound.
        adapter?.groupId = groupId
        adapter?.role = role
        adapter?.manager = supportFragmentManager
        binding?.recycler?.setAdapterWithProgress(adapter)

        /*角色为群主或者群管理才显示【+】*/
        if (role == 1 || role == 2) {
            binding?.checkedText?.visibility = View.VISIBLE
        } else {
            binding?.checkedText?.visibility = View.GONE
        }
        adapter?.setNoMore(R.layout.view_no_more)
        // onMoreShow runs when the load-more footer comes into view and asks for the next page by
        // passing true. Clicking the footer does nothing.
        adapter?.setMore(R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                viewModel?.loadGroupMember(activity, groupId, true)
            }

            override fun onMoreClick() {}
        })
        // Refresh passes false, the same call as the initial load at the end of initViewModel.
        binding?.recycler?.setRefreshListener {
            viewModel?.loadGroupMember(activity, groupId, false)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(GroupMemberViewModel::class.java)
        // Each emission replaces the whole adapter list. Paged rows stay on screen only if the
        // emitted list contains them.
        viewModel?.groupMemberLiveData?.observe(this) { list ->
            adapter?.replace(list)
        }
        viewModel?.status?.observe(this) { status ->
            if (status != null)
                // 2 ends the refresh spinner. 1 shows the error view only when there are no rows,
                // so a failed reload keeps the rows already shown. 3 stops the load-more footer.
                // Any other value is ignored.
                when (status) {
                    2 -> binding?.recycler?.setRefreshing(false)
                    1 -> {
                        if (adapter?.getCount() == 0)
                            binding?.recycler?.showError()
                    }
                    3 -> adapter?.stopMore()
                }
        }
        viewModel?.loadGroupMember(activity, groupId, false)
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        if (event.type.equals("group_manager")) {
            viewModel?.loadGroupMember(this, groupId, false)
        }
    }

    companion object {
        /**
         * These extra keys must match the ones read in initBindingView, or the screen falls back
         * to group 0 and role 0.
         */
        fun newIntent(context: Context?, groupId: Int, role: Int): Intent {
            return Intent(context, GroupMemberActivity::class.java)
                    .putExtra("intent_data_key", groupId)
                    .putExtra("intent_data_key_two", role)
        }
    }
}
