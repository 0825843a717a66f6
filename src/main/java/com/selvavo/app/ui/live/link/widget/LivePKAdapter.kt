/*
 * Lists PK participants as avatar items. ListAdapter diffs each submitted PKInfo list using a
 * PKInfo instance as its item callback, onCreateViewHolder inflates one avatar binding per row,
 * and each holder pushes its item's avatar into the root view.
 */
package com.selvavo.app.ui.live.link.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fennonia.net.response.PKInfo
import com.selvavo.app.helper.toUrl
import app.databinding.AvatarBinding5 as ItemLivePkAvatarBinding
class LivePKAdapter :
    ListAdapter<PKInfo, LivePKAdapter.LivePKItemHolder>(PKInfo()) {


    override fun onBindViewHolder(holder: LivePKItemHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LivePKItemHolder {
        val binding = ItemLivePkAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LivePKItemHolder(binding)
    }

    class LivePKItemHolder(private var binding: ItemLivePkAvatarBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: PKInfo) {
            // The avatar field is passed through toUrl before it reaches the root view.
            binding.root.setAvatar(data.avatar.toUrl())
        }
    }
}
