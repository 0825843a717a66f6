/*
 * Shows the user's props of one fixed type in a three-column grid and reports which loaded prop
 * matches User.enter. initView builds the list and adapter, initViewModel observes PropViewModel
 * and starts the first load, and pull-to-refresh or certain events trigger a reload. Each list the
 * view model emits goes to the adapter and then to formatData, which calls
 * onLoadSuccessUseCallback. A status value from the view model either shows the error view or
 * stops the refresh spinner.
 */
package com.selvavo.app.ui.prop.backpack

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.common.base.common.base.BaseAppFragment
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.response.Prop
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.prop.PropStoreActivity
import com.selvavo.app.ui.prop.PropViewModel
import app.databinding.ListFragmentBinding

class PropEntranceFragment : BaseAppFragment() {

    private var viewModel: PropViewModel? = null
    private var binding: ListFragmentBinding? = null

    private var adapter: PropBackpackAdapter? = null

    /**
     * Passed unchanged to every loadPropMy call: first load, pull-to-refresh and event reload.
     */
    private var type = 6

    /**
     * Set by the host; receives null when User.enter is empty, otherwise each loaded prop whose
     * anim2 equals User.enter.
     */
    var onLoadSuccessUseCallback: ((prop: Prop?) -> Unit)? = null

    /* private
     * 处理数据
     */
    private fun formatData(data: List<Prop>) {
        // A null or empty User.enter gives exactly one null callback, and the list is not scanned.
        if (User.enter.isNullOrEmpty()) {
            onLoadSuccessUseCallback?.invoke(null)
            return
        }

        // One callback per matching prop: no match means no call at all, and two matches mean two
        // calls.
        for (prop in data) {
            if (TextUtils.equals(prop.anim2, User.enter)) {
                onLoadSuccessUseCallback?.invoke(prop)
            }
        }
    }

    /* override
     * create view
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        this.binding = ListFragmentBinding.inflate(inflater, container)
        return binding!!.recyclerView
    }

    /* override
     * 初始化监听事件
     */
    override fun initListener() {
        super.initListener()
        // The empty-state text inside the list view opens PropStoreActivity when tapped.
        binding?.rootRecyclerView?.findViewById<TextView>(R.id.tv_empty_store)?.setOnTapListener {
            AppCompat.startActivity(requireActivity(), PropStoreActivity.newIntent(requireActivity()))
        }
    }

    /* override
     * 初始化显示内容
     */
    override fun initView() {
        binding?.rootRecyclerView?.layoutManager = GridLayoutManager(requireActivity(), 3)
        // 6dp padding on the left, top and right but none at the bottom, plus 6dp spacing between
        // items.
        binding?.rootRecyclerView?.recyclerView?.setPadding(
            dp2px(context, 6f),
            dp2px(context, 6f),
            dp2px(context, 6f),
            0
        )
        binding?.rootRecyclerView?.addItemDecoration(SpaceDecoration(dp2px(context, 6f)))
        val adapter = PropBackpackAdapter()
        this.adapter = adapter
        binding?.rootRecyclerView?.adapterWithProgress = adapter
        // Pull-to-refresh reloads the same type; the spinner stops only when status emits 2.
        binding?.rootRecyclerView?.setRefreshListener {
            viewModel?.loadPropMy(type)
        }
    }

    /* override
     * 构造数据
     */
    override fun initViewModel() {
        this.viewModel = ViewModelProvider(this).get(PropViewModel::class.java)
        viewModel?.propLiveData?.observe(this) {
            // The adapter is created in initView, so the list is filled only if that already ran;
            // formatData still runs either way.
            adapter?.replace(it)
            formatData(it!!)
        }
        viewModel?.status?.observe(this) {
            // 1 shows the error view and 2 ends refreshing; any other value is ignored.
            if (it == 1) {
                binding?.rootRecyclerView?.showError()
            } else if (it == 2) {
                binding?.rootRecyclerView?.isRefreshing = false
            }
        }
        // Started after both observers are registered, so its result and status reach them.
        viewModel?.loadPropMy(type)
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Only these three event types reload; resetMore is called on the adapter before the new
        // load starts.
        if (event.type == "user_prop_change" ||
            event.type == "user_open_box" ||
            event.type == "user_prop_auto_renew"
        ) {
            adapter?.resetMore()
            viewModel?.loadPropMy(type)
        }
    }
}
