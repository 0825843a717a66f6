/*
 * Shows a paged, pull-to-refresh list of users blocked in the current live room, and unblocks a
 * user when their row is tapped. initView wires the adapter's load-more footer to loadData(true)
 * and the refresh gesture to loadData(). The public loadData turns that flag into a page number
 * for the private overload. Each fetched page is merged into blocklistListData, which is reset on
 * page 1, and the adapter always receives a deduplicated copy of it. A successful unblock removes
 * the user from that same list, and a "talk_admin_to_online" event reloads from page 1.
 */
package com.selvavo.app.ui.talk.viewer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.WhiteListItemBinding
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.getBlocklistWithDefaults
import com.fennonia.net.response.SimpleUser
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import io.rong.imkit.R as RongR
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewerBlocklistView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    private var binding: WhiteListItemBinding? = null

    private var adapter: ViewerBlocklistAdapter? = null

    /**
     * Accumulates the rows of every page loaded since the last page-1 load and is the only source
     * passed to the adapter.
     */
    private val blocklistListData = CopyOnWriteArrayList<SimpleUser>()

    /**
     * Last page requested; only load-more moves it past 1.
     */
    private var page = 1

    override fun initView(attrs: AttributeSet?) {
        binding = WhiteListItemBinding.inflate(LayoutInflater.from(context), this).apply {
            secondaryRecyclerView.layoutManager = LinearLayoutManager(context)
        }

        binding?.secondaryRecyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(context, R.color.black_2F2F2F),
                dp2px(context, 1f),
                dp2px(context, 18f),
                dp2px(context, 14f)
            )
        )

        val blocklistAdapter = ViewerBlocklistAdapter().apply {
            // Tapping a blocked user lifts the block
            onTapUserCallback = { removeBlock(it) }
        }
        adapter = blocklistAdapter
        binding?.secondaryRecyclerView?.setAdapterWithProgress(blocklistAdapter)

        adapter?.setNoMore(RongR.layout.view_no_more)
        adapter?.setMore(RongR.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                loadData(true)
            }

            override fun onMoreClick() = Unit
        })

        binding?.secondaryRecyclerView?.setRefreshListener { loadData() }
    }

    fun loadData(more: Boolean = false) {
        // Example: after page 3, a load-more asks for page 4, while a refresh or event goes back
        // to 1.
        page = if (more) page + 1 else 1

        loadData(page)
    }

    private fun loadData(page: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            val blocklistResource = ApiEngine.request {
                getBlocklistWithDefaults(
                    this,
                    page,
                    liveId = TalkRoomCompat.liveBean?.id
                )
            }

            blocklistResource?.run {
                if (isSuccess()) {
                    val blockListV2Bean = data

                    // Clearing on page 1 makes a refresh replace the list instead of appending a
                    // second copy of the first page.
                    if (page == 1) {
                        blocklistListData.clear()
                    }

                    blockListV2Bean?.rows?.let {
                        blocklistListData.addAll(it)
                    }

                    // A missing or empty rows list, such as the page after the last one, stops
                    // further load-more requests.
                    if (blockListV2Bean?.rows.isNullOrEmpty()) {
                        adapter?.stopMore()
                    }

                    // distinct() drops entries that are equal under SimpleUser's equality, so a
                    // user returned on two pages shows once.
                    adapter?.replace(blocklistListData.distinct())
                }

                if (code != 0) {
                    binding?.secondaryRecyclerView?.showError()
                }

                binding?.secondaryRecyclerView?.setRefreshing(false)
            }
        }
    }

    private fun removeBlock(user: SimpleUser) {
        CoroutineScope(Dispatchers.Main).launch {
            val blockResource =
                ApiEngine.request(context) { this.postBlockV2(user.id, TalkRoomCompat.liveBean?.id) }

            blockResource?.run {
                if (isSuccess()) {
                    // Only an explicit blocked == false counts as unblocked; true or a missing
                    // body shows the blocked toast and leaves the list unchanged.
                    if (data?.blocked == false) {
                        showToast(context, R.string.has_cancel_block)
                        // removeAll with a one-element set removes every entry equal to the tapped
                        // user, not just the first.
                        blocklistListData.removeAll(setOf(user))

                        adapter?.replace(blocklistListData.distinct())
                    } else {
                        showToast(context, R.string.has_blocked)
                    }
                }
            }
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)

        // Any other event type is ignored here after the base class has handled it.
        when (event.type) {
            "talk_admin_to_online" -> {
                loadData()
            }

            else -> Unit
        }
    }
}
