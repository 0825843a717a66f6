/*
 * Matches menu rows by equals, then also requires equal iconId and textId before DiffUtil treats a
 * row as unchanged.
 */
package com.selvavo.app.ui.live.menu

import androidx.recyclerview.widget.DiffUtil

class MenuDataDiffUtil : DiffUtil.ItemCallback<MenuData>() {
    override fun areItemsTheSame(oldItem: MenuData, newItem: MenuData): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: MenuData, newItem: MenuData): Boolean =
        oldItem == newItem && oldItem.iconId == newItem.iconId && oldItem.textId == newItem.textId
}
