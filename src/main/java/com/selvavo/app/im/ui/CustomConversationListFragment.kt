package com.selvavo.app.im.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import com.common.base.common.helper.ItemTouchHelperImpl
import com.common.base.common.utils.MetricsUtils
import io.rong.imkit.conversationlist.ConversationListAdapter
import io.rong.imkit.conversationlist.ConversationListFragment

/**
 * The messages tab's conversation list: the kit's list with the app's adapter, whose rows slide
 * left to show their delete button.
 */
class CustomConversationListFragment : ConversationListFragment() {

    override fun onResolveAdapter(): ConversationListAdapter {
        return CustomConversationListAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ItemTouchHelper(
            ItemTouchHelperImpl(mAdapter as? CustomConversationListAdapter, MetricsUtils.dp2px(view.context, 80f))
        ).attachToRecyclerView(mList)
    }
}
