/*
 * Shows each KVGame as an icon-and-label cell in a RecyclerView and reports taps through one
 * callback held on the adapter. The KVGame instance passed to ListAdapter serves as the item diff
 * callback, so the shown items change through submitList rather than manual notify calls.
 */
package com.selvavo.app.ui.talk.room.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconTextBinding
import com.fennonia.net.response.KVGame
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener

internal class TalkGameAdapter :
    ListAdapter<KVGame, TalkGameAdapter.ItemTalkGameHolder>(KVGame()) {

    /**
     * The tap lambda reads this property when a tap happens, not when the cell is bound, so a
     * callback set after binding still receives taps.
     */
    var onTapGameCallback: ((KVGame) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemTalkGameHolder {
        return ItemTalkGameHolder(
            IconTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemTalkGameHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item)
    }

    inner class ItemTalkGameHolder(private val binding: IconTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: KVGame) {
            binding.iconView.load(data.icon)
            binding.labelText.text = data.name
            itemView.setOnTapListener { onTapGameCallback?.invoke(data) }
        }
    }
}
