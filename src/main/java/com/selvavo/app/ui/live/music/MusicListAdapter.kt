/*
 * Shows LiveMusic rows with title and singer, coloring the row whose isPlaying flag is set green
 * and the rest in grey tones. Tapping a row toggles its flag. Switching a row on calls
 * notifyPlaying, which resets the flag on every item by dataId match and redraws the list. Tapping
 * a row's frameContainer passes the item to clickDeleteCallback, which the owner supplies. Through
 * ItemTouchStatus, removal is declined and nothing is saved.
 */
package com.selvavo.app.ui.live.music

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.common.base.common.helper.ItemTouchStatus
import com.ixteren.wang.common.impl.OnFastClickListener
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.LiveMusic
import com.umanch.andzdq.R
import app.databinding.FrameTextBinding2

class MusicListAdapter : SRecyclerArrayAdapter<LiveMusic>(), ItemTouchStatus {
    /**
     * Gets the bound item when its frameContainer is clicked; while it is null, those clicks do
     * nothing.
     */
    var clickDeleteCallback: ((LiveMusic) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun notifyPlaying(data: LiveMusic) {
        val iterator = this.data.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            // TextUtils.equals treats two null ids as equal, so items whose dataId is null are
            // marked together with a tapped item that also has a null id.
            element.isPlaying = (TextUtils.equals(data.dataId(), element.dataId()))
        }
        // Any number of flags may change, so the whole dataset is refreshed rather than one
        // position.
        notifyDataSetChanged()
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LiveMusic> {
        val binding = FrameTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemMusicHolder(binding)
    }

    override fun onItemRemove(position: Int): Boolean {
        // Returns false for every position and leaves the data unchanged.
        return false
    }

    override fun onSaveItemStatus(viewHolder: RecyclerView.ViewHolder) {
    }

    inner class ItemMusicHolder(val binding: FrameTextBinding2) : BaseViewHolder<LiveMusic>(binding.rootLayout) {

        override fun bindData(data: LiveMusic, position: Int) {
            super.bindData(data, position)

            binding.subtitleText.text = data.title
            binding.titleText.text = data.singer

            // Colors are set again on each bind because holders are recycled, so a reused view
            // would otherwise keep the previous row's green.
            if (data.isPlaying) {
                binding.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.green_00c992))
                binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.green_00c992))
            } else {
                binding.subtitleText.setTextColor(ContextCompat.getColor(context, io.rong.imkit.R.color.color_222222))
                binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            }
            // The listener is replaced on each bind so that it captures the item currently shown.
            itemView.setOnClickListener(object : OnFastClickListener() {
                override fun onClickView(v: View) {
                    // Turning a row off changes only this item and its text colors, and no other
                    // rows are touched.
                    if (data.isPlaying) {
                        data.isPlaying = false
                        binding.subtitleText.setTextColor(ContextCompat.getColor(context, io.rong.imkit.R.color.color_222222))
                        binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                    } else {
                        data.isPlaying = true
                        binding.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.green_00c992))
                        binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.green_00c992))
                        // Turning a row on clears the flag on other rows and rebinds every row,
                        // which gives this row the same green again.
                        notifyPlaying(data)
                    }
                }
            })

            binding.frameContainer.setOnClickListener(object : OnFastClickListener() {
                override fun onClickView(v: View) {
                    clickDeleteCallback?.invoke(data)
                }
            })
        }
    }
}
