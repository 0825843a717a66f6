/*
 * Shows up to three badge images in a horizontal RecyclerView and passes taps to
 * onTapBadgeCallback. initView inflates the layout, builds the binding and adapter, and starts
 * hidden. setData then submits a trimmed list and shows or hides the view. Taps on an image row
 * and taps on the view itself both reach the same callback.
 */
package com.selvavo.app.ui.badge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

import app.databinding.RecyclerContainerBinding

class BadgeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseCustomView(context, attrs) {
    private var binding: RecyclerContainerBinding? = null
    private var adapter: BadgeImageAdapter? = null

    var onTapBadgeCallback: (() -> Unit)? = null

    override fun initView(attrs: AttributeSet?) {

        val view = LayoutInflater.from(context).inflate(R.layout.view_badge_image, this, false)
        addView(view)
        // missingId starts as iv_right and switches to the recycler id once iv_right is found, so
        // the exception names the first absent view.
        var missingId = R.id.iv_right
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_right) != null) {
            missingId = io.rong.imkit.R.id.recyclerView
            val recycler =
                ViewBindings.findChildViewById<RecyclerView>(view, io.rong.imkit.R.id.recyclerView)
            if (recycler != null) {
                binding = RecyclerContainerBinding(view as ConstraintLayout, recycler)
                recycler.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                val badgeAdapter = BadgeImageAdapter().apply {
                    onTapImageCallback = ::notifyBadgeTapped
                }
                adapter = badgeAdapter
                binding?.recycler?.adapter = badgeAdapter

                // The view stays hidden until setData gets a non-empty list, and the early return
                // skips the missing-view exception.
                hide()
                return
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        setOnTapListener { onBadgeTapped() }
    }

    private fun onBadgeTapped() {
        onTapBadgeCallback?.invoke()
    }

    private fun notifyBadgeTapped() {
        onTapBadgeCallback?.invoke()
    }

    /**
     * A null or empty list hides the view. For example, five strings submit only the first three,
     * while two or three are submitted unchanged.
     */
    fun setData(data: List<String>?) {
        if (data.isNullOrEmpty()) {
            hide()
        } else {
            // Show at most three badges
            if (data.size > 3) {
                adapter?.submitList(data.subList(0, 3))
            } else {
                adapter?.submitList(data)
            }
            show()
        }
    }
}
