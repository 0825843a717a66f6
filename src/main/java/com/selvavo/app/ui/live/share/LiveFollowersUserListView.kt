/*
 * Shows a paged list of followers fetched from the network, with pull-to-refresh and load-more,
 * and redraws single rows when selection events arrive. initView wires refresh to loadData() for
 * page 1 and the load-more footer to loadData(true) for the next page. loadData runs the request
 * in a main-thread coroutine, gathers rows in userListData and gives the adapter a deduplicated
 * copy. onHandlerEvent redraws the rows whose id matches the event value.
 */
package com.selvavo.app.ui.live.share

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.WhiteListItemBinding
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.fennonia.net.ApiEngine
import com.fennonia.net.getFollowerListWithDefaults
import com.fennonia.net.response.Personal
import com.fennonia.net.response.isSuccess
import io.rong.imkit.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class LiveFollowersUserListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {
    private var binding: WhiteListItemBinding? = null
    private var adapter: LiveShareUserAdapter? = null
    /**
     * Holds every row loaded since the last page-1 load; the adapter only ever receives a
     * deduplicated copy of it.
     */
    private val userListData = CopyOnWriteArrayList<Personal>()
    private var page = 1

    override fun initView(attrs: AttributeSet?) {
        binding = WhiteListItemBinding.inflate(LayoutInflater.from(context), this)
        binding?.run {
            secondaryRecyclerView.layoutManager = LinearLayoutManager(context)
            adapter = LiveShareUserAdapter()
            secondaryRecyclerView.setAdapterWithProgress(this@LiveFollowersUserListView.adapter)
            adapter?.setNoMore(R.layout.view_no_more)
            adapter?.setMore(R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
                override fun onMoreShow() {
                    loadData(true)
                }

                override fun onMoreClick() {}
            })
            secondaryRecyclerView.setRefreshListener {
                loadData()
            }
        }
    }

    fun loadData(more: Boolean = false) {
        // A refresh resets to page 1, and load-more increments first, so after page 1 the next
        // request asks for page 2.
        page = if (more) ++page else 1
        // The coroutine uses this captured value, so its page-1 check matches the page it asked
        // for even if page changes before the response arrives.
        val requestPage = page
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request { it.getFollowerListWithDefaults(requestPage) }
            response?.run {
                if (isSuccess()) {
                    // A page-1 response replaces the gathered rows, and later pages append to
                    // them.
                    if (requestPage == 1) userListData.clear()
                    data?.rows?.let { userListData.addAll(it) }
                    // distinct() relies on Personal equality, so repeated rows across pages are
                    // shown once while userListData may still hold both.
                    adapter?.replace(userListData.distinct())
                    // A missing or empty page is taken as the end of the list and stops load-more.
                    if (data?.rows.isNullOrEmpty()) {
                        adapter?.stopMore()
                    }
                }
                if (code != 0) binding?.secondaryRecyclerView?.showError()
                msg
                // The refresh indicator is cleared for every non-null response, whether it
                // succeeded or not.
                binding?.secondaryRecyclerView?.setRefreshing(false)
            }
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "talk_share_select" -> {
                // The event value is a user id; each row with that id is redrawn so it can show
                // its new selection state.
                adapter?.data?.let {
                    for (d in it.withIndex()) {
                        if (TextUtils.equals(d.value.id, event.value)) {
                            adapter?.notifyItemChanged(d.index)
                        }
                    }
                }
            }
        }
    }
}
