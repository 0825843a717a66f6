/*
 * DiffUtil item callback for string lists: two strings are the same item, with the same contents,
 * exactly when they are equal.
 */
package com.selvavo.app.helper

import androidx.recyclerview.widget.DiffUtil

open class StringDiffUtil : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
        oldItem == newItem
}
