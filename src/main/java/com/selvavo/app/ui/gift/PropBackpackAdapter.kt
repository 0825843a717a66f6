/*
 * Shows backpack props as icons only, with the same single-selection scheme as the shop list but
 * built on SRecyclerArrayAdapter and its data list. Taps only move the selection and call nothing
 * outside, so callers read the choice through selectProp.
 */
package com.selvavo.app.ui.gift

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ImageOverlayBinding2
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Prop
import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener

@SuppressLint("NotifyDataSetChanged")
class PropBackpackAdapter: SRecyclerArrayAdapter<Prop>() {
    /**
     * Sets the flag on every item whose id matches the tapped one and clears it on all others,
     * then rebinds everything, because only fields inside the items changed.
     */
    private fun updateSelect(data: Prop) {
        this.data.forEach { prop ->
            prop.select = prop.id == data.id
        }
        notifyDataSetChanged()
    }

    /**
     * Null until an item has been tapped, unless the supplied data already has a flag set.
     */
    val selectProp get() = this.data.find { it.select }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Prop> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_prop_backpack, parent, false)
        // The layout must contain this view; if it doesn't, the adapter fails right away with the
        // resource name in the message.
        val image = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(io.rong.sight.R.id.iv_image)
            )
        val layout = view as ConstraintLayout
        return ItemPropBackpackHolder(ImageOverlayBinding2(layout, image))
    }

    inner class ItemPropBackpackHolder(private val binding: ImageOverlayBinding2) : BaseViewHolder<Prop>(binding.root) {
        override fun bindData(data: Prop, position: Int) {
            super.bindData(data, position)
            binding.image.load(data.icon)
            if (data.select) {
                binding.image.setBackgroundResource(R.drawable.ic_gift_select_bg)
            } else {
                // Zero clears the selection background.
                binding.image.setBackgroundResource(0)
            }
            itemView.setOnTapListener {
                // Tapping the item that is already selected does nothing.
                if (!data.select) updateSelect(data)
            }
        }
    }
}
