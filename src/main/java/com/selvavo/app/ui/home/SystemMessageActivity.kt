/*
 * Shows the system message list in a refreshable, paginated RecyclerView fed by SystemViewModel
 * through two LiveData streams: the message list and a status code. Pull-to-refresh requests with
 * false, and reaching the load-more footer requests with true. The status observer ends the
 * refresh, shows the error view or stops paging. Opening the screen also resets the stored unread
 * system message count.
 */
package com.selvavo.app.ui.home

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.base.common.base.BaseAppActivity
import com.common.base.data.AppLiveData
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import io.rong.imkit.R
import app.databinding.WhiteListBinding

class SystemMessageActivity : BaseAppActivity() {
    private var binding: WhiteListBinding? = null
    private var viewModel: SystemViewModel? = null
    private var adapter: SystemMessageAdapter? = null
    override fun initBindingView() {
        binding = WhiteListBinding.inflate(layoutInflater)
        // binding was assigned on the previous line, so the !! cannot fail here.
        setContentView(binding!!.root)
        bindToolbar(binding!!.toolbar, R.drawable.bt_start_black)
    }

    override fun initView() {
        binding?.titleView?.setText(com.umanch.andzdq.R.string.notify)
        // Zeroes the unread system count and posts 1004 to the app-wide push LiveData so its
        // observers see the change.
        User.setPushSystemMessage(0)
        AppLiveData.pushLiveData.value = 1004
        binding?.recyclerView?.setLayoutManager(LinearLayoutManager(activity))
        val decoration = DividerDecoration(
            ContextCompat.getColor(activity, R.color.color_EFEFEF),
            dp2px(this, 1f)
        )
        binding?.recyclerView?.addItemDecoration(decoration)
        val adapter = SystemMessageAdapter()
        // Kept in a field so the observers and the load-more callback can reach it; the list
        // observer skips emissions while it is still null.
        this.adapter = adapter
        binding?.recyclerView?.setAdapterWithProgress(adapter)
        this.adapter?.setNoMore(R.layout.view_no_more)
        this.adapter?.setMore(R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                // true requests the next page; onMoreClick is empty, so tapping the footer does
                // nothing.
                viewModel?.loadSystemMessage(true)
            }

            override fun onMoreClick() {}
        })
        binding?.recyclerView?.setRefreshListener { viewModel?.loadSystemMessage(false) }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(
            SystemViewModel::class.java
        )
        viewModel?.systemMessageLiveData?.observe(this, Observer { list ->
            if (adapter != null) {
                // The whole emitted list replaces the adapter's contents.
                adapter?.replace(list)
            }
        })
        // 2: refresh finished, 1: load failed, 3: no more pages
        viewModel?.status?.observe(this, Observer {
            when (it) {
                2 -> binding?.recyclerView?.setRefreshing(false)
                1 -> binding?.recyclerView?.showError()
                3 -> adapter?.stopMore()
                else -> {}
            }
        })
        // The first load uses false, the same as a pull-to-refresh.
        viewModel?.loadSystemMessage(false)
    }

    companion object {
        fun newIntent(context: Context?): Intent {
            val intent = Intent(
                context,
                SystemMessageActivity::class.java
            )
            return intent
        }
    }
}
