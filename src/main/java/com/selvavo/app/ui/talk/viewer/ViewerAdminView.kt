/*
 * Shows a scrollable, paged list of a talk room's admins with pull-to-refresh and load-more, and
 * lets the user tap a row or remove an admin. Pull-to-refresh, the "talk_admin_to_admin" event and
 * the load-more footer all call loadData, which sets the page number and fetches that page for the
 * current TalkRoomCompat.liveBean room. Results build up in memberListData, and the adapter is
 * then replaced with a copy that has duplicates removed. Removing an admin goes through
 * removeAdmin, which calls the server and, on success, updates the adapter and list, sends a room
 * message and posts "talk_admin_to_online".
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
import com.fennonia.net.getRoomAdminPageWithDefaults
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

class ViewerAdminView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {
    private var binding: WhiteListItemBinding? = null
    private var page = 1
    private var adapter: ViewerAdminAdapter? = null
    /**
     * Holds every page loaded since the last page-1 load, so later pages add to earlier ones.
     */
    private val memberListData: CopyOnWriteArrayList<SimpleUser> = CopyOnWriteArrayList()
    var onTapUserCallback: ((SimpleUser)->Unit)? = null
    override fun initView(attrs: AttributeSet?) {
        binding = WhiteListItemBinding.inflate(LayoutInflater.from(context), this)
        binding?.secondaryRecyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.secondaryRecyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(context, R.color.black_2F2F2F),
                dp2px(context, 1f), dp2px(context, 18f), dp2px(context, 14f)
            )
        )
        // Pull-to-refresh always starts again from page 1.
        binding?.secondaryRecyclerView?.setRefreshListener {
            loadData()
        }
        adapter = ViewerAdminAdapter().apply {
            onTapCallback = {
                onTapUserCallback?.invoke(it)
            }
            onRemoveAdminCallback = {

                removeAdmin(it)
            }
        }
        binding?.secondaryRecyclerView?.setAdapterWithProgress(adapter)
        adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        // Showing the load-more footer fetches the next page, and a tap on the footer does
        // nothing.
        adapter?.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                loadData(true)
            }

            override fun onMoreClick() {
            }
        })
    }

    fun loadData(more: Boolean = false) {
        // A refresh resets page to 1, while load-more moves it up by one, so from page 2 a
        // load-more fetches page 3.
        page = if (more) page + 1 else 1
        loadData(page)
    }

    /**
     * An admin change announced through this event reloads the list from page 1.
     */
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "talk_admin_to_admin" -> {
                loadData()
            }
        }
    }

    private fun loadData(page: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request {
                getRoomAdminPageWithDefaults(this, TalkRoomCompat.liveBean?.id, page)
            }
            response?.let { res ->
                if (res.isSuccess()) {
                    val data = res.data
                    // A page-1 result replaces the list rather than adding to it, so a refresh
                    // leaves no stale rows.
                    if (page == 1) {
                        memberListData.clear()
                    }
                    data?.let {
                        memberListData.addAll(it)
                    }
                    // A null or empty page turns off load-more, which ends paging until a later
                    // load.
                    if (data.isNullOrEmpty()) {
                        adapter?.stopMore()
                    }
                    // sort is numbered across all loaded pages, so with 20 rows from page 1 the
                    // first row of page 2 gets 20.
                    memberListData.forEachIndexed { index, simpleUser ->
                        simpleUser.sort = index
                    }
                    // distinct drops entries that are equal to an earlier one, keeping the first.
                    adapter?.replace(memberListData.distinct())

                }
                // A nonzero code shows the error view, and this check runs apart from isSuccess.
                if (res.code != 0) {
                    binding?.secondaryRecyclerView?.showError()
                }
                res.msg?.let {
                }
                // The refresh spinner is only stopped when a response comes back, and a null
                // response leaves it as it was.
                binding?.secondaryRecyclerView?.setRefreshing(false)
            }
        }
    }

    private fun removeAdmin(data: SimpleUser) {
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request(context) {
                addRoomAdmin(data.id, TalkRoomCompat.liveBean?.id)
            }
            response?.let { res ->
                if (res.isSuccess()) {
                    res.data.let {
                        adapter?.remove(data)
                        // removeAll with a one-item set removes every entry equal to data, not
                        // just the first.
                        memberListData.removeAll(setOf(data))
                        // 发送移除管理员的消息
                        TalkRoomCompat.sendRemoveAdminMessage(data)
                        // Other views listening for this event are told the user left the admin
                        // list.
                        EventBus.getDefault().post(XEvent("talk_admin_to_online"))

                    }
                }
            }
        }
    }
}
