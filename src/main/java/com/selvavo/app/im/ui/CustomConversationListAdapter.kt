/*
 * A conversation list adapter that takes part in item touch handling but refuses every removal and
 * saves no item status.
 */
package com.selvavo.app.im.ui

import androidx.recyclerview.widget.RecyclerView
import com.common.base.common.helper.ItemTouchStatus
import io.rong.imkit.conversationlist.ConversationListAdapter

class CustomConversationListAdapter : ConversationListAdapter(), ItemTouchStatus {

    override fun onItemRemove(position: Int): Boolean {
        return false
    }

    override fun onSaveItemStatus(viewHolder: RecyclerView.ViewHolder) {

    }
}
