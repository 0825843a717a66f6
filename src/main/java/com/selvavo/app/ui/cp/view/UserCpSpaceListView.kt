/*
 * Hosts a RecyclerView for a paged list of spaces. initView inflates a layout whose root must be a
 * RelativeLayout holding recycler_view, stores both in binding, gives the list a
 * LinearLayoutManager and hides the view. bindAdapter then supplies the adapter.
 */
package com.selvavo.app.ui.cp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.RecyclerListBinding3
import com.common.base.adapter.FooterLoadStateAdapter
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.ui.cp.adapter.SpaceListAdapter

class UserCpSpaceListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: RecyclerListBinding3? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_cp_space_list, this, false)
        addView(view)
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
        if (list == null) {
            // The resource name, not the raw int id, goes into the message so the missing view can
            // be identified.
            val resourceName = view.resources.getResourceName(R.id.recycler_view)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = RecyclerListBinding3(view as RelativeLayout, list)
        list.layoutManager = LinearLayoutManager(context)
        hide()
    }

    fun bindAdapter(adapter: SpaceListAdapter?) {
        // withLoadStateFooter appends a FooterLoadStateAdapter after the items and returns the
        // combined adapter. A null adapter clears the list's adapter, and this method does not
        // call show().
        binding?.list?.adapter = adapter?.withLoadStateFooter(FooterLoadStateAdapter())
    }
}
