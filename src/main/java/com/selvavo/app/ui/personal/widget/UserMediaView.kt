/*
 * Shows a user's photos in a three-column grid that cannot be scrolled, and hides itself when the
 * user has no photos. initView inflates view_user_media, wraps its RecyclerView in
 * RecyclerLayoutBinding and attaches a UserImageAdapter. setData then passes the photos through
 * getListToThree and toStringList to the adapter, and sets the visibility from the photos field.
 */
package com.selvavo.app.ui.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.response.UserDetails
import com.fennonia.net.response.getListToThree
import com.fennonia.net.response.toStringList
import com.umanch.andzdq.R
import app.databinding.RecyclerLayoutBinding

class UserMediaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : BaseCustomView(context, attrs, def) {

    private var binding: RecyclerLayoutBinding? = null
    private var adapter: UserImageAdapter? = null

    override fun initView(attrs: AttributeSet?) {
        val ui = LayoutInflater.from(context).inflate(R.layout.view_user_media, this, false)
        addView(ui)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(ui, R.id.recyclerViewImage)
            ?: throw NullPointerException(
                "Missing required view with ID: " + ui.resources.getResourceName(R.id.recyclerViewImage)
            )
        binding = RecyclerLayoutBinding(
            ui as LinearLayout, recyclerView
        )
        // With both scroll directions turned off, drags do not scroll the grid; with three spans,
        // each row holds three items.
        recyclerView.layoutManager = object : GridLayoutManager(context, 3) {
            override fun canScrollVertically(): Boolean = false

            override fun canScrollHorizontally(): Boolean = false
        }
        // A transparent divider 8dp wide adds space between cells without drawing a visible line.
        binding?.recyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(context, io.rong.imkit.R.color.transparent),
                context.dp2px(8f)
            )
        )

        adapter = UserImageAdapter()
        binding?.recyclerView?.adapter = adapter

        hide()
    }

    fun setData(data: UserDetails?) {
        // The list is submitted before the visibility check, so it is also submitted when the view
        // is about to be hidden.
        adapter?.submitList(data?.photos.getListToThree().toStringList())

        // Visibility follows the raw photos field, not the converted list: null data and null or
        // empty photos both hide the view.
        if (data?.photos.isNullOrEmpty()) {
            hide()
        } else {
            show()
        }
    }

}
