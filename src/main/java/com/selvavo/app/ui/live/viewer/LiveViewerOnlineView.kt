/*
 * Shows a paged list of the viewers currently in a live room. Setting roomId or pulling to refresh
 * loads page 1, and the adapter's load-more footer asks for the next page. Each response is added
 * to memberListData, which page 1 clears first. The list is then renumbered by position and handed
 * to ViewerOnlineAdapter, whose taps are passed on through onTapUserCallback. Page 1 also reports
 * the total count through onOnlineNumCallback. If adapter or binding is still null when a response
 * arrives, the null-safe calls skip the list update.
 */
package com.selvavo.app.ui.live.viewer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.base.common.widget.BaseEventView
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.SimpleUser
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import app.databinding.WhiteListItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

// 观众在线列表
class LiveViewerOnlineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    BaseEventView(context, attrs, defStyleAttr) {
    /**
     * Page last requested: a plain load resets it to 1, and each load-more raises it by one.
     */
    private var page = 1
    private var adapter: ViewerOnlineAdapter? = null
    private var binding: WhiteListItemBinding? = null
    /**
     * Every assignment reloads from page 1, even when the same room id is set again.
     */
    var roomId: Int? = 0
        set(value) {
            field = value
            loadData()
        }
    /**
     * Holds every page loaded so far; a user's position here becomes its sort value.
     */
    private var memberListData = CopyOnWriteArrayList<SimpleUser>()

    // 获取到在线人数回调
    var onOnlineNumCallback: ((Int) -> Unit)? = null

    // 点击用户回调
    var onTapUserCallback: ((SimpleUser) -> Unit)? = null

    /**
     * With more=true the page goes, for example, from 2 to 3; otherwise it goes back to 1. The Int
     * overload then sends the request.
     */
    private fun loadData(more: Boolean = false) {
        page = if (more) {
            page + 1
        } else {
            1
        }
        loadData(page)
    }

    private fun loadData(page: Int) {
        // Runs on the main dispatcher so callbacks and views are touched on the UI thread; a null
        // response skips everything, including ending the refresh indicator.
        CoroutineScope(Dispatchers.Main).launch {
            val r = ApiEngine.request {
                getLiveUserList(
                    roomId = roomId,
                    page = page
                )
            }
            r?.let {
                if (r.isSuccess()) {
                    val data = r.data
                    // Only page 1 reports the total and clears old rows, so a refresh replaces the
                    // list while later pages append.
                    if (page == 1) {
                        onOnlineNumCallback?.invoke(data?.total ?: 0)
                        memberListData.clear()
                    }
                    data?.rows?.let { memberListData.addAll(it) }
                    // An empty or missing page is taken as the end of the list.
                    if (data?.rows.isNullOrEmpty()) adapter?.stopMore()
                    // Numbers users across all loaded pages, so the third user overall gets 2; the
                    // adapter shows rank badges only for 0, 1 and 2.
                    memberListData.forEachIndexed { index, simpleUser ->
                        simpleUser.sort = index
                    }
                    // The adapter always gets the whole accumulated list, deduplicated, not just
                    // the new page.
                    adapter?.replace(memberListData.distinct())
                }
                if (r.code != 0) {
                    binding?.secondaryRecyclerView?.showError()
                }
                r.msg
                // Ends the refresh indicator after every non-null response, whether or not it
                // succeeded.
                binding?.secondaryRecyclerView?.setRefreshing(false)
            }
        }

    }

    override fun initView(attrs: AttributeSet?) {
        binding = WhiteListItemBinding.inflate(LayoutInflater.from(context), this)
        binding?.secondaryRecyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.secondaryRecyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(context, R.color.black_2F2F2F),
                context.dp2px(1f),
                context.dp2px(18f),
                context.dp2px(14f)
            )
        )
        // Pull-to-refresh uses the default more=false, so it starts again at page 1.
        binding?.secondaryRecyclerView?.setRefreshListener { loadData() }
        adapter = ViewerOnlineAdapter()
        adapter?.onTapCallback = {
            onTapUserCallback?.invoke(it)
        }
        binding?.secondaryRecyclerView?.setAdapterWithProgress(adapter)
        adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        // The next page is requested when the footer is shown; tapping the footer does nothing.
        adapter?.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                loadData(true)
            }

            override fun onMoreClick() {

            }
        })
    }

}
