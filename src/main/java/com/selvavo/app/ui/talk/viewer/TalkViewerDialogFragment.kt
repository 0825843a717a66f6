/*
 * Shows a bottom dialog that lists the users of a live room, fetched page by page from the server.
 * The companion's show() builds the fragment, stores the caller's callback and shows it at once.
 * It then calls setData, which records the room and loads page 1. initView wires the adapter's
 * load-more footer to the next page and pull-to-refresh back to page 1. Every response is merged
 * into memberListData, renumbered and pushed to the adapter as a whole. Tapping any user other
 * than oneself passes that user to the callback and closes the dialog.
 */
package com.selvavo.app.ui.talk.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.SimpleUser
import com.fennonia.net.response.isSuccess
import com.selvavo.app.helper.setOnTapListener
import app.databinding.IconRecyclerPanelBinding as DialogTalkViewerFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class TalkViewerDialogFragment : BaseAppDialogFragment() {
    private var binding: DialogTalkViewerFragmentBinding? = null
    private var adapter: TalkViewerListAdapter? = null

    /**
     * Holds the rows of every page loaded so far, and is emptied only when a page-1 response
     * arrives.
     */
    private val memberListData = CopyOnWriteArrayList<SimpleUser>()
    /**
     * 1-based number of the page last requested, shared by load-more and refresh.
     */
    private var page = 1
    private var onTapUserDetailsCallback: ((SimpleUser) -> Unit)? = null
    private var liveBean: LiveBean? = null

    override fun initView() {
        // Bottom padding equal to the navigation bar height keeps the last rows clear of the
        // system bar.
        binding?.clContentView?.setPadding(
            0,
            0,
            0,
            getNavigationBarHeight(activity),
        )
        binding?.sRecyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        adapter = TalkViewerListAdapter().apply {
            onTapUserCallback = {
                onUserTapped(this@TalkViewerDialogFragment, it)
            }
        }
        adapter?.let {
            binding?.sRecyclerView?.setAdapterWithProgress(it)
            it.setNoMore(io.rong.imkit.R.layout.view_no_more)
            it.setMore(
                io.rong.imkit.R.layout.view_load_more,
                object : SCallback.OnLoadMoreListener {
                    // Shown footer means the user reached the end, so the next page is requested;
                    // a footer tap does nothing.
                    override fun onMoreShow() {
                        loadTalkMember(true)
                    }

                    override fun onMoreClick() {
                    }
                },
            )
        }

        binding?.sRecyclerView?.setRefreshListener { loadFirstPage(this@TalkViewerDialogFragment) }
    }

    private fun loadTalkMember( more: Boolean) {
        // With page at 3, more=true requests page 4; more=false resets to page 1 whatever the
        // current value.
        page = if (more) page + 1 else 1
        loadTalkMember( page)
    }

    private fun setData(liveBean: LiveBean?) {
        this.liveBean = liveBean
        // If the adapter is still null here, roomUserId is silently not set; the load only runs
        // when a room was given.
        adapter?.roomUserId = liveBean?.user?.id
        liveBean?.let {
            loadTalkMember(false)
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(com.umanch.andzdq.R.layout.dialog_talk_viewer_fragment, container, false)
        // id of the view being looked up, reported if it is missing
        var id = com.umanch.andzdq.R.id.cl_content_view
        val clContentView = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (clContentView != null) {
            id = com.umanch.andzdq.R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, id)
            if (ivClose != null) {
                id = io.rong.imkit.R.id.sRecyclerView
                val sRecyclerView = ViewBindings.findChildViewById<SRecyclerView>(view, id)
                if (sRecyclerView != null) {
                    id = io.rong.imkit.R.id.tv_title
                    // The title view is required to exist but is not kept in the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        val root = view as ConstraintLayout
                        binding = DialogTalkViewerFragmentBinding(root, clContentView, ivClose, sRecyclerView)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.run {
            openWindowInsets(this)
        }
        // A dim amount of zero leaves the content behind the dialog undarkened.
        dialog?.window?.attributes?.dimAmount = 0.0f
    }

    override fun initListener() {
        binding?.rootView?.setOnClickListener { dismissDialog(this@TalkViewerDialogFragment) }
        // Giving the panel a listener makes it clickable, so taps on it are consumed before they
        // reach the root's dismiss listener.
        binding?.clContentView?.setOnClickListener { onNoOpClicked(it) }
        binding?.ivClose.setOnTapListener {
            onCloseClicked(this@TalkViewerDialogFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White,
        )
    }

    private fun loadTalkMember( pageNum: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request {
                getLiveUserList(liveBean?.id, pageNum)
            }?.run {
                if (this.isSuccess()) {
                    val listData = data
                    // Page 1 clears the list before adding, so a refresh replaces the list rather
                    // than appending to it.
                    if (pageNum == 1) {
                        memberListData.clear()
                    }
                    val rows = listData?.rows
                    rows?.let {
                        memberListData.addAll(it)
                    }
                    // An empty or missing page ends paging by stopping the load-more footer.
                    if (rows.isNullOrEmpty()) {
                        adapter?.stopMore()
                    }
                    // Indices run over the whole list: after two pages of 20 rows, sort goes from
                    // 0 to 39.
                    memberListData.forEachIndexed { index, simpleUser ->
                        simpleUser.sort = index
                    }
                    // distinct() drops rows equal under SimpleUser's equals before the list
                    // replaces the adapter's contents.
                    adapter?.replace(memberListData.distinct())
                }
                // Checked apart from isSuccess, so any non-zero code shows the error state.
                if (code != 0) {
                    binding?.sRecyclerView?.showError()
                }
                msg
                // The spinner is cleared only when a response object came back; a null result
                // skips this whole block.
                binding?.sRecyclerView?.setRefreshing(false)
            }
        }
    }

    companion object {
        /**
         * Dismisses nothing and does nothing when fragmentManager is null. setData runs after
         * showNowOnly, so the room is set on a dialog that is already shown.
         */
        fun show(
            fragmentManager: FragmentManager?,
            liveBean: LiveBean? = null,
            bloc: (user: SimpleUser) -> Unit,
        ) {
            fragmentManager?.run {
                val dialog = TalkViewerDialogFragment()
                dialog.onTapUserDetailsCallback = bloc
                dialog.showNowOnly(
                    this,
                    "live_user_list",
                )
                dialog.setData(liveBean = liveBean)
            }
        }

        private fun onUserTapped(
            fragment: TalkViewerDialogFragment,
            user: SimpleUser,
        ) {
            val id = user.id.toString()
            // Tapping one's own entry invokes no callback and leaves the dialog open.
            if (!User.isOneself(id)) {
                fragment.onTapUserDetailsCallback?.invoke(user)
                fragment.dismiss()
            }
        }

        private fun dismissDialog(fragment: TalkViewerDialogFragment) {
            fragment.dismiss()
        }

        private fun onCloseClicked(fragment: TalkViewerDialogFragment) {
            fragment.dismiss()
        }

        private fun onNoOpClicked(view: View?) {
            // 空实现，用于阻止对面板的点击
        }

        private fun loadFirstPage(fragment: TalkViewerDialogFragment) {
            fragment.loadTalkMember( false)
        }
    }
}
