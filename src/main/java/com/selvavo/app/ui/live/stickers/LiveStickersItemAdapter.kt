/*
 * Shows each LiveSticker as an editable row with three slots (a gift image, a dynamic image and a
 * text area) plus a delete control. bindData picks, for each slot, between a filled look (loaded
 * image, visible clear icon, plain background) and an empty look (default drawable, hidden clear
 * icon, background chosen by StickersCompat.saveState). Taps on an empty slot go out through the
 * nullable callback fields, which the host view sets. Clear icons null the slot's fields on the
 * bound sticker and pass it to StickersCompat.update, and the delete icon passes it to
 * StickersCompat.delete.
 */
package com.selvavo.app.ui.live.stickers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fennonia.net.dao.sticker.LiveSticker
import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import app.databinding.ItemLiveStickersItemBinding

/**
 * A LiveSticker instance is passed as the ListAdapter diff callback, so submitList compares old
 * and new lists through the sticker type itself.
 */
class LiveStickersItemAdapter : ListAdapter<LiveSticker, LiveStickersItemAdapter.LiveStickersItemViewHolder>(LiveSticker()) {

    /**
     * Fired only from an empty dynamic slot. While it is null, taps on that slot do nothing.
     */
    var onClickSelectDynamicCallBack: ((LiveSticker) -> Unit)? = null
    /**
     * Fired only when giftIcon is null or empty, so a filled gift slot must be cleared before
     * another gift can be chosen.
     */
    var onClickSelectGiftCallBack: ((LiveSticker) -> Unit)? = null
    /**
     * Unlike the other two, this fires on every tap of the text area, whether or not content is
     * already set.
     */
    var onTapInputCallback: ((LiveSticker) -> Unit)? = null

    inner class LiveStickersItemViewHolder(val binding: ItemLiveStickersItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: LiveSticker) {
            // Every branch below sets each view it touches, because holders are recycled and a
            // value left over from an earlier sticker would otherwise stay on screen.
            if (data.giftIcon != null) {
                binding.iconExIV.load(data.giftIcon)
                binding.iconExDeleteIV.visibility = View.VISIBLE
                binding.bgExView.setBackgroundResource(R.drawable.shape_white_10_radius16)
            } else {
                binding.iconExDeleteIV.visibility = View.GONE
                binding.iconExIV.setImageResource(R.drawable.ic_stickers_def_gift)
                // When saveState is true, an empty slot gets the off edit background. Otherwise it
                // uses the same white background as a filled slot.
                binding.bgExView.setBackgroundResource(
                    if (StickersCompat.saveState)
                        R.drawable.shape_sticker_edit_bg_off
                    else
                        R.drawable.shape_white_10_radius16
                )
            }

            // A null stickerIcon and an empty one are both treated as no dynamic sticker.
            if (data.stickerIcon.isNullOrEmpty()) {
                binding.iconDynamicIV.setImageResource(R.drawable.ic_stickers_def_dynamic)
                binding.iconDynamicDeleteIV.visibility = View.GONE
                binding.bgDynamicView.setBackgroundResource(
                    if (StickersCompat.saveState)
                        R.drawable.shape_sticker_edit_bg_off
                    else
                        R.drawable.shape_white_10_radius16
                )
            } else {
                binding.iconDynamicIV.load(data.stickerIcon)
                binding.iconDynamicDeleteIV.visibility = View.VISIBLE
                binding.bgDynamicView.setBackgroundResource(R.drawable.shape_white_10_radius16)
            }

            if (data.content.isNullOrEmpty()) {
                binding.iconTextIV.visibility = View.VISIBLE
                binding.tvContent.visibility = View.GONE
                // The text is cleared as well as hidden, so a recycled row never carries the
                // previous sticker's content.
                binding.tvContent.text = ""
                binding.viewEditText.setBackgroundResource(
                    if (StickersCompat.saveState)
                        R.drawable.shape_sticker_edit_bg_off
                    else
                        R.drawable.shape_white_10_radius16
                )
            } else {
                binding.iconTextIV.visibility = View.GONE
                binding.tvContent.visibility = View.VISIBLE
                binding.tvContent.text = data.content
                binding.viewEditText.setBackgroundResource(R.drawable.shape_white_10_radius16)
            }

            // Listeners are reattached on each bind so they capture the current data. Here `this`
            // is the holder passed to the clear helpers.
            binding.iconExDeleteIV.setOnTapListener {
                clearGiftSticker(this, data)
            }

            binding.iconDynamicDeleteIV.setOnTapListener {
                clearDynamicSticker(this, data)
            }

            // The adapter reference is passed explicitly because the callbacks live on the outer
            // adapter, not on the holder.
            binding.bgExView.setOnTapListener {
                notifyGiftClick(data, this@LiveStickersItemAdapter)
            }

            binding.bgDynamicView.setOnTapListener {
                notifyDynamicClick(data, this@LiveStickersItemAdapter)
            }

            binding.viewEditText.setOnTapListener {
                notifyInputTap(data, this@LiveStickersItemAdapter)
            }

            binding.deleteIV.setOnTapListener { deleteSticker(data) }
        }

        private fun notifyInputTap(data: LiveSticker, itemAdapter: LiveStickersItemAdapter) {
            itemAdapter.onTapInputCallback?.invoke(data)
        }

        private fun notifyDynamicClick(data: LiveSticker, itemAdapter: LiveStickersItemAdapter) {
            if (data.stickerIcon.isNullOrEmpty()) {
                itemAdapter.onClickSelectDynamicCallBack?.invoke(data)
            }
        }

        /**
         * Only the image and clear icon are reset here. The slot background keeps its filled look
         * until the row is bound again. The id, icon and URL are nulled on the same object that
         * getItem returned, and then that object is handed to StickersCompat.
         */
        private fun clearDynamicSticker(holder: LiveStickersItemViewHolder, data: LiveSticker) {
            holder.binding.iconDynamicIV.setImageResource(R.drawable.ic_stickers_def_dynamic)
            holder.binding.iconDynamicDeleteIV.visibility = View.GONE
            data.stickerUrl = null
            data.stickerIcon = null
            data.stickerId = null
            StickersCompat.update(data)
        }

        private fun notifyGiftClick(data: LiveSticker, itemAdapter: LiveStickersItemAdapter) {
            if (data.giftIcon.isNullOrEmpty()) {
                itemAdapter.onClickSelectGiftCallBack?.invoke(data)
            }
        }

        /**
         * Mirrors clearDynamicSticker for the gift slot, nulling giftId and giftIcon before the
         * update.
         */
        private fun clearGiftSticker(holder: LiveStickersItemViewHolder, data: LiveSticker) {
            holder.binding.iconExIV.setImageResource(R.drawable.ic_stickers_def_gift)
            holder.binding.iconExDeleteIV.visibility = View.GONE
            data.giftId = null
            data.giftIcon = null
            StickersCompat.update(data)
        }

        /**
         * Removal goes only through StickersCompat. The row stays in this adapter until a new list
         * is submitted.
         */
        private fun deleteSticker(data: LiveSticker) {
            StickersCompat.delete(data)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStickersItemViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        return LiveStickersItemViewHolder(
            ItemLiveStickersItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: LiveStickersItemViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }
}
