/*
 * Shows a paged, refreshable list of Personal rows from getFollowingListWithDefaults. initView
 * inflates the binding and attaches LiveShareUserAdapter. It also wires load-more to
 * loadData(true) and pull-to-refresh to loadData(). loadData fetches a page on the main
 * dispatcher, adds the rows to userListData and hands the adapter a distinct copy. A
 * talk_share_select event redraws the rows whose user id equals the event value.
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
import com.fennonia.net.getFollowingListWithDefaults
import com.fennonia.net.response.Personal
import com.fennonia.net.response.isSuccess
import io.rong.imkit.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveFollowUserListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {
    private var binding: WhiteListItemBinding? = null
    private var adapter: LiveShareUserAdapter? = null
    override fun initView(attrs: AttributeSet?) {
        binding = WhiteListItemBinding.inflate(LayoutInflater.from(context), this)
        binding?.secondaryRecyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = LiveShareUserAdapter()
        binding?.secondaryRecyclerView?.setAdapterWithProgress(adapter)
        adapter?.setNoMore(R.layout.view_no_more)
        adapter?.setMore(
            R.layout.view_load_more,
            object : SCallback.OnLoadMoreListener {
                override fun onMoreShow() {
                    loadData(true)
                }

                override fun onMoreClick() {}
            })
        binding?.secondaryRecyclerView?.setRefreshListener {
            loadData()
        }
    }
    var page = 1
    fun loadData(isLoadMore: Boolean = false) {
        page = if (isLoadMore) {
            page + 1
        } else {
            1
        }
        // The page is copied into requestPage so the coroutine checks and requests the page of
        // this call, even if a later call changes page first.
        val requestPage = page
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request { it ->
                it.getFollowingListWithDefaults(requestPage)
            }?.let {
                it.data.also { list ->
                    if (it.isSuccess()) {
                        // Only a page-1 load drops the rows gathered so far; later pages append.
                        if (requestPage == 1){
                            userListData.clear();
                        }
                        list?.rows?.also { data ->
                            userListData.addAll(data);
                        }
                        adapter?.replace(userListData.distinct())
                        // A null or empty rows list counts as the last page, so load-more is
                        // stopped on the adapter.
                        list?.rows.also { chatListExt ->
                            if (chatListExt == null || chatListExt.isEmpty()) {
                                adapter?.stopMore()
                            }
                        }
                    }
                    // Any non-zero code shows the error state, even after rows were added.
                    // Refreshing is then turned off for every response that reaches here.
                    if (it.code != 0) {
                        binding?.secondaryRecyclerView?.showError()
                    }
                    it.msg
                    binding?.secondaryRecyclerView?.setRefreshing(false)
                }
            }
        }
    }

    /**
     * Holds all rows loaded since the last page-1 load, in arrival order, duplicates included.
     */
    private val userListData: CopyOnWriteArrayList<Personal> = CopyOnWriteArrayList();

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        if (event.type == "talk_share_select") {
            // Each adapter item is cast to Personal and compared by id. Matching rows are redrawn
            // in place, not removed or reordered.
            adapter?.data?.withIndex()?.forEach {
                if (TextUtils.equals((it.value as Personal).id, event.value)) {
                    adapter?.notifyItemChanged(it.index)
                }
            }
        }
    }

}
