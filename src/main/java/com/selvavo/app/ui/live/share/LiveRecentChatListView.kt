/*
 * Shows recent IM conversations with pull-to-refresh and load-more, using the same layout as the
 * follower list. Paging is left to ImDataCompat.loadImConversation, and its callback updates the
 * adapter through post. Both talk and family selection events redraw the rows whose conversation
 * target matches the event value.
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
import com.selvavo.app.im.data.ImDataCompat
import io.rong.imkit.R

class LiveRecentChatListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    private var binding: WhiteListItemBinding? = null
    private var adapter: RecentChatAdapter? = null

    override fun initView(attrs: AttributeSet?) {
        binding = WhiteListItemBinding.inflate(LayoutInflater.from(context), this)
        binding?.run {
            secondaryRecyclerView.layoutManager = LinearLayoutManager(context)
            adapter = RecentChatAdapter()
            secondaryRecyclerView.setAdapterWithProgress(this@LiveRecentChatListView.adapter)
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
        // The more flag is passed straight through, and the callback returns a noMore flag and the
        // list to show.
        ImDataCompat.loadImConversation(more) { noMore, data ->
            post {
                binding?.secondaryRecyclerView?.setRefreshing(false)
                // The adapter's contents are replaced by the callback's list, not appended to.
                adapter?.replace(data)
                // noMore stops load-more, so no further onMoreShow calls ask for pages.
                if (noMore) {
                    adapter?.stopMore()
                }
            }
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "talk_share_select", "family_share_select" -> {
                adapter?.data?.let {
                    for (d in it.withIndex()) {
                        // A row without a conversation gives a null targetId, which only matches a
                        // null event value.
                        val conversation = d.value.conversation
                        if (TextUtils.equals(conversation?.targetId, event.value)) {
                            adapter?.notifyItemChanged(d.index)
                        }
                    }
                }
            }
        }
    }
}
