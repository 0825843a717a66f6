/*
 * Shows each sticker read-only as an icon and text row, using its gift icon and content, with no
 * tap handling. Items are diffed through a LiveSticker instance, as in the editable adapter.
 */
package com.selvavo.app.ui.live.stickers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fennonia.net.dao.sticker.LiveSticker
import com.selvavo.app.helper.load
import app.databinding.IconTextRowBinding

class StickerAdapter : ListAdapter<LiveSticker, StickerAdapter.StickerItemHolder>(LiveSticker()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerItemHolder {
        return StickerItemHolder(IconTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: StickerItemHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    /**
     * Each bind overwrites both fields, so a recycled holder shows only the current sticker.
     */
    class StickerItemHolder(private var binding: IconTextRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: LiveSticker) {
            binding.image.load(data.giftIcon)
            binding.text.text = data.content
        }
    }
}
