/*
 * Shows up to three badge images in a horizontal list. A tap on the whole view or on any image
 * goes to one callback. initView inflates the layout, attaches a BadgeImageAdapter and starts the
 * view hidden. setData later shows or hides the view depending on whether it received any badges.
 */
package com.selvavo.app.ui.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.badge.BadgeImageAdapter
import app.databinding.LinearRecyclerBinding

/**
 * Desc:用户徽章
 */
class UserBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    BaseCustomView(context, attrs) {

    private var binding: LinearRecyclerBinding? = null

    /**
     * Invoked both by taps on this view and by taps on any badge image. While it is null, those
     * taps do nothing.
     */
    var onTapBadgeCallback: (() -> Unit)? = null

    private var adapter: BadgeImageAdapter? = null

    override fun initListener() {
        setOnTapListener { onTapBadgeCallback?.invoke() }
    }

    override fun initView(attrs: AttributeSet?) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_user_badge, this, false)
        // The layout is inflated without attaching and then added by hand. That keeps the inflated
        // root itself available for the LinearLayout cast below.
        addView(inflate)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate, R.id.recyclerViewBadge)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.recyclerViewBadge)
            )
        binding = LinearRecyclerBinding(inflate as LinearLayout, recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = BadgeImageAdapter()
        // The callback field is read at tap time, so assigning onTapBadgeCallback after initView
        // still takes effect.
        adapter?.onTapImageCallback = {
            onTapBadgeCallback?.invoke()
        }
        binding?.recyclerView?.adapter = adapter
        // The view stays hidden until setData receives a non-empty list.
        hide()
    }

    fun setData(data: List<String>?, ) {
        if (data.isNullOrEmpty()) {
            hide()
        } else {
            // The list is capped at three: five badges show only the first three. subList is a
            // view of the caller's list and shares its storage.
            if (data.size > 3) {
                adapter?.submitList(data.subList(0, 3))
            } else{
                adapter?.submitList(data)
            }
            show()
        }
    }

}
