package com.selvavo.app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.fennonia.net.response.WallFilter

/**
 * Same item when the id matches; the row is redrawn when the name or the checked state changes.
 */
class LanguageLabelDiffUtil : DiffUtil.ItemCallback<WallFilter>() {
    override fun areItemsTheSame(oldItem: WallFilter, newItem: WallFilter): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: WallFilter, newItem: WallFilter): Boolean =
        oldItem == newItem && oldItem.select == newItem.select
}
