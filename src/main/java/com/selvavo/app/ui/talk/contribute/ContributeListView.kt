/*
 * Shows a room's contribution ranking. A tab choice sets the ranking type, which starts a network
 * fetch for the room. The first returned row becomes a header view and the remaining rows go to
 * the adapter. The rows are also kept in a copy-on-write list so the current user's own entry can
 * be found and shown, with the fetched total, in a separate bottom view. Pull-to-refresh and tab
 * changes both go through loadData. binding and adapter stay null until initView runs, and every
 * use goes through safe calls, so a load before then updates nothing.
 */
package com.selvavo.app.ui.talk.contribute

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.databinding.ContributeBinding
import com.common.base.network.user.isOneself
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.UserContribute
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.toFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class ContributeListView : BaseCustomView {


    var roomId: Int? = 0
    /**
     * Every assignment starts a new fetch, even when the value is unchanged; the tab callback
     * relies on this to reload.
     */
    var type = 0
        set(value) {
            field = value
            loadData()
        }


    var onTapUserCallback: ((UserContribute?) -> Unit)? = null

    private var binding: ContributeBinding? = null
    /**
     * Holds the total from the last successful response, or 0.0 when that response carries none.
     */
    private var amount = 0.0
    private val userContributeListData = CopyOnWriteArrayList<UserContribute>()

   constructor(context: Context) : this(context, null, 0)
   constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
   constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * Rebuilds from scratch: the old header and stored rows are dropped first, so repeated loads
     * never stack headers. With three rows, row 0 becomes the header and rows 1 to 2 go to the
     * adapter; with one row the adapter gets an empty list.
     */
    private fun formatData(data: List<UserContribute>?, amount: Double = 0.0)
    {
        adapter?.removeAllHeader()

        userContributeListData.clear()

        // A null or empty result leaves the stored rows empty, so the user's own view falls back
        // to its placeholder below.
        if (data.isNullOrEmpty()) adapter?.replace(ArrayList())
        else
        {
            userContributeListData.addAll(data)
            // The first contributor is shown as a header, the others as list items
            adapter?.apply {
                ContributeRankTopView(this@ContributeListView.context).apply {
                    setData(data.first())
                    onTapCallback = { contribute ->
                        onTapUserCallback?.invoke(contribute)
                    }
                    addHeader(this)
                }
                replace(if (data.size == 1) ArrayList() else data.subList(1, data.size))

            }
        }

        binding?.apply {
            // The fetched total overwrites the money of the user's own entry. If the user is not
            // among the rows, null is passed.
            myView.updateData(getMyUserContribute()?.apply {
                money = amount
            })
        }

    }

    /**
     * Linear scan that returns the first row whose id passes isOneself, or null.
     */
    private fun getMyUserContribute(): UserContribute? {

        userContributeListData.forEach {
            if (it.id.isOneself())  return it
        }
        return null
    }

    private fun loadData() {

        // Each call opens a new main-thread scope that is not tied to the view's lifecycle.
        // Overlapping loads can both finish, and the last one to complete sets the list.
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request {
                getContributeList(roomId, type.toFilter())
            }?.apply {

                // A failed response leaves the current list untouched, but the refresh indicator
                // is still cleared. A null result skips the whole block, so the indicator stays
                // on.
                if (isSuccess()) {
                    amount = data?.float_amount ?: 0.0

                    formatData(data?.rows, amount)
                }
                binding?.recyclerView?.setRefreshing(false)
            }
        }
    }

    override fun initListener() {
        // The spinner is turned on before type is assigned, because the type setter starts the
        // load.
        binding?.tabView?.onTapMenuCallback = {
            binding?.recyclerView?.setRefreshing(true)
            type = it
        }
    }

    override fun initView(attributeSet: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_contribute_list, this, false)
        addView(view)
        val myView = ViewBindings.findChildViewById<ContributeMyView>(view, R.id.contributeMyView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contributeMyView))
        val tabView = ViewBindings.findChildViewById<ContributeTabView>(view, R.id.contributeTabView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contributeTabView))
        val recyclerView = ViewBindings.findChildViewById<SRecyclerView>(view, R.id.sRecyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.sRecyclerView))
        binding = ContributeBinding(view as ConstraintLayout, myView, tabView, recyclerView)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        binding?.recyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(
                    context,
                    R.color.black_2F2F2F
                ), dp2px(context, 1F),
                dp2px(context, 16F),
                dp2px(context, 16F)
            )
        )

        adapter = ContributeAdapter()

        adapter?.onTapCallback = { contribute ->
            onTapUserCallback?.invoke(contribute)
        }

        // adapter was assigned just above, so the assertion holds here.
        binding?.recyclerView?.setAdapterWithProgress(adapter!!)
        binding?.recyclerView?.setRefreshListener {
            loadData()
        }
        adapter?.setEmpty(R.layout.view_no_more_empty)
    }

    private var adapter: ContributeAdapter? = null

    /**
     * Passes the value straight to the user's own row view, which adds it to that row's base
     * padding.
     */
    fun setBottomPadding(bottom: Int) {
        binding?.myView?.setBottomPadding(bottom)
    }
}
