/*
 * Searches one group's members by keyword and lists the matches. The group id and the viewer's
 * role arrive as intent extras built by newIntent, and are then copied into the adapter so each
 * row can decide what a tap does. A search runs through viewModel.searchGroupMember with the
 * stored group id in three cases: the keyboard search action, a tap on the search icon, and a
 * "group_manager" event. Results from searchLiveData replace the adapter's contents, and status
 * values drive the list's refresh and error states.
 */
package com.selvavo.app.ui.group.details.member

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.databinding.SearchRecyclerBinding
import com.selvavo.app.helper.openInput
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.umanch.andzdq.R
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity

class SearchMemberActivity : BaseCompatActivity() {
    companion object {
        /**
         * The two extra keys must match the ones read in initBindingView, or groupId and role fall
         * back to 0.
         */
        fun newIntent(context: Context?, groupId: Int, role: Int): Intent {
            return Intent(context, SearchMemberActivity::class.java)
                .putExtra("intent_data_key", groupId)
                .putExtra("intent_data_key_two", role)
        }
    }

    /**
     * These fields stay null until the init methods set them; the safe calls elsewhere turn early
     * calls into no-ops instead of crashes.
     */
    private var binding: SearchRecyclerBinding? = null
    private var viewModel: GroupMemberViewModel? = null
    private var adapter: SearchMemberAdapter? = null

    private var groupId = 0
    private var role = 0

    /**
     * Looks up the four required views one after another, each step updating id, so the exception
     * names the first view that is missing.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_search_member, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.et_search
        val searchEditText = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_search)
        if (searchEditText != null) {
            id = R.id.iv_search
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_search)
            if (imageView != null) {
                id = io.rong.imkit.R.id.sRecyclerView
                val recyclerView =
                    ViewBindings.findChildViewById<SRecyclerView>(view, io.rong.imkit.R.id.sRecyclerView)
                if (recyclerView != null) {
                    id = io.rong.imkit.R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
                    if (toolbar != null) {
                        // The layout's root must be a ConstraintLayout, otherwise this cast throws
                        // ClassCastException.
                        val root = view as ConstraintLayout
                        binding = SearchRecyclerBinding(root, searchEditText, imageView, recyclerView, toolbar)
                        setContentView(root)
                        bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)

                        // groupId and role must be read here before initView copies them into the
                        // adapter, or the adapter keeps 0 for both.
                        groupId = intent.getIntExtra(
                            "intent_data_key",
                            0
                        )
                        role = intent.getIntExtra(
                            "intent_data_key_two",
                            0
                        )
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        // Search when the keyboard's search action is pressed
        binding?.searchEditText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The trim predicate drops spaces and control characters at both ends, so "
                // ann\n" is searched as "ann".
                val keyword = binding?.searchEditText?.editableText.toString().trim { it <= ' ' }
                viewModel?.searchGroupMember(groupId, keyword)
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            false
        }
        binding?.imageView.setOnTapListener {
            viewModel?.searchGroupMember(groupId, binding?.searchEditText.getContent())
        }
    }

    override fun initView() {
        binding?.recyclerView?.setLayoutManager(
            LinearLayoutManager(this)
        )
        binding?.recyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(this, io.rong.imkit.R.color.color_F5F5F5),
                dp2px(this, 1f),
                dp2px(this, 61f),
                0
            )
        )
        adapter = SearchMemberAdapter()
        // The adapter needs groupId, role and the fragment manager before rows are tapped, because
        // its click handling passes them to the manage dialog.
        adapter?.groupId = groupId
        adapter?.role = role
        adapter?.manager = supportFragmentManager
        binding?.recyclerView?.setAdapter(adapter)

        // The !! throws if initBindingView did not set binding.
        binding!!.searchEditText.openInput()
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(
            GroupMemberViewModel::class.java
        )
        // Each emission replaces the whole list rather than appending to it.
        viewModel?.searchLiveData?.observe(this) { members ->
            adapter?.replace(members)
        }
        // Status 2 stops the refresh indicator, status 1 shows the error view, and any other value
        // is ignored.
        viewModel?.status?.observe(this) { status ->
            if (status == 2) {
                binding?.recyclerView?.setRefreshing(false)
            } else if (status == 1) {
                binding?.recyclerView?.showError()
            }
        }
    }

    /**
     * Reruns the search with the current text, so the list picks up changes after a
     * "group_manager" event without the user searching again.
     */
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        if (event.type == "group_manager") {
            viewModel?.searchGroupMember(groupId, binding?.searchEditText.getContent())
        }
    }
}
