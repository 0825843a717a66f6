/*
 * Shows a bottom dialog listing the link block list for the given type, loaded page by page from
 * the server, and lets the user remove an entry after a confirmation dialog. The companion show
 * builds and shows the fragment. createView binds the layout, initView sets up the list and loads
 * page 1, and initListener wires tapping, refresh, load-more and delete. Loaded rows collect in
 * kkk_userList_lll, which both loading and removal change before handing it to the adapter.
 */
package com.selvavo.app.ui.live.link.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.fennonia.net.ApiEngine
import com.fennonia.net.getLinkBlocklistWithDefaults
import com.fennonia.net.response.LinkUser
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import app.databinding.RecyclerListBinding
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveLinkBlockUserDialogFragment : BaseAppDialogFragment() {

    companion object {
        fun show(
            fragmentManager: FragmentManager?,
            type: Int,
            bloc: (() -> Unit) = {},
        ) {
            // Nothing is shown when fragmentManager is null.
            fragmentManager?.let {
                val fragment = LiveLinkBlockUserDialogFragment().also {
                    it.type = type
                    it.onTabCallback = bloc
                }
                fragment.showNowOnly(it, "live_link_invite_user_list")
            }
        }

    }

    /**
     * A value of 1 selects the notAccepting title and any other value selects not_accepting_pk;
     * the same value is sent with both requests.
     */
    internal var type: Int = 2
    private var binding: RecyclerListBinding? = null
    private var adapter: LiveLinkBlockUserAdapter? = null

    private var onTabCallback: (() -> Unit)? = null
    /**
     * Current page number, reset to 1 on refresh and raised by one for each load-more.
     */
    private var page = 1
    /**
     * Rows from all pages loaded so far, emptied whenever page 1 arrives.
     */
    private var kkk_userList_lll: CopyOnWriteArrayList<LinkUser> = CopyOnWriteArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }


    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_link_invite_user_list, container, false)
        // Id of the view being looked up, used in the error message when it is missing
        var id = R.id.cl_content_view
        // The views are checked one after another, and id is updated before each lookup so the
        // exception names the first missing view.
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (contentLayout != null) {
            id = R.id.iv_back
            val backImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back)
            if (backImage != null) {
                id = io.rong.imkit.R.id.sRecyclerView
                val recyclerView = ViewBindings.findChildViewById<SRecyclerView>(view, io.rong.imkit.R.id.sRecyclerView)
                if (recyclerView != null) {
                    id = io.rong.imkit.R.id.tv_title
                    val titleView = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title)
                    if (titleView != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        val rootLayout = view as ConstraintLayout
                        binding = RecyclerListBinding(rootLayout, contentLayout, backImage, recyclerView, titleView)
                        return rootLayout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun initListener() {
        super.initListener()
        // Taps outside the content close the dialog, while the empty listener on the content keeps
        // taps inside it from reaching the root.
        binding?.rootLayout?.setOnTapListener { dismiss() }
        binding?.contentLayout?.setOnTapListener {}
        binding?.image?.setOnTapListener { dismiss() }
        binding?.recyclerView?.setRefreshListener {
            loadData()
        }
        // These adapter calls do nothing if adapter is still null when this runs.
        adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        adapter?.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                loadData(true)
            }

            override fun onMoreClick() {

            }
        })

        // A row is removed only after the confirmation dialog calls back.
        adapter?.onDeleteCallback = {
            val item = it
            LiveLinkConfirmAgainDialogFragment.show(parentFragmentManager, 1) {
                removeBlockUser(item)
            }
        }
    }

    override fun initView() {
        super.initView()
        // Bottom padding equal to the navigation bar height keeps the last rows clear of it.
        binding?.recyclerView?.setPadding(0, 0, 0, getNavigationBarHeight(activity))
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = LiveLinkBlockUserAdapter()
        binding?.recyclerView?.adapter = adapter
        binding?.text?.setText(if (type == 1) R.string.notAccepting else R.string.not_accepting_pk)
        loadData()
    }

    //true加载更多
    private fun loadData(more: Boolean = false) {
        // For example, page 3 with more true loads page 4, while a refresh always goes back to
        // page 1.
        page = if (more) { page + 1 } else { 1 }
        loadListData(page)
    }

    private fun loadListData(page: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request { it.getLinkBlocklistWithDefaults(type, page) }?.let {
                if (it.isSuccess()) {
                    val data = it.data
                    // Clearing only for page 1 makes a refresh replace the list, while later pages
                    // add to it.
                    if (page == 1) kkk_userList_lll.clear()
                    // Null or empty rows stop load-more; for example, if page 4 returns no rows,
                    // stopMore runs and the list stays as it was.
                    if (data?.rows.isNullOrEmpty()) adapter?.stopMore()
                    data?.rows?.let { list -> kkk_userList_lll.addAll(list) }
                    // Duplicate rows, as judged by LinkUser equality, are shown once.
                    adapter?.replace(kkk_userList_lll.distinct())
                }
                // Any nonzero code shows the error view. Refreshing is turned off in both cases,
                // but only when a response is returned.
                if (it.code != 0) {
                    binding?.recyclerView?.showError()
                }
                binding?.recyclerView?.setRefreshing(false)
            }
        }
    }

    private fun removeBlockUser(item: LinkUser) {
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request { it.postLinkBlock(type, item.id, 2) }?.let {
                if (it.isSuccess()) {
                    // The row is dropped locally only after the server reports success, and it is
                    // matched by equality.
                    kkk_userList_lll.remove(item)
                    adapter?.replace(kkk_userList_lll)
                }
            }
        }
    }


    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        dialog?.window?.attributes?.dimAmount = 0f//此处将变暗的背景设置为透明
    }

}
