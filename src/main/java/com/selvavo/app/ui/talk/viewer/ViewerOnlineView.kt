/*
 * Shows a paged list of the online viewers in the current talk room and lets a row change that
 * viewer's admin status. initView sets up the list, wires the adapter's tap callbacks, and
 * requests the next page when the load-more footer appears. Pull-to-refresh and the
 * "talk_admin_to_online" event reload from page 1. Each page is fetched on the main dispatcher,
 * merged into memberListData, renumbered, and passed to the adapter. An admin change updates the
 * user, sends a room message, posts "talk_admin_to_admin", and redraws that row.
 */
package com.selvavo.app.ui.talk.viewer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.SimpleUser
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import app.databinding.WhiteListItemBinding
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class ViewerOnlineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    private var binding: WhiteListItemBinding? = null

    private var adapter: ViewerOnlineAdapter? = null

    /**
     * Holds every page loaded so far; it is cleared only when a successful page-1 response
     * arrives.
     */
    private var memberListData = CopyOnWriteArrayList<SimpleUser>()
    /**
     * Last requested page number, advanced or reset by loadData(more).
     */
    private var page = 1

    override fun initView(attrs: AttributeSet?) {
        binding = WhiteListItemBinding.inflate(
            LayoutInflater.from(context),
            this
        )

        binding?.secondaryRecyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.secondaryRecyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(context, R.color.black_2F2F2F),
                dp2px(context, 1F),
                dp2px(context, 18F),
                dp2px(context, 14F)
            )
        )
        // Pull-to-refresh always restarts from page 1.
        binding?.secondaryRecyclerView?.setRefreshListener {
           loadData()
        }
        val adapter = ViewerOnlineAdapter()
        adapter.onTapCallback = {
            onTapUserCallback?.invoke(it)
        }
        // The row position travels with the user so that actAdmin redraws only that row.
        adapter.onTapActUserCallback = { user, index ->
            actAdmin(user, index)
        }
        this.adapter = adapter
        binding?.secondaryRecyclerView?.setAdapterWithProgress(adapter)
        this.adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        // Load-more happens when the footer becomes visible; clicking the footer does nothing.
        this.adapter?.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                loadData(true)
            }

            override fun onMoreClick() {
            }

        })
    }

    private fun actAdmin(user: SimpleUser, position: Int){
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request(context) {
                this.addRoomAdmin(user.id, TalkRoomCompat.liveBean?.id)
            }?.run {
                if (isSuccess()) {
                    // The new state comes from the server's is_admin field rather than a local
                    // toggle, and missing data counts as not admin.
                    user.is_admin = this.data?.is_admin == true
                    if (user.is_admin) {
                        TalkRoomCompat.sendAddAdminMessage(user)
                    }else{
                        TalkRoomCompat.sendRemoveAdminMessage(user)
                    }
                    EventBus.getDefault().post(XEvent("talk_admin_to_admin"))
                    adapter?.notifyItemChanged(position)
                }
            }
        }
    }

    fun loadData(more : Boolean = false) {
        // For example, page 3 with more=true requests page 4, while more=false requests page 1.
        page = if (more) page+1 else 1

        loadData(page)
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "talk_admin_to_online"->{
                loadData()
            }
        }
    }
    private fun loadData(page : Int) {
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request {
                this.getLiveUserList(TalkRoomCompat.liveBean?.id, page)
            }?.run {
                if (isSuccess()) {

                    val data = this.data
                    // Only the first page reports the total and replaces the list; later pages
                    // append to it.
                    if (page ==1) {
                        onOnlineNumCallback?.invoke (data?.total ?:0)
                        memberListData.clear()
                    }

                    data?.rows?.let {
                        memberListData.addAll(it)
                    }
                    // A missing or empty page stops further load-more requests.
                    if (data?.rows == null || data.rows?.isEmpty() == true) {
                        adapter?.stopMore()
                    }
                    // Each user's sort value becomes its index across all loaded pages, so the
                    // first row of page 2 continues from the last row of page 1.
                    memberListData.forEachIndexed { index, storyUser ->
                        storyUser.sort = index
                    }

                    // The adapter receives a deduplicated copy, while memberListData keeps any
                    // duplicates.
                    adapter?.replace(memberListData.distinct())

                }
                // A non-zero code shows the error view, and this check runs separately from
                // isSuccess.
                if (code != 0) {
                    binding?.secondaryRecyclerView?.showError()
                }
                msg
                // The refresh spinner stops once any non-null response has been handled.
                binding?.secondaryRecyclerView?.setRefreshing(false)
            }
        }
    }

    var onTapUserCallback:((user : SimpleUser) -> Unit)? = null
    /**
     * Receives the total from a page-1 response, or 0 when the total is missing.
     */
    var onOnlineNumCallback:((online : Int) -> Unit)? = null
}
