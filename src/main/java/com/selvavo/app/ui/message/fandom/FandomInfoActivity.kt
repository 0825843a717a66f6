/*
 * Shows one fandom group: header views filled from the view model's group data, above a paged
 * album list in a swipe-refresh layout. initBindingView binds the layout and stores the group id
 * from the intent; initView creates the album adapter; initViewModel streams paging data into it
 * and observes the group. fandomAlbumPagingData reads groupId at call time, so it gets whatever
 * initBindingView has stored by then. A swipe, the adapter's callback and the "post_fandom_album"
 * event all lead to adapter.refresh(), and one load-state listener ends the spinner and switches
 * the loading view. Group details reload on every resume.
 */
package com.selvavo.app.ui.message.fandom

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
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
import com.common.base.common.dialog.CustomDialog
import com.common.base.common.widget.LoadingView
import com.common.base.event.XEvent
import com.google.android.material.appbar.AppBarLayout
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.impl.AppBarStateChangeListener
import com.fennonia.net.helper.actionFandom
import com.fennonia.net.model.FandomViewModel
import com.fennonia.net.response.GroupData
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.message.fandom.adapter.FandomAlbumAdapter
import com.selvavo.app.ui.message.fandom.dialog.FandomMoreDialogFragment
import com.selvavo.app.ui.message.fandom.widget.FandomAlbumAddView
import com.selvavo.app.ui.message.fandom.widget.FandomInfoMemberView
import app.databinding.FandomInfoBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FandomInfoActivity : BaseCompatActivity() {

    companion object {
        /**
         * Stores the group id under "intent_data_key", the same key initBindingView reads back.
         */
        fun newIntent(context: Context?, groupId: String?): Intent {
            return Intent(context, FandomInfoActivity::class.java)
                .putExtra("intent_data_key", groupId)
        }
    }

    /**
     * Read from the launching intent and passed unchanged to paging, group loading and leaving, so
     * it is null when the extra was absent.
     */
    private var groupId: String? = null
    private var binding: FandomInfoBinding? = null
    private var viewModel: FandomViewModel? = null
    var adapter: FandomAlbumAdapter? = null

    override fun initBindingView() {
        val view: View = layoutInflater.inflate(R.layout.activity_fandom_info, null, false)
        // Binds the layout's views by hand; fails with the id of the first missing one.
        var missingId = R.id.appBarLayout
        // The do/while(false) loop runs once: each failed lookup breaks out to the throw with
        // missingId naming that view, and the success path returns before the loop ends.
        do {
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout) ?: break
            missingId = R.id.fandomAlbumAddView
            val albumAddView = ViewBindings.findChildViewById<FandomAlbumAddView>(view, R.id.fandomAlbumAddView) ?: break
            missingId = R.id.fandomInfoMemberView
            val memberView = ViewBindings.findChildViewById<FandomInfoMemberView>(view, R.id.fandomInfoMemberView) ?: break
            missingId = R.id.iv_fandom_more
            val backgroundImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_fandom_more) ?: break
            missingId = R.id.loadingView
            val loadingView = ViewBindings.findChildViewById<LoadingView>(view, R.id.loadingView) ?: break
            // The root is cast rather than looked up, because the inflated view is the root
            // itself; a root that is not a ConstraintLayout throws ClassCastException here.
            val root = view as ConstraintLayout
            missingId = io.rong.imkit.R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, io.rong.imkit.R.id.recyclerView) ?: break
            missingId = R.id.refreshLayout
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refreshLayout) ?: break
            missingId = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar) ?: break
            binding = FandomInfoBinding(root, appBar, albumAddView, memberView, backgroundImage, loadingView,
                recyclerView, refreshLayout, toolbar)
            // Content is set only after every lookup has succeeded.
            setContentView(root)
            bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
            groupId = intent.getStringExtra("intent_data_key")
            return
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        binding?.appBar?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                // Pull-to-refresh works only when the app bar reports fully expanded; every other
                // state disables it.
                if (state == State.EXPANDED) {
                    binding?.refreshLayout?.isEnabled = true
                } else {
                    binding?.refreshLayout?.isEnabled = false
                }
            }
        })
        binding?.backgroundImage.setOnTapListener { showMoreDialog() }
        binding?.refreshLayout?.setOnRefreshListener {
            adapter?.refresh()
        }
        // The safe call registers this listener only if the adapter already exists at this point.
        adapter?.addLoadStateListener { loadStates ->
            when (loadStates.refresh) {
                is LoadState.Error -> {
                    // On error, the spinner stops and the error view appears only when no items
                    // are shown.
                    binding?.refreshLayout?.isRefreshing = false
                    if (adapter?.itemCount == 0) {
                        binding?.loadingView?.showError()
                    }
                }
                is LoadState.Loading -> {
                }
                is LoadState.NotLoading -> {
                    // isRefreshing is true only after a swipe or refreshData, so only those
                    // refreshes jump back to the top.
                    if (binding?.refreshLayout?.isRefreshing == true) {
                        binding?.refreshLayout?.isRefreshing = false
                        binding?.recyclerView?.scrollToPosition(0)
                    }
                    // Zero items shows the empty view; any items hide the loading view.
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
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = FandomAlbumAdapter().apply {
            // The adapter's callback reuses refreshData, so the spinner shows for refreshes it
            // starts.
            onRefreshDataCallback = { refreshData() }
        }
        // The footer shows append load state below the items; refresh and submitData still go to
        // the inner FandomAlbumAdapter.
        binding?.recyclerView?.adapter = adapter?.withLoadStateFooter(FooterLoadStateAdapter())
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[FandomViewModel::class.java]
        lifecycleScope.launch {
            // collectLatest drops work on an older PagingData once a newer one arrives, and the
            // collection ends with lifecycleScope.
            viewModel?.fandomAlbumPagingData(groupId)?.collectLatest {
                adapter?.submitData(it)
            }
        }
        // Each group emission refills both the member view and the album-add view.
        viewModel?.groupLiveData?.observe(this) { group ->
            binding?.memberView?.group = group
            binding?.albumAddView?.setData(group)
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Other event types go only through super.
        if (event.type == "post_fandom_album") {
            refreshData()
        }
    }

    private fun refreshData() {
        // The spinner is set first so the NotLoading branch later clears it and scrolls to the
        // top.
        binding?.refreshLayout?.isRefreshing = true
        adapter?.refresh()
    }

    private fun showMoreDialog() {
        // No dialog opens until group details have loaded at least once.
        val group = viewModel?.groupLiveData?.value ?: return
        // Role 1 gets only the settings entry, with null as the second label; any other role also
        // gets the leave entry.
        if (group.role == 1) {
            FandomMoreDialogFragment.show(supportFragmentManager, getString(R.string.settings), null, { openSettings(group) })
        } else {
            FandomMoreDialogFragment.show(supportFragmentManager, getString(R.string.settings), getString(R.string.leave_fandom),
                { openSettings(group) }, { showLeaveConfirmDialog() })
        }
    }

    private fun openSettings(group: GroupData) {
        AppCompat.startActivity(activity, FandomSettingActivity.newIntent(activity, group))
    }

    private fun showLeaveConfirmDialog() {
        CustomDialog.Builder(activity)
            .setTopIcon(R.drawable.ic_leave_fandom_red)
            .setMessage(getString(R.string.fandom_leave_msg))
            .setConfirmListener { leaveFandom() }
            .create()
            .show()
    }

    private fun leaveFandom() {
        // Sends groupId with action code 2 and closes the activity in the completion callback.
        this.actionFandom(groupId, 2) { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from settings reloads the group.
        viewModel?.loadGroupDetails(groupId)
    }
}
