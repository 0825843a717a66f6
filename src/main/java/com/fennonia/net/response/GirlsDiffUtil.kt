/*
 * Matches Girls rows by id and treats a row as changed whenever its old and new values are not
 * equal.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

class GirlsDiffUtil : DiffUtil.ItemCallback<Girls>() {
    override fun areItemsTheSame(oldItem: Girls, newItem: Girls): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Girls, newItem: Girls): Boolean {
        return oldItem == newItem
    }
}
