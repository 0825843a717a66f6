/*
 * Shows a paged list of share users that can be pulled to refresh and grows as its load-more
 * footer comes into view. initView sets up the list, divider and adapter, then wires refresh to
 * loadData() and the footer to loadData(true). loadData picks the page, requests it on the main
 * dispatcher, merges the rows into shareUserListData and hands the adapter a de-duplicated copy.
 * initView must run before loadData; otherwise adapter and binding are null and every UI update
 * below is skipped.
 */
package com.selvavo.app.ui.five.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.getShareUserListWithDefaults
import com.fennonia.net.response.ShareUser
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import app.databinding.CommissionListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class ShareCommissionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Null until initView creates it; all uses go through safe calls.
     */
    private var adapter: ShareCommissionAdapter? = null

    private var binding: CommissionListBinding? = null
    /**
     * Holds the rows of every page loaded since the last refresh, so each replace shows the whole
     * list rather than the newest page alone.
     */
    private val shareUserListData: CopyOnWriteArrayList<ShareUser> = CopyOnWriteArrayList()
    /**
     * 1-based number of the last page requested; loadData writes it before each request.
     */
    var page: Int = 1

    override fun initView(attrs: AttributeSet?) {
        binding = CommissionListBinding.inflate(LayoutInflater.from(context), this)

        binding?.secondList?.layoutManager = LinearLayoutManager(context)
        binding?.secondList?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(context, R.color.color_E4E6EB), dp2px(context, 1f)
            )
        )

        adapter = ShareCommissionAdapter()
        binding?.secondList?.setAdapterWithProgress(adapter)
        // A pull-to-refresh reloads from page 1, which discards the accumulated rows.
        binding?.secondList?.setRefreshListener { loadData() }

        adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        adapter?.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                // Each time the footer shows, the next page is fetched and appended.
                loadData(true)
            }

            override fun onMoreClick() {

            }
        })
    }


    fun loadData(more: Boolean = false) {
        // A refresh sets page to 1; load-more moves page 3 to 4 (++page writes 4, then the
        // assignment writes 4 again).
        page = if (more) ++page else 1
        CoroutineScope(Dispatchers.Main).launch {
            // The request's first argument is always 1; only page changes between calls.
            val result =
                ApiEngine.request(bloc = {
                    getShareUserListWithDefaults(1, page)
                })
            // With a null result nothing below runs, so the refresh indicator is not cleared.
            result?.apply {
                if (isSuccess()) {
                    val data = this.data
                    if (page == 1) {
                        // Clearing only on page 1 makes a refresh replace the list, while later
                        // pages append.
                        shareUserListData.clear()
                    }
                    if (data != null) {
                        shareUserListData.addAll(data)
                    }
                    // An empty or missing page ends paging through stopMore.
                    if (data == null || data.isEmpty()) {

                        adapter?.stopMore()
                    }
                    // distinct() drops rows equal to an earlier one, so a row returned again on a
                    // later page appears once.
                    adapter?.replace(shareUserListData.distinct())
                }
                if (this.code != 0) {
                    // This checks code separately from isSuccess(), so the error state depends on
                    // code alone.
                    binding?.secondList?.showError()
                }
                this.msg
                // This runs for every non-null result, whether or not it succeeded.
                binding?.secondList?.setRefreshing(false)
            }
        }
    }
}
