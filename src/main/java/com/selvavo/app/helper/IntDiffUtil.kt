/*
 * Compares Int items by value but always reports changed contents, so matching items are still
 * rebound.
 */
package com.selvavo.app.helper

import androidx.recyclerview.widget.DiffUtil

open class IntDiffUtil : DiffUtil.ItemCallback<Int>() {
    override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean = false
}
