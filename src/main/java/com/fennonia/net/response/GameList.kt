/*
 * A titled group of KVGame entries that is also its own DiffUtil callback. Equal titles, two null
 * titles included, mark the same item. Contents match only when both title and games are equal.
 */
package com.fennonia.net.response

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil

data class GameList(var title: String? = null, var games: List<KVGame>? = null): DiffUtil.ItemCallback<GameList>() {
    override fun areItemsTheSame(oldItem: GameList, newItem: GameList) = TextUtils.equals(oldItem.title, newItem.title)

    override fun areContentsTheSame(oldItem: GameList, newItem: GameList) = oldItem == newItem
}
