/*
 * Lets the user pick friends to invite into a group and sends the invitation. newIntent passes the
 * group id under "intent_data_key", and initBindingView reads it back. initViewModel asks
 * AddMemberViewModel to load candidates for that group, and its LiveData fills the adapter and
 * sets the adapter's maximum count. Each selection change in the adapter updates the count label
 * and the checked state of tv_add. Tapping tv_add while it is checked posts the invite, and the
 * screen closes on success or when a "group_invite_member" event arrives.
 */
package com.selvavo.app.ui.group.details.add

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.common.base.event.XEvent
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.GroupInviteBody
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.BaseCompatActivity
import app.databinding.ToolbarRecyclerBinding as ActivityGroupAddMemberBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddMemberActivity : BaseCompatActivity() {

    private var binding: ActivityGroupAddMemberBinding? = null
    private var viewModel: AddMemberViewModel? = null

    /**
     * Shared by the search screen launch, the member load and the invite body.
     */
    private var groupId = 0

    var adapter: AddMemberAdapter? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_group_add_member, null, false)
        // Before each lookup, id is set to the view being checked, so the exception below reports
        // exactly which required view is missing.
        var id = R.id.rl_bottom_view
        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_bottom_view) != null) {
            id = io.rong.imkit.R.id.sRecyclerView
            val sRecyclerView = ViewBindings.findChildViewById<SRecyclerView>(view, io.rong.imkit.R.id.sRecyclerView)
            if (sRecyclerView != null) {
                id = io.rong.imkit.R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
                if (toolbar != null) {
                    id = R.id.tv_add
                    val tvAdd = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_add)
                    if (tvAdd != null) {
                        id = R.id.tv_search
                        val tvSearch = ViewBindings.findChildViewById<TextView>(view, R.id.tv_search)
                        if (tvSearch != null) {
                            id = R.id.tv_select_num
                            val tvSelectNum = ViewBindings.findChildViewById<TextView>(view, R.id.tv_select_num)
                            if (tvSelectNum != null) {
                                val root = view as ConstraintLayout
                                binding = ActivityGroupAddMemberBinding(
                                    root, sRecyclerView, toolbar, tvAdd, tvSearch, tvSelectNum
                                )
                                setContentView(root)
                                bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                                // getIntExtra falls back to 0 when the extra is absent, for
                                // example when newIntent was called with its default groupId.
                                groupId = intent.getIntExtra("intent_data_key", 0)
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        binding?.tvSearch.setOnTapListener {
            AppCompat.startActivity(activity, SearchAddMemberActivity.newIntent(activity, groupId))
        }
        // The checked state of tvAdd works as an enabled flag, so a tap sends nothing unless the
        // selection listener in initView found at least one selected friend.
        binding?.tvAdd.setOnTapListener {
            if (binding?.tvAdd?.isChecked == true) {
                inviteMember()
            }
        }
    }

    override fun initView() {
        binding?.sRecyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.sRecyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(this, io.rong.imkit.R.color.color_F5F5F5),
                dp2px(1f), dp2px(61f), 0
            )
        )

        val adapter = AddMemberAdapter()
        this.adapter = adapter
        binding?.sRecyclerView?.setAdapterWithProgress(adapter)

        // Runs on each selection change. With 3 friends selected, the label shows "3" followed by
        // the people string. tvAdd is checked only for a non-null, non-empty selection.
        this.adapter?.onSelectFriendListener = View.OnClickListener {
            val select = this.adapter?.selectFriend
            binding?.tvSelectNum?.text = "${select?.size}${getString(R.string.people)}"
            binding?.tvAdd?.isChecked = !(select == null || select.isEmpty())
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[AddMemberViewModel::class.java]
        viewModel?.getMemberLiveData()?.observe(this) {
            adapter?.replace(it)
        }

        viewModel?.getMaxNumLiveData()?.observe(this) {
            adapter?.maxNum = it!!
        }

        // Both observers are registered before the load starts. The load uses groupId, which is 0
        // if the extra was missing.
        viewModel?.loadMemberFriend(groupId)
    }

    /**
     * An XEvent of type group_invite_member closes this screen, in addition to the close after a
     * successful inviteMember. Other event types reach only the superclass handler.
     */
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "group_invite_member" -> {
                finish()
            }
        }
    }

    /**
     * Sends groupId and the adapter's current selection. Because it runs on lifecycleScope, the
     * request is cancelled if the activity is destroyed. A null result or an unsuccessful response
     * shows no toast and leaves the screen open.
     */
    private fun inviteMember() {
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request(activity) { api ->
                api.inviteGroupMember(GroupInviteBody(groupId, adapter?.selectFriend))
            }?.let {
                if (it.isSuccess()) {
                    showToast(io.rong.imkit.R.string.api_setting_success)
                    finish()
                }
            }
        }
    }

    companion object {
        fun newIntent(
            context: Context?,
            groupId: Int = 0
        ): Intent {
            return Intent(context, AddMemberActivity::class.java)
                .putExtra("intent_data_key", groupId)
        }
    }
}
