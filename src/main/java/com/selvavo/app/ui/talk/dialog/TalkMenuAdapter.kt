/*
 * A `RecyclerView` list of `TalkMenu` entries, compared by `TalkMenuDiffUtil`. Each row is one
 * `TextView` that shows the entry's icon above its label. Taps are passed to `onTapMenuListener`.
 */
package com.selvavo.app.ui.talk.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import app.databinding.TextCardBinding

internal class TalkMenuAdapter : ListAdapter<TalkMenu, TalkMenuAdapter.ItemTalkMenuHolder>(TalkMenuDiffUtil()) {
    /**
     * The listener is read at tap time, so setting it after rows are bound still works; while it
     * is null, taps do nothing.
     */
    var onTapMenuListener: ((TalkMenu) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemTalkMenuHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_talk_menu, parent, false)
        // Throws if `item_talk_menu` lacks `tv_menu`, and the root must be a `ConstraintLayout`.
        val menuText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_menu)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_menu))
        return ItemTalkMenuHolder(TextCardBinding(view as ConstraintLayout, menuText))
    }

    override fun onBindViewHolder(holder: ItemTalkMenuHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item)
    }

    inner class ItemTalkMenuHolder(private val binding: TextCardBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        fun bindData(data: TalkMenu) {
            // The arguments are left, top, right, bottom; a 0 means no drawable, so only the top
            // slot gets an icon.
            binding.text.setCompoundDrawablesWithIntrinsicBounds(
                0, data.resId, 0, 0
            )
            binding.text.setText(data.text)
            // The listener is set again on every bind, so a recycled row reports the entry it now
            // shows.
            itemView.setOnTapListener { onTapMenuListener?.invoke(data) }
        }
    }
}
