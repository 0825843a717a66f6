/*
 * Matches talk menu rows by equals, then also requires equal text and resId before DiffUtil treats
 * a row as unchanged.
 */
package com.selvavo.app.ui.talk.dialog

import androidx.recyclerview.widget.DiffUtil

class TalkMenuDiffUtil : DiffUtil.ItemCallback<TalkMenu>() {
    override fun areItemsTheSame(oldItem: TalkMenu, newItem: TalkMenu): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: TalkMenu, newItem: TalkMenu): Boolean =
        oldItem == newItem && oldItem.text == newItem.text && oldItem.resId == newItem.resId
}
