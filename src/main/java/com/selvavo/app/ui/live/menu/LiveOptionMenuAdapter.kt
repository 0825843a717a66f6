/*
 * Adapts MenuData entries into text rows inflated from item_live_option_menu, with the entry's
 * icon above its label. The view binding is built by hand in onCreateViewHolder, and taps go to
 * one shared callback.
 */
package com.selvavo.app.ui.live.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.TextRowBinding
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class LiveOptionMenuAdapter :
    ListAdapter<MenuData, LiveOptionMenuAdapter.LiveOptionItemHolder>(MenuDataDiffUtil()) {

    var onTapMenuCallback: ((MenuData) -> Unit)? = null

    /**
     * Pixel gap between icon and text; zero or less keeps the layout's own padding.
     */
    var topPadding : Int = 0

    override fun onBindViewHolder(holder: LiveOptionItemHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveOptionItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_option_menu, parent, false)
        // Fails at creation if the layout has no tv_option child, naming the missing ID.
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_option)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_option))
        return LiveOptionItemHolder(TextRowBinding(view as ConstraintLayout, textView))
    }

    inner class LiveOptionItemHolder(private val binding: TextRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: MenuData) {
            binding.textView.setText(data.textId)
            // Only the top drawable is set; the zeros clear the other sides.
            binding.textView.setCompoundDrawablesWithIntrinsicBounds(0, data.iconId, 0, 0)
            if (topPadding > 0) {
                binding.textView.compoundDrawablePadding = topPadding
            }
            // Rebound on each bind so recycled rows report their current entry.
            itemView.setOnTapListener {
                onTapMenuCallback?.invoke(data)
            }
        }
    }
}
