/*
 * Shows a list of image strings in a five-column grid through the listView of SimpleListBinding
 * and keeps the view hidden until it has data. initView inflates the layout, creates the binding
 * and the adapter, then hides the view. setData submits a non-empty list and shows the view.
 * Tapping the view or using the adapter's image-tap callback runs onTapMomentCallback.
 */
package com.selvavo.app.ui.moment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.SimpleListBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.moment.adapter.MomentImageAdapter

class MomentMediaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : BaseCustomView(context, attrs) {

    private var binding: SimpleListBinding? = null
    /**
     * Shared by the view's own tap listener and the adapter's image-tap callback; nothing happens
     * while it is null.
     */
    var onTapMomentCallback: (() -> Unit)? = null
    private var adapter: MomentImageAdapter? = null

    override fun initListener() {

        setOnTapListener{
            onTapMomentCallback?.invoke()
        }
    }

    override fun initView(attrs: AttributeSet?) {

        with(R.layout.view_moment_media) {

            // Inflated without attaching, so the returned root can be cast to ConstraintLayout
            // below; addView attaches it.
            val itemView = LayoutInflater.from(context).inflate(this, this@MomentMediaView, false)

            addView(itemView)

            // Fails fast with the resource name when the layout lacks recyclerViewMoment.
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(itemView, R.id.recyclerViewMoment) ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.recyclerViewMoment)}")

            binding = SimpleListBinding(itemView as ConstraintLayout, recyclerView)

            // Grid of five columns.
            recyclerView.layoutManager = GridLayoutManager(context, 5)

            adapter = MomentImageAdapter().apply {
                onTapImageCallback = {
                    onTapMomentCallback?.invoke()
                }
            }

            binding?.listView?.adapter = adapter

            // Hidden until setData provides a non-empty list.
            hide()
        }
    }


    fun setData(data: List<String>?) {

        // For null or empty data the adapter is not cleared; its last submitted list just stays
        // hidden.
        if (data.isNullOrEmpty()) {
            hide()
        } else {

            adapter?.submitList(data)
            show()
        }
    }
}
