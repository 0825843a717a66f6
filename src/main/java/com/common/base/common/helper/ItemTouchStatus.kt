/*
 * Callback contract for removing RecyclerView items and saving a holder's status.
 */
package com.common.base.common.helper

import androidx.recyclerview.widget.RecyclerView

interface ItemTouchStatus {

    fun onItemRemove(position: Int): Boolean

    fun onSaveItemStatus(viewHolder: RecyclerView.ViewHolder)
}
