package com.selvavo.app.im.ui

import io.rong.imkit.conversationlist.ConversationListAdapter
import io.rong.imkit.conversationlist.ConversationListFragment
import io.rong.imkit.conversationlist.model.BaseUiConversation

/**
 * The mask tab's conversation list: only the conversations whose user is masked (ImUser.mark);
 * with none, the empty view shows.
 */
class ImEmptyConversationFragment : ConversationListFragment() {

    override fun onResolveAdapter(): ConversationListAdapter {
        return object : ConversationListAdapter() {
            override fun setDataCollection(data: List<BaseUiConversation>?) {
                super.setDataCollection(data?.filter { it.mask == true })
            }
        }
    }
}
