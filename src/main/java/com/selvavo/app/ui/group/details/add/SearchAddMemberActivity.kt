/*
 * Lets the user search for people, pick some and invite them to a group. initBindingView inflates
 * the layout, checks that every required child view exists, builds the binding and reads groupId
 * from the launching intent. initViewModel observes the search results, a status value and a max
 * number from AddMemberViewModel. Searches go through the view model with groupId and the trimmed
 * query, and the list's refresh indicator stays on until the status becomes 2. Selection changes
 * from the adapter update a count label and the checked state of the add button, and that checked
 * state gates the invite request.
 */
package com.selvavo.app.ui.group.details.add

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings

import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.GroupInviteBody
import com.fennonia.net.response.Member
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.openInput
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.BaseCompatActivity

import app.databinding.SearchListBinding4 as SearchListBinding
import org.greenrobot.eventbus.EventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.common.base.event.XEvent

class SearchAddMemberActivity : BaseCompatActivity() {

    private var binding: SearchListBinding? = null
    var adapter: SearchAddMemberAdapter? = null
    private var viewModel: AddMemberViewModel? = null

    var groupId: Int = 0

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_search_add_member, null, false)
        // Id of the required child view checked last; reported when it is missing
        var missingId = R.id.et_search
        // Each level sets missingId before looking up the next view, so the exception names the
        // first absent child. For example, if et_search and iv_search exist but rl_bottom_view
        // does not, the message names rl_bottom_view. rl_bottom_view is only checked for presence
        // and is not kept in the binding.
        val etSearch = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_search)
        if (etSearch != null) {
            missingId = R.id.iv_search
            val ivSearch = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_search)
            if (ivSearch != null) {
                missingId = R.id.rl_bottom_view
                if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_bottom_view) != null) {
                    missingId = io.rong.imkit.R.id.sRecyclerView
                    val sRecyclerView =
                        ViewBindings.findChildViewById<SRecyclerView>(view, io.rong.imkit.R.id.sRecyclerView)
                    if (sRecyclerView != null) {
                        missingId = io.rong.imkit.R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
                        if (toolbar != null) {
                            missingId = R.id.tv_add
                            val tvAdd = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_add)
                            if (tvAdd != null) {
                                missingId = R.id.tv_select_num
                                val tvSelectNum = ViewBindings.findChildViewById<TextView>(view, R.id.tv_select_num)
                                if (tvSelectNum != null) {
                                    // The cast requires the layout root to be a ConstraintLayout,
                                    // otherwise it throws ClassCastException.
                                    val root = view as ConstraintLayout
                                    binding = SearchListBinding(root, etSearch, ivSearch, sRecyclerView,
                                        toolbar, tvAdd, tvSelectNum)
                                    setContentView(root)
                                    bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                                    // groupId falls back to 0 when the extra is absent, and the
                                    // key must match the one written in newIntent.
                                    groupId = intent.getIntExtra("intent_data_key", 0)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView() {
        binding?.sRecyclerView?.setLayoutManager(LinearLayoutManager(this))
        // Both sizes are given in dp and converted to pixels by dp2px before they reach the
        // decoration.
        binding?.sRecyclerView?.addItemDecoration(
            DividerDecoration(ContextCompat.getColor(this, io.rong.imkit.R.color.color_F5F5F5),
                dp2px(1f), dp2px(61f), 0)
        )
        adapter = SearchAddMemberAdapter().also {
            binding?.sRecyclerView?.setAdapter(it)
        }
        // The adapter calls this listener when the selection changes, which keeps the count label
        // and the add button in step with it.
        adapter?.onSelectFriendListener = View.OnClickListener(this::updateSelectedCount)

        // Opens the soft keyboard on the search field as soon as the screen is set up.
        binding?.etSearch.openInput()
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[AddMemberViewModel::class.java].also {
            // The observers are tied to this activity's lifecycle. Any LiveData getter that
            // returns null is skipped, and nothing observes it.
            it.getSearchMemberLiveData()?.observe(this, this::onMemberListChanged)
            it.status?.observe(this, this::onInviteStatusChanged)
            it.getMaxNumLiveData()?.observe(this, this::onMaxNumChanged)
        }
    }

    override fun initListener() {
        binding?.etSearch?.setOnEditorActionListener(this::onSearchEditorAction)
        binding?.ivSearch?.setOnClickListener(this::onSearchClicked)
        binding?.tvAdd?.setOnClickListener(this::onInviteClicked)
    }

    private fun onSearchClicked(view: View?) {
        // The indicator started here is turned off only in onInviteStatusChanged, when the status
        // is 2.
        binding?.sRecyclerView?.setRefreshing(true)
        viewModel?.searchMember(groupId,
            binding?.etSearch?.editableText?.toString()?.trim())
    }

    private fun onSearchEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val searchKey: String = binding?.etSearch?.editableText.toString().trim { it <= ' ' }
            binding?.sRecyclerView?.setRefreshing(true)
            viewModel?.searchMember(groupId, searchKey)
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still runs
        // after the search starts.
        return false
    }

    private fun onInviteClicked(view: View?) {
        // The checked state works as the enable flag, and updateSelectedCount sets it to true only
        // when at least one friend is selected.
        if (binding?.tvAdd?.isChecked == true) {
            inviteMember()
        }
    }

    private fun inviteMember() {
        // Sends the selected friends for this groupId. On a null or unsuccessful response nothing
        // happens and the screen stays open.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(activity) {
                it.inviteGroupMember(
                    GroupInviteBody(
                        groupId,
                        adapter?.getSelectFriend()
                    )
                )
            }
            if (response != null && response.isSuccess()) {
                showToast(io.rong.imkit.R.string.api_setting_success)
                // Posts the group_invite_member event before the activity closes itself.
                EventBus.getDefault().post(XEvent("group_invite_member"))
                finish()
            }
        }
    }

    private fun updateSelectedCount(view: View?) {
        val friends = adapter?.getSelectFriend()
        // For example, three selected friends give "3" followed by the people string.
        binding?.tvSelectNum?.text = friends?.size.toString() + getString(R.string.people)
        binding?.tvAdd?.isChecked = friends?.isNotEmpty() == true

    }

    private fun onMemberListChanged(list: List<Member?>?) {
        adapter?.replace(list)
    }

    private fun onInviteStatusChanged(status: Int?) {
        // Status 2 is the only value that clears the refresh indicator, and any other value leaves
        // it running.
        if (status == 2) {
            binding?.sRecyclerView?.setRefreshing(false)
        }
    }

    private fun onMaxNumChanged(maxNum: Int?) {
        // Passes the limit from the view model straight to the adapter.
        adapter?.maxNum = maxNum!!
    }

    companion object {

        /**
         * Puts groupId under the same key that initBindingView reads back.
         */
        fun newIntent(context: Context?, groupId: Int): Intent {
            return Intent(context, SearchAddMemberActivity::class.java).putExtra("intent_data_key",
                groupId)
        }
    }
}
