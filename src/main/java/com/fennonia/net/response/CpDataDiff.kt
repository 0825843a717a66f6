/*
 * Lets DiffUtil match CpData rows by their dataId() values and redraw a row when equals reports a
 * change.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

class CpDataDiff : DiffUtil.ItemCallback<CpData>() {
    override fun areItemsTheSame(oldItem: CpData, newItem: CpData): Boolean {
        return oldItem.dataId() == newItem.dataId()
    }

    override fun areContentsTheSame(oldItem: CpData, newItem: CpData): Boolean {
        return oldItem == newItem
    }
}
