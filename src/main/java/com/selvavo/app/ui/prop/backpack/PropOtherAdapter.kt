/*
 * Adapter for Prop lists that inflates item_backpack_other for each row, finds its image and text
 * children by id, and wraps them in a CardImageTextBinding handed to PropItemOtherHolder.
 */
package com.selvavo.app.ui.prop.backpack

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Prop
import com.umanch.andzdq.R
import app.databinding.CardImageTextBinding

internal class PropOtherAdapter : SRecyclerArrayAdapter<Prop>() {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Prop> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_backpack_other, parent, false)
        // id of the child view looked up last, reported if it is missing
        var id = io.rong.sight.R.id.iv_image
        val image = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
        // Lookups run in order, and id is set just before each one, so the exception names the
        // first missing child: image found but text absent reports tv_name.
        if (image != null) {
            id = io.rong.imkit.R.id.tv_name
            val text = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_name)
            if (text != null) {
                // The inflated root must be a MaterialCardView, or this cast throws.
                val binding = CardImageTextBinding(view as MaterialCardView, image, text)
                return PropItemOtherHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
