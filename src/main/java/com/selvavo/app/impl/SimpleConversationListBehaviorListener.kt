/*
 * An open, do-nothing base for the Rong IM kit's conversation-list behavior listener. Click, long
 * click, portrait click and portrait long click all return false, which reports each event as not
 * handled. Subclasses override only the callbacks they need.
 */
package com.selvavo.app.impl

import android.content.Context
import android.view.View
import io.rong.imkit.config.ConversationListBehaviorListener
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.model.Conversation

open class SimpleConversationListBehaviorListener : ConversationListBehaviorListener {

    override fun onConversationClick(
        context: Context?,
        view: View?,
        conversation: BaseUiConversation?
    ): Boolean {
        return false
    }

    override fun onConversationLongClick(
        context: Context?,
        view: View?,
        conversation: BaseUiConversation?
    ): Boolean {
        return false
    }

    /**
     * The portrait callbacks receive only the conversation type and the target id, and both are
     * ignored here.
     */
    override fun onConversationPortraitClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        targetId: String?
    ): Boolean {
        return false
    }

    override fun onConversationPortraitLongClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        targetId: String?
    ): Boolean {
        return false
    }

}
