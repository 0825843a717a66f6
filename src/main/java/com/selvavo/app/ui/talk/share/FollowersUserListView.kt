/*
 * Shows a paged, pull-to-refresh list of the users who follow this account, loaded through
 * ApiEngine's followers-list request. initView has to run before anything else, since it creates
 * the binding and the TalkShareUserAdapter that later calls use, and it connects the load-more
 * footer to loadData(true) and refresh to loadData(). Rows pile up in userListData across pages,
 * and the adapter is handed a de-duplicated copy of them. Selection events rebind matching rows
 * only, while setSourceType rebinds the whole list.
 */
package com.selvavo.app.ui.talk.share

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.fennonia.net.ApiEngine
import com.fennonia.net.getFollowersListWithDefaults
import com.fennonia.net.response.Personal
import com.fennonia.net.response.isSuccess
import app.databinding.WhiteListItemBinding
import io.rong.imkit.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FollowersUserListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    BaseEventView(context, attrs, defStyleAttr) {
    private var binding: WhiteListItemBinding? = null
    private var adapter: TalkShareUserAdapter? = null
    /**
     * Accumulates followers across pages; only a successful response for page 1 empties it.
     */
    private val userListData = CopyOnWriteArrayList<Personal>()
    var page = 1
    override fun initView(attrs: AttributeSet?) {
        val viewBinding = WhiteListItemBinding.inflate(
            LayoutInflater.from(context), this
        )
        binding = viewBinding
        viewBinding.secondaryRecyclerView.layoutManager = LinearLayoutManager(context)
        val userAdapter = TalkShareUserAdapter()
        adapter = userAdapter
        binding?.let { it.secondaryRecyclerView.setAdapterWithProgress(userAdapter) }

        adapter?.setNoMore(R.layout.view_no_more)
        adapter?.setMore(R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                loadData(true)
            }

            override fun onMoreClick() {}
        })

        binding?.let {
            it.secondaryRecyclerView.setRefreshListener {
                loadData()
            }
        }
    }

    fun loadData(loadMore: Boolean = false) {
        // For example, after page 4 a load-more requests page 5; a refresh resets the counter to 1
        // regardless of its current value.
        page = if (loadMore) page + 1 else 1
        // The launched coroutine reads this copy, not page, so a later call cannot change which
        // page this response is treated as.
        val requestPage = page
        CoroutineScope(Dispatchers.Main).launch {
            val response =
                ApiEngine.request { it.getFollowersListWithDefaults(requestPage) }
            response?.let {
                if (it.isSuccess()) {
                    val data = it.data
                    // Clearing happens only when the response arrives, so the old rows stay
                    // visible while a refresh is in flight.
                    if (requestPage == 1) userListData.clear()
                    data?.rows?.let { addAll -> userListData.addAll(addAll) }
                    // Rows repeated across pages collapse to one entry in the adapter via
                    // Personal's equality, though userListData keeps both.
                    adapter?.replace(userListData.distinct())
                    if (data?.rows.isNullOrEmpty()) {
                        adapter?.stopMore()
                    }
                }
                // Any nonzero code shows the error view, whether or not isSuccess passed; the
                // spinner is then cleared only for non-null responses.
                if (it.code != 0) {
                    binding?.secondaryRecyclerView?.showError()
                }
                it.msg
                binding?.secondaryRecyclerView?.setRefreshing(false)
            }
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "talk_share_select", "family_share_select" -> {
                // Compares each row's id with the event value and calls notifyItemChanged at each
                // match, so selection changes redraw just those rows.
                adapter?.data?.forEachIndexed { index, any ->
                    if (TextUtils.equals((any as Personal).id, event.value)) {
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    fun setSourceType(sourceType: Int) {
        adapter?.sourceType = sourceType
        adapter?.notifyDataSetChanged()
    }
}
