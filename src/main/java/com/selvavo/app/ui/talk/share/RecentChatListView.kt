/*
 * Hosts a refreshable list of RecentChatAdapter rows and fills it from ImDataCompat on
 * pull-to-refresh and when the load-more footer appears. It also handles the select events posted
 * when a share target is added or removed, redrawing just the matching rows. initView creates the
 * adapter, so loaded data and setSourceType reach no adapter before initView has run.
 */
package com.selvavo.app.ui.talk.share

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.WhiteListItemBinding
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.selvavo.app.im.data.ImDataCompat
import io.rong.imkit.R

class RecentChatListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseEventView(context, attrs, defStyleAttr) {

    private var binding: WhiteListItemBinding? = null
    private var adapter: RecentChatAdapter? = null

    override fun initView(attrs: AttributeSet?) {
        binding = WhiteListItemBinding.inflate(LayoutInflater.from(context), this)
        val recyclerView = binding?.secondaryRecyclerView

        val layoutManager = LinearLayoutManager(context)
        recyclerView?.setLayoutManager(layoutManager)

        val recentChatAdapter = RecentChatAdapter()
        adapter = recentChatAdapter
        recyclerView?.setAdapterWithProgress(recentChatAdapter)

        adapter?.apply {
            setNoMore(R.layout.view_no_more)
            // Showing the footer requests the next page; tapping it does nothing.
            setMore(R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
                override fun onMoreShow() {
                    loadData(true)
                }

                override fun onMoreClick() {
                }
            })
        }

        recyclerView?.setRefreshListener { loadData() }
    }

    fun loadData(more: Boolean = false) {
        ImDataCompat.loadImConversation(more) { _, data ->
            post {
                binding?.secondaryRecyclerView?.setRefreshing(false)
                adapter?.replace(data)
                if (more) {
                    adapter?.stopMore()
                }
            }
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "talk_share_select", "family_share_select" -> {
                // Both event types are handled alike, so rows redraw for either selection source.
                adapter?.data?.forEachIndexed { index, item ->
                    if (TextUtils.equals(item.conversation?.targetId, event.value)) {
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    fun setSourceType(sourceType:Int) {
        // Rebinds every row so that all of them switch to the new layout.
        adapter?.sourceType = sourceType
        adapter?.notifyDataSetChanged()
    }
}
