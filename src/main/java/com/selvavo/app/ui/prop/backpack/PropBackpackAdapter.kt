/*
 * Binds backpack Prop items into grid cells by inflating item_backpack_avatar for each view
 * holder, checking its required child views and wrapping them in an AvatarBackpackItemHolder.
 */
package com.selvavo.app.ui.prop.backpack

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.PropCardBinding
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Prop
import com.umanch.andzdq.R
import com.selvavo.app.ui.prop.widget.PropTimeView

class PropBackpackAdapter : SRecyclerArrayAdapter<Prop>() {

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<Prop> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_backpack_avatar, parent, false)
        // id of the child view that could not be found, reported in the exception below
        var missingId = io.rong.sight.R.id.iv_image
        // Each required child is looked up in turn, and missingId moves on before the next lookup,
        // so a null result reports that exact view; for example, if iv_image and propTimeView are
        // found but tv_name is not, the exception names tv_name.
        val imageView = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
        if (imageView != null) {
            missingId = R.id.propTimeView
            val propTimeView = ViewBindings.findChildViewById<PropTimeView>(view, R.id.propTimeView)
            if (propTimeView != null) {
                missingId = io.rong.imkit.R.id.tv_name
                val nameView = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_name)
                if (nameView != null) {
                    // The cast requires the layout's root to be a MaterialCardView; any other root
                    // fails here with a ClassCastException rather than the exception below.
                    val binding = PropCardBinding(view as MaterialCardView, imageView, propTimeView, nameView)
                    return AvatarBackpackItemHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
