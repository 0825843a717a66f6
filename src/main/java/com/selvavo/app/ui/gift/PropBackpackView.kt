/*
 * Shows a four-column grid of backpack props fetched page by page through ApiEngine, with endless
 * scrolling. initView builds the recycler and adapter and wires the adapter's load-more footer to
 * loadData(true). loadData resets or advances page, requests that page on the main dispatcher,
 * merges the results into propListData and gives the adapter a de-duplicated copy. page and
 * propListData carry state from one load to the next, and a call with more=false starts over from
 * page 1.
 */
package com.selvavo.app.ui.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.common.base.common.widget.BaseEventView
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.fennonia.net.ApiEngine
import com.fennonia.net.getPropBackpackWithDefaults
import com.fennonia.net.response.Prop
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import app.databinding.DualRecyclerBinding7
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class PropBackpackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    private var binding: DualRecyclerBinding7? = null

    var adapter: PropBackpackAdapter? = null

    /**
     * Page number of the most recent request; 1 means the list is being rebuilt from scratch.
     */
    internal var page = 1

    /**
     * Holds every page received since the last page-1 load; the adapter is given a distinct() copy
     * of it, never this list itself.
     */
    private val propListData = CopyOnWriteArrayList<Prop>()

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_list_item, this, false)
        addView(view)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The inflated root is itself the recycler, so it fills both binding slots
        val secondaryRecycler = view as SRecyclerView
        this.binding = DualRecyclerBinding7(secondaryRecycler, secondaryRecycler)
        secondaryRecycler.layoutManager = GridLayoutManager(context, 4)
        val adapter = PropBackpackAdapter()
        this.adapter = adapter
        binding?.secondaryRecycler?.setAdapterWithProgress(adapter)
        // Showing the footer requests the next page; clicking it does nothing.
        this.adapter?.setMore(
            io.rong.imkit.R.layout.view_load_more,
            object : SCallback.OnLoadMoreListener {
                override fun onMoreShow() {
                    loadData(true)
                }

                override fun onMoreClick() {
                }
            })
    }

    /**
     * page is set before the request is issued, so repeated onMoreShow calls fetch pages 2, 3, 4
     * and so on, while more=false fetches page 1 again.
     */
    fun loadData(more: Boolean = false) {
        page = if (more) {
            page + 1
        } else {
            1
        }
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request {
                getPropBackpackWithDefaults(page)
            }
            if (response != null) {
                if (response.isSuccess) {
                    val data = response.data
                    // The first item of the first page is marked selected, and all other returned
                    // items are cleared.
                    data?.forEachIndexed { index, map ->
                        map.select = index == 0 && page == 1
                    }

                    // A page-1 response replaces the accumulated list rather than extending it.
                    if (page == 1) propListData.clear()
                    if (data != null) {
                        propListData.addAll(data)
                    }
                    // A missing or empty page calls stopMore on the adapter.
                    if (data == null || data.isNullOrEmpty()) {
                        adapter?.stopMore()
                    }
                    // distinct() drops any item equal to an earlier one, so a prop returned on two
                    // pages is shown once.
                    adapter?.replace(propListData.distinct())
                }
                // Checked apart from isSuccess: any nonzero code switches the recycler to its
                // error view.
                if (response.code != 0) {
                    binding?.secondaryRecycler?.showError()
                }
                response.msg
                // The refresh indicator is cleared for every non-null response; a null response
                // leaves it unchanged.
                binding?.secondaryRecycler?.setRefreshing(false)
            }
        }
    }
}
