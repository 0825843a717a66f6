/*
 * Adapts a list of GiftWall items for a RecyclerView. It inflates one item view per holder and
 * leaves filling it to GiftWallItemHolder.
 */
package com.selvavo.app.ui.personal.wall

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import com.common.base.common.widget.HVSameLayout
import com.fennonia.net.response.GiftWall
import com.umanch.andzdq.R
import app.databinding.HVSameBinding

// GiftWall also serves as the item diff callback
internal class GiftWallAdapter : ListAdapter<GiftWall, GiftWallItemHolder>(GiftWall()) {


    /**
     * getItem reads from the list most recently submitted and applied by ListAdapter, so position
     * refers to that list.
     */
    override fun onBindViewHolder(holder: GiftWallItemHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item)
    }


    /**
     * Uses the same missing-id chain as the activity: the image is checked before the count text.
     * The item root must be an HVSameLayout, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftWallItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gift_wall, parent, false)
        var missingId = io.rong.sight.R.id.iv_image
        val imageView = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
        if (imageView != null) {
            missingId = io.rong.imkit.R.id.tv_num
            val textView = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_num)
            if (textView != null) {
                val binding = HVSameBinding(view as HVSameLayout, imageView, textView)
                return GiftWallItemHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


}
