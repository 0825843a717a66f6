/*
 * Shows the members of the current user's family in a paged, refreshable list, leaving out the
 * current user. initView inflates the list, attaches the adapter and wires pull-to-refresh to
 * reload page 1 and the load-more footer to fetch the next page. loadData requests a page on a
 * Main-dispatcher coroutine, adds its rows to userListData, hands a de-duplicated copy to the
 * adapter, and stops paging when a page comes back empty.
 */
package com.selvavo.app.ui.talk.share

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DualRecyclerBinding6
import com.common.base.common.widget.BaseEventView
import com.common.base.network.user.User
import com.common.base.network.user.isOneself
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.fennonia.net.ApiEngine
import com.fennonia.net.getFamilyMemberWithDefaults
import com.fennonia.net.response.FamilyMembers
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FamilyUserListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    private var binding: DualRecyclerBinding6? = null

    private var adapter: TalkShareFamilyUserAdapter? = null

    /**
     * Starts at 1. A refresh resets it to 1 and each load-more increments it before the request,
     * so a refresh followed by two footer loads requests page 3.
     */
    private var page = 1

    /**
     * Rows accumulated across pages; the list is cleared only when a successful page 1 response
     * arrives.
     */
    val userListData = CopyOnWriteArrayList<FamilyMembers>()

    override fun initView(attrs: AttributeSet?) {
        val root = LayoutInflater.from(context).inflate(R.layout.view_family_user_list, this, false)
        addView(root)
        // The layout's root is the list itself
        val recyclerView = (root ?: throw NullPointerException("rootView")) as SRecyclerView
        binding = DualRecyclerBinding6(recyclerView, recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(context)
        val familyUserAdapter = TalkShareFamilyUserAdapter()
        adapter = familyUserAdapter

        binding?.secondList?.setAdapterWithProgress(familyUserAdapter)
        adapter?.setNoMore(io.rong.imkit.R.layout.view_no_more)
        adapter?.setMore(io.rong.imkit.R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
            override fun onMoreShow() {
                loadData(more = true)
            }

            // Clicks on the footer do nothing; more pages load only when the footer becomes
            // visible.
            override fun onMoreClick() {
            }
        })

        binding?.secondList?.setRefreshListener {
            loadData()
        }
    }

    fun loadData(more: Boolean = false) {
        page = if (more) page + 1 else 1

        // Launched on the Main dispatcher so that the list and adapter updates below run on the UI
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request {
                getFamilyMemberWithDefaults(User.familyId, page)
            }
            // A null response skips all handling below, including resetting the refresh indicator.
            if (response != null) {

                if (response.isSuccess()) {
                    val data = response.data
                    if (page == 1) {
                        userListData.clear()
                    }
                    // Rows whose user is the current user are filtered out, and missing rows add
                    // nothing.
                    userListData.addAll(data?.rows?.filter { !it.user?.id.isOneself() }
                        ?: emptyList())

                    // distinct() removes rows that are equal under FamilyMembers equality, so
                    // repeats across pages are shown once.
                    adapter?.replace(userListData.distinct())

                    // An empty or missing page ends paging, but page keeps its incremented value.
                    if ((data?.rows?.size ?: 0) == 0) {
                        adapter?.stopMore()
                    }
                }

                // Any nonzero code shows the error state, whatever the isSuccess check decided.
                if (response.code != 0) {
                    binding?.secondList?.showError()
                }
                val msg = response.msg
                // The refresh indicator is cleared for every non-null response.
                binding?.secondList?.setRefreshing(false)

            }
        }

    }
}
