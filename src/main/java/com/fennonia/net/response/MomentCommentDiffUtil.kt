package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

class MomentCommentDiffUtil : DiffUtil.ItemCallback<MomentComment>() {
    override fun areItemsTheSame(oldItem: MomentComment, newItem: MomentComment): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MomentComment, newItem: MomentComment): Boolean {
        return oldItem == newItem
    }
}
