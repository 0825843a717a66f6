package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

class MomentCommentDiffUtil : DiffUtil.ItemCallback<MomentComment>() {
    override fun areItemsTheSame(oldItem: MomentComment, newItem: MomentComment): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MomentComment, newItem: MomentComment): Boolean {
        // Comments are equal by id alone, so a comment that gained a reply is told apart here.
        return oldItem == newItem && oldItem.reply_count == newItem.reply_count && oldItem.reply_list == newItem.reply_list
    }
}
