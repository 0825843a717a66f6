/*
 * Shows up to four moment images in a four-column grid and sends any tap, on an image or on the
 * view itself, to onTapMomentCallback. The view starts hidden. setData hides it again for a null
 * or empty list, and otherwise submits the images to the adapter and shows it.
 */
package com.selvavo.app.ui.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.databinding.ListContainerBinding

import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.moment.adapter.MomentImageAdapter

class UserMomentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : BaseCustomView(context, attrs) {

    private var binding: ListContainerBinding? = null
    private var adapter: MomentImageAdapter? = null
    /**
     * Shared by both tap paths; while it is null, taps do nothing.
     */
    var onTapMomentCallback: (() -> Unit)? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_moment, this, false)
        addView(view)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewMoment)
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.recyclerViewMoment)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = ListContainerBinding(view as LinearLayout, recyclerView)
        // Four columns match the four-image cap in setData, so the images fill a single row.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        adapter = MomentImageAdapter().apply {
            onTapImageCallback = { onMomentTapped() }
        }
        binding?.recyclerView?.adapter = adapter
        // Stays hidden until setData supplies at least one image.
        hide()
    }

    override fun initListener() {
        setOnTapListener { onMomentViewTapped() }
    }

    private fun onMomentTapped() {
        onTapMomentCallback?.invoke()
    }

    private fun onMomentViewTapped() {
        onTapMomentCallback?.invoke()
    }

    fun setData(data: List<String>?) {
        if (data.isNullOrEmpty()) {
            hide()
        } else {
            // Only the first four images are shown
            if (data.size > 4) {
                // With six images, subList(0, 4) submits indices 0 through 3.
                adapter?.submitList(data.subList(0, 4))
            } else {
                adapter?.submitList(data)
            }
            show()
        }
    }

}
