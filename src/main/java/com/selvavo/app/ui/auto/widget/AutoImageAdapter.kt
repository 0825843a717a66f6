/*
 * Backs a grid of auto images where each tap flips an image's selection and at once reports the
 * whole selection through AutoApiCompat.postAutoImage. An AutoImage instance serves as the diff
 * callback. Selection is kept in each item's own selected flag, which getSelectId reads across
 * currentList.
 */
package com.selvavo.app.ui.auto.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.databinding.MediaCardBinding

import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.net.response.AutoImage
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toJson
import com.selvavo.app.ui.auto.AutoApiCompat

internal class AutoImageAdapter :
    ListAdapter<AutoImage, AutoImageAdapter.AutoImageItemHolder>(AutoImage()) {
    inner class AutoImageItemHolder(private var binding: MediaCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: AutoImage, position: Int) {
            // A selected row shows the check image and a 2dp green stroke. An unselected row hides
            // the check image and gets a transparent stroke of width 0.
            binding.imageA.loadImage(data.image)
            binding.imageB.visibility = if (data.selected) View.VISIBLE else View.GONE
            binding.root.strokeColor =
                ContextCompat.getColor(itemView.context, if (data.selected) io.rong.imkit.R.color.color_green_02CF97 else io.rong.imkit.R.color.transparent)
            binding.root.strokeWidth = if (data.selected) itemView.context.dp2px(2f) else 0
            binding.root.setOnTapListener {
                // The adapter's current item at this row is changed in place, so the row is redrawn with notifyItemChanged;
                // submitList would not see a change made this way.
                val item = getItem(bindingAdapterPosition)
                item.selected = !item.selected
                notifyItemChanged(bindingAdapterPosition)
                // This sends every selected pos, not only this row's, so each toggle reports the
                // full current selection.
                AutoApiCompat.postAutoImage(getSelectId())
            }
        }
    }

    /**
     * Collects pos of selected items in list order and passes them to toJson. For example, items
     * with pos 0, 1 and 2, where 0 and 2 are selected, give the list [0, 2]. With nothing selected
     * the list is empty.
     */
    fun getSelectId(): String {
        val list = mutableListOf<Int>()
        for (item in currentList) {
            if (item.selected) {
                list.add(item.pos)
            }
        }
        return list.toJson()
    }

    override fun onBindViewHolder(holder: AutoImageItemHolder, position: Int) {
        holder.bindData(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoImageItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_auto_image,
            parent, false
        )
        // Each lookup throws with the resource name if item_auto_image lacks that id. The root
        // must be a MaterialCardView because bindData sets its stroke.
        val imageA = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(io.rong.sight.R.id.iv_image))
        val imageB = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_select)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_select))
        return AutoImageItemHolder(MediaCardBinding(view as MaterialCardView, imageA, imageB))
    }
}
