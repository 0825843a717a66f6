/*
 * Shows a room's blocked users as a paged list and lifts a block when a row is tapped. Setting
 * roomId, pull-to-refresh and the load-more footer all go through loadData, which keeps the page
 * counter and fetches on the main dispatcher. Fetched rows collect in blocklistListData, and the
 * adapter always gets a deduplicated copy. A tap calls removeBlock, which drops that user from the
 * same list once the server says they are unblocked.
 */
package com.selvavo.app.ui.live.viewer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.WhiteListItemBinding
import com.common.base.common.dialog.CustomDialog
import com.common.base.common.widget.BaseEventView
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.getBlocklistWithDefaults
import com.fennonia.net.response.SimpleUser
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class LiveBlocklistView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {
    var binding: WhiteListItemBinding? = null
    var adapter: ViewerBlocklistAdapter? = null
    /**
     * Holds every fetched page in order; entries can repeat across pages, so the adapter is only
     * ever handed distinct() copies.
     */
    val blocklistListData = CopyOnWriteArrayList<SimpleUser>()
    var roomId: Int? = 0
        set(value) {
            field = value
            // Every assignment, even of the same id, restarts from page 1 for this room.
            loadData(false)
        }

    override fun initView(attrs: AttributeSet?) {

        binding = WhiteListItemBinding.inflate(LayoutInflater.from(context), this)
        binding?.secondaryRecyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.secondaryRecyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(context, R.color.black_2F2F2F), dp2px(
                    context,
                    1f
                ), dp2px(context, 18f), dp2px(context, 14f)
            )
        )
        adapter = ViewerBlocklistAdapter()
        adapter?.onTapUserCallback = { removeBlock(it) }
        binding?.secondaryRecyclerView?.setAdapterWithProgress(adapter)
        adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        // Showing the footer fetches the next page; a click on it does nothing.
        adapter?.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                loadData(true)
            }
            override fun onMoreClick() {
            }
        })
        // Pull-to-refresh always restarts from page 1.
        binding?.secondaryRecyclerView?.setRefreshListener { loadData(false) }
    }



    /**
     * A fresh load is page 1, and a more-load is one past the last requested page, so after page 2
     * it asks for 3. The counter is stored before the request, so it advances even if that fetch
     * fails.
     */
    fun loadData(more: Boolean = false) {
        var page = 1
        if (more) {
            page += this.page
        }
        this.page = page
        loadData(page)
    }



    private fun showRemoveDialog(data: SimpleUser) {
        CustomDialog.Builder(context).setTopIcon(R.drawable.ic_remove_unblock)
            .setMessage(context?.getString(R.string.are_you_sure_unblock))
            .setCancelText(context?.getString(R.string.str_no))
            .setConfirmText(context?.getString(R.string.str_yes))
            .setConfirmListener { removeBlock(data) }.create().show()
    }

    private fun removeBlock(data: SimpleUser) {
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request(context) {
                it.postBlockV2(data.id, roomId)
            }
            // The user leaves the list only when the reply says blocked is false; a successful
            // reply that still says blocked just shows a toast.
            if (response?.isSuccess() == true && response.data?.blocked == false) {
                showToast(context, R.string.has_cancel_block)
                // A one-item set removes every equal entry, not only the first.
                blocklistListData.removeAll(setOf(data))
                adapter?.replace(blocklistListData.distinct())
            } else if(response?.isSuccess() == true){
                showToast(context, R.string.has_blocked)
            }
        }
    }

    private var page = 1

    private fun loadData(page:Int) {
        CoroutineScope(Dispatchers.Main).launch {
            val response =
                ApiEngine.request { getBlocklistWithDefaults(it, page,roomId) }
            // A null response returns before setRefreshing(false), so the refresh indicator keeps
            // running.
            if (response == null) return@launch
            if (response.isSuccess()) {

                // Page 1 replaces the list instead of appending to it.
                if (page == 1) {
                    blocklistListData.clear()
                }
                response.data?.rows?.let { blocklistListData.addAll(it) }
                // An empty or missing rows list ends paging.
                if (response.data?.rows.isNullOrEmpty()) {
                    adapter?.stopMore()
                }
                adapter?.replace(blocklistListData.distinct())
            }
            // This check runs whatever the success branch did, so any non-zero code shows the
            // error state.
            if(response.code != 0) {
                binding?.secondaryRecyclerView?.showError()
            }
            binding?.secondaryRecyclerView?.setRefreshing(false)
        }
    }

}
