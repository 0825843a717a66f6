/*
 * Shows a paged, pull-to-refresh list of income records for one live session. Setting liveBean
 * starts a page-1 load. Each load requests the number held in page, merges the results into
 * giftIncomeListData and hands a de-duplicated copy to the adapter. Scrolling to the load-more
 * footer fetches the next page, while pull-to-refresh starts again at page 1. The adapter and list
 * are reached through null-safe calls, so a load that ends before initView has built them updates
 * nothing on screen. Row taps are forwarded to incomeClickListener.
 */
package com.selvavo.app.ui.live.open

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveIncome
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import app.databinding.DualRecyclerBinding3
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveGiftIncomeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseCustomView(context, attrs, defStyleAttr) {

    var liveBean: LiveBean? = null
        set(value) {
            field = value
            // Every assignment, including null or the same bean, reloads from page 1.
            loadGiftIncome()
        }

    private var binding: DualRecyclerBinding3? = null

    /**
     * Holds the page number of the latest request. Load-more increments it before requesting, and
     * a refresh resets it to 1.
     */
    var page = 1
    private var adapter: LiveGiftIncomeAdapter? = null
    /**
     * Holds every record received since the last page-1 response.
     */
    private val giftIncomeListData = CopyOnWriteArrayList<LiveIncome>()

    private fun loadGiftIncome(isLoadMore: Boolean = false) {
        // For example, page 3 with isLoadMore true requests page 4, while a refresh requests page
        // 1.
        page = if (isLoadMore) page + 1 else 1
        // Each call launches in a fresh scope on the main dispatcher, so the response handling
        // below updates views on the main thread.
        CoroutineScope(Dispatchers.Main)
            .launch {
                val response = ApiEngine.request {
                    this.getLiveIncome(liveBean?.id, 1, page)
                }
                // A null response skips this whole block.
                response?.apply {
                    if (isSuccess()) {
                        val result = data
                        // A page-1 response replaces the accumulated records, and later pages
                        // append to them.
                        if (page == 1) {
                            giftIncomeListData.clear()
                        }
                        if (result != null) {
                            giftIncomeListData.addAll(result)
                        }
                        // A null or empty page means there is no more data, so the footer switches
                        // to the no-more layout.
                        if (result.isNullOrEmpty()) {
                            adapter?.stopMore()
                        }
                        // distinct collapses records that compare equal, so one repeated across
                        // pages is shown once.
                        adapter?.replace(giftIncomeListData.distinct())
                    }
                    if (code != 0) {
                        binding?.secondList?.showError()
                    }
                    // Hides the refresh indicator after every non-null response, whether it
                    // succeeded or not.
                    binding?.secondList?.setRefreshing(false)
                }
            }
    }

    override fun initView(attrs: AttributeSet?) {
        val root: View? = LayoutInflater.from(context)
            .inflate(R.layout.view_common_list, this, false)
        addView(root)
        if (root == null) {
            throw NullPointerException("rootView")
        }
        // The inflated root is the list itself and is passed as both binding fields, so secondList
        // is this same SRecyclerView.
        val list = root as SRecyclerView
        binding = DualRecyclerBinding3(list, list)
        binding?.secondList?.layoutManager = LinearLayoutManager(context)
        binding?.secondList?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(context, R.color.black_2F2F2F),
                context.dp2px(1f),
                context.dp2px(12f),
                context.dp2px(12f)
            )
        )
        adapter = LiveGiftIncomeAdapter().apply {
            // incomeClickListener is read at tap time, so a listener set after initView still
            // receives taps.
            onTapCallback = { income -> incomeClickListener?.invoke(income) }
        }
        binding?.secondList?.setAdapterWithProgress(adapter)
        adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        // onMoreShow runs when the footer comes into view and loads the next page. onMoreClick is
        // empty, so tapping the footer does nothing.
        adapter?.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                loadGiftIncome(true)
            }

            override fun onMoreClick() {
            }

        })
        // Pull-to-refresh reloads page 1 for the current liveBean.
        binding?.secondList?.setRefreshListener { loadGiftIncome() }
    }

    /**
     * Called with the tapped income record; while null, taps are ignored.
     */
    var incomeClickListener: ((income: LiveIncome) -> Unit)? = null

}
