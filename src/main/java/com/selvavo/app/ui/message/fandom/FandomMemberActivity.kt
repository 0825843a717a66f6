/*
 * Shows the paged member list of one group that arrives as a JSON extra, and parses it back into
 * `group` once the layout is bound. `initView` builds the adapter around that group and
 * `initViewModel` streams paging data for the group's id into it, so both rely on `group` being
 * parsed first. Swipe-to-refresh, member removal and the load-state listener all funnel into
 * `adapter.refresh()` and `handleLoadStates`, which drive the spinner and the loading view. Users
 * with role 1 or 2 get an icon that toggles the adapter's edit mode.
 */
package com.selvavo.app.ui.message.fandom

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.common.base.common.widget.LoadingView
import com.fennonia.net.model.FandomViewModel
import com.fennonia.net.response.GroupData
import com.fennonia.net.response.toGroup
import com.fennonia.net.response.toJson
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.message.fandom.adapter.FandomMemberAdapter
import app.databinding.RefreshListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FandomMemberActivity: BaseCompatActivity() {

    private var binding: RefreshListBinding? = null

    private var viewModel: FandomViewModel? = null
    private var group: GroupData? = null
    internal var adapter: FandomMemberAdapter? = null

    companion object {
        /**
         * Does nothing for a null context; otherwise the group is serialized under
         * "intent_data_key", the same key `initBindingView` reads back with `toGroup()`.
         */
        fun start(context: Context?, group: GroupData?) {
            if (context == null) return
            val intent = Intent(context, FandomMemberActivity::class.java)
            intent.putExtra("intent_data_key", group.toJson())
            context?.startActivity(intent)
        }

        /**
         * Only the refresh state is inspected, so append and prepend loads never touch the spinner
         * or the loading view.
         */
        private fun handleLoadStates(activity: FandomMemberActivity, states: CombinedLoadStates) {
            when (states.refresh) {
                is LoadState.Error -> {
                    // 错误状态
                    activity.binding?.refreshLayout?.isRefreshing = false
                    // Items that already loaded stay visible on error; the error view appears only
                    // over an empty list, and a null adapter makes the comparison false.
                    if (activity.adapter?.itemCount == 0) {
                        activity.binding?.loading?.showError()
                    }
                }

                is LoadState.Loading -> {
                    // 加载中状态
                }

                is LoadState.NotLoading -> {
                    // 加载完成状态
                    activity.binding?.refreshLayout?.isRefreshing = false
                    // A finished load with zero items shows the empty view; any items hide the
                    // loading view.
                    if (activity.adapter?.itemCount == 0) {
                        // 显示空数据视图
                        activity.binding?.loading?.showEmpty()
                    } else {
                        activity.binding?.loading?.hide()
                    }
                }
            }
        }

        /**
         * Lowers the adapter's group member count, redraws the label from `group`, then reloads
         * the paged list so the removed member disappears.
         */
        private fun onMemberRemoved(adapter: FandomMemberAdapter, activity: FandomMemberActivity) {
            adapter.group?.apply {
                member_count--
            }
            activity.updateMemberCount()
            activity.adapter?.refresh()
        }

        private fun refreshMembers(activity: FandomMemberActivity) {
            activity.adapter?.refresh()
        }

        private fun toggleEditMode(activity: FandomMemberActivity) {
            activity.adapter?.switchEdit()
            // Reads `isEdit` after the switch, so the icon shows the save image while editing and
            // the settings image otherwise.
            activity.binding?.image?.setImageResource(if (activity.adapter?.isEdit == true) R.drawable.ic_family_save_member else R.drawable.ic_setting_black)
        }
    }

    private fun updateMemberCount() {
        // With member_count 12 and max 50 this gives "<members string>:12/50"; a null group shows
        // "null" in both places.
        binding?.text?.text = getString(R.string.members) + ":" + group?.member_count + "/" + group?.max
    }

    override fun initBindingView() {
        // Looks up each required child view; the id of the first missing one is reported
        val view = layoutInflater.inflate(R.layout.activity_fandom_member, null, false)
        // `id` is updated before each lookup, so when the chain stops it still holds the id of the
        // view that was missing.
        var id = R.id.iv_setting
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_setting)
        if (image != null) {
            id = R.id.loadingView
            val loading = ViewBindings.findChildViewById<LoadingView>(view, R.id.loadingView)
            if (loading != null) {
                id = io.rong.imkit.R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, io.rong.imkit.R.id.recyclerView)
                if (recyclerView != null) {
                    id = R.id.refreshLayout
                    val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refreshLayout)
                    if (refreshLayout != null) {
                        id = io.rong.imkit.R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
                        if (toolbar != null) {
                            id = R.id.tv_member_num
                            val text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_member_num)
                            if (text != null) {
                                id = io.rong.imkit.R.id.tv_title
                                // The title view is only checked for presence and is not stored in
                                // the binding.
                                if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                                    val root = view as ConstraintLayout
                                    binding = RefreshListBinding(root, image, loading, recyclerView, refreshLayout, toolbar, text)
                                    setContentView(root)
                                    bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                                    // The group is parsed only after the binding succeeds; on a
                                    // missing view the exception below is thrown first.
                                    group = intent.getStringExtra("intent_data_key").toGroup()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; the message names that view's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.image.setOnTapListener {
            toggleEditMode(this)
        }

        binding?.refreshLayout?.setOnRefreshListener {
            refreshMembers(this)
        }

        adapter?.addLoadStateListener {
            handleLoadStates(this, it)
        }
    }

    override fun initView() {
        // A null group or any role other than 1 or 2 hides the edit icon.
        binding?.image?.visibility = if (group?.role == 1 || group?.role == 2) {
            View.VISIBLE
        } else {
            View.GONE
        }
        updateMemberCount()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this@FandomMemberActivity)
        // The adapter gets the same group reference, plus a delete callback that routes back
        // through `onMemberRemoved`.
        adapter = FandomMemberAdapter().apply {
            group = this@FandomMemberActivity.group
            onDeleteCallback = {
                onMemberRemoved(this, this@FandomMemberActivity)
            }
        }
        binding?.recyclerView?.adapter = adapter
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[FandomViewModel::class.java]
        lifecycleScope.launch {
            // The group id is passed as a string, or null without a group. `collectLatest` cancels
            // an unfinished `submitData` whenever a newer PagingData is emitted.
            viewModel?.fandomMemberPagingData(group?.id?.toString())?.collectLatest {
                adapter?.submitData(it)
            }
        }
    }
}
