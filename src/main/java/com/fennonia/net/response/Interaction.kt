package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

/**
 * A family or moment interaction notice. It is also its own DiffUtil callback.
 */
data class Interaction(
    var id: Int = 0,
    var type: Int = 0,
    var state: Int = 0,
    var target: TargetInfo? = null,
    var user: SimpleUser? = null,
    var txt: String? = null,
    var timestamp: Long = 0,
) : DiffUtil.ItemCallback<Interaction>() {
    override fun areItemsTheSame(oldItem: Interaction, newItem: Interaction): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Interaction, newItem: Interaction): Boolean {
        return oldItem == newItem
    }
}
