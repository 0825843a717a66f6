/*
 * A dialog lists the PK records of the current live round in a paged, pull-to-refresh list.
 * initView builds the list and its adapter, and initListener wires dismissal taps, refresh and
 * load-more and then loads page 1. initListener uses the adapter created in initView, so it relies
 * on initView having run first. loadData keeps the page counter, and loadListData fetches that
 * page on the main thread. It merges the rows into historyList and gives the adapter a
 * deduplicated copy. show creates the dialog, stores the form type and callback, and shows it
 * under a fixed tag.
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

import app.databinding.ConstraintRecyclerBinding

import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.fennonia.net.ApiEngine
import com.fennonia.net.getPkRecordListWithDefaults
import com.fennonia.net.response.PkRecord
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.live.compat.LiveMessageCompat

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 应用内PK记录
 */
class LiveLinkPkHistoryDialogFragment:BaseAppDialogFragment() {
    /**
     * This stays null until createView finds every required view, so every later use goes through
     * safe calls.
     */
    var binding:ConstraintRecyclerBinding?=null
    private var onTabCallback:((Int)->Unit)?=null
    private var formType=1
    private var page=1
    /**
     * This holds rows from every page loaded since the last page-1 load.
     */
    var historyList= CopyOnWriteArrayList<PkRecord>()
    var adapter:LiveLinkPkHistoryAdapter?=null
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_live_link_pk_history, container, false)
        // id reported when a required child view is missing
        var missingId = R.id.cl_content_view
        // The same missingId chain is used as in the adapter, so the exception names the first
        // missing view.
        val panel = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (panel != null) {
            missingId = R.id.iv_back
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back)
            if (icon != null) {
                missingId = R.id.sRecyclerView
                val recycler = ViewBindings.findChildViewById<SRecyclerView>(view, R.id.sRecyclerView)
                if (recycler != null) {
                    missingId = R.id.tv_title
                    // the title must exist but is not kept in the binding
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                        val viewBinding = ConstraintRecyclerBinding(view as ConstraintLayout, panel, icon, recycler)
                        this.binding = viewBinding
                        return viewBinding.root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun loadData(more: Boolean = false) {
        // A refresh resets to page 1 and load-more advances the counter, so with page 2 a call of
        // loadData(true) stores and requests page 3. The counter is stored before the request, so
        // it advances even when the request fails.
        val nextPage = if (more) page + 1 else 1
        this.page = nextPage
        loadListData(nextPage)
    }

    private fun loadListData(page: Int) {
        // The request suspends and the code resumes on Main, so the list and adapter are touched
        // directly afterwards.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request {
                getPkRecordListWithDefaults(
                    LiveMessageCompat.liveBean?.round_id, page
                )
            }
            // A null response ends the coroutine without showing an error or clearing the refresh
            // state.
            response ?: return@launch
            if (response.isSuccess()) {
                val data = response.data
                // Clearing only for page 1 makes a refresh replace the list while later pages
                // append.
                if (page == 1) historyList.clear()
                // A missing or empty rows list stops further load-more, but rows from earlier
                // pages stay shown.
                if (data?.rows.isNullOrEmpty()) {
                    adapter?.stopMore()
                }
                data?.rows?.let { historyList.addAll(it) }
                // distinct drops entries that are equal by PkRecord's equals and keeps the first
                // occurrence, so a record returned on two pages appears once.
                adapter?.replace(historyList.distinct())

            }
            // Any nonzero code shows the error state, whether or not the success branch ran.
            if(response.code!=0) binding?.recycler?.showError()
            response.msg
            // The refresh spinner is cleared after every non-null response.
            binding?.recycler?.isRefreshing = false
        }
    }
    override fun initListener() {
        super.initListener()
        // The root fills the dialog, so a tap outside the panel dismisses it, while the panel's
        // empty listener stops taps inside the content from reaching the root.
        binding?.root?.setOnTapListener {
            dismiss()
        }
        //点击内容框。不退出弹框
        binding?.panel?.setOnTapListener {}
        binding?.icon?.setOnTapListener {
            dismiss()
        }
        binding?.recycler?.setRefreshListener {
            loadData()
        }
        adapter?.setNoMore(R.layout.view_no_more)
        // onMoreShow runs when the load-more footer comes into view and requests the next page,
        // while clicking the footer does nothing.
        adapter?.setMore(R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                loadData(true)
            }
            override fun onMoreClick() {
            }
        })
        // The first page is loaded only after the refresh and load-more handlers are attached.
        loadData()
    }
    override fun initView() {
        super.initView()
        // Bottom padding equal to the navigation bar height keeps the last rows clear of it.
        binding?.recycler?.setPadding(0,0,0, activity.getNavigationBarHeight())
        binding?.recycler?.layoutManager=LinearLayoutManager(context)
        val adapter = LiveLinkPkHistoryAdapter()
        this.adapter = adapter
        binding?.recycler?.setAdapterWithProgress(adapter)
    }
    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        // With a dim amount of 0, the content behind the dialog is not darkened.
        dialog?.window?.attributes?.dimAmount = 0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_DialogFragment_Bottom_White)
    }

    companion object{
        fun show(fragmentManager: FragmentManager?,formType:Int=1,
                 bloc:(Int)->Unit={}){
            // A null manager makes show return without creating a dialog.
            fragmentManager?:return
            LiveLinkPkHistoryDialogFragment().apply {
                this.onTabCallback=bloc
                this.formType=formType
            }.showNowOnly(fragmentManager,"live_link_pk_history")
        }
    }
}
