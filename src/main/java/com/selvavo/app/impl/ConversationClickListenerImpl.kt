/*
 * An open, do-nothing base for the Rong IM kit's conversation click listener. Every message, link,
 * read-receipt and portrait callback returns false, which reports the event as not handled, so a
 * subclass overrides only the clicks it needs.
 */
package com.selvavo.app.impl

import android.content.Context
import android.view.View
import io.rong.imkit.config.ConversationClickListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo

open class ConversationClickListenerImpl : ConversationClickListener {

    /**
     * Marked final so subclasses cannot change quick-reply handling; it always defers to the
     * interface's own default.
     */
    final override fun onQuickReplyClick(context: Context?): Boolean {
        return super.onQuickReplyClick(context)
    }

    override fun onMessageClick(
        context: Context?,
        view: View?,
        message: Message?
    ): Boolean {
        return false
    }

    override fun onMessageLinkClick(
        context: Context?,
        link: String?,
        message: Message?
    ): Boolean {
        return false
    }

    override fun onMessageLongClick(
        context: Context?,
        view: View?,
        message: Message?
    ): Boolean {
        return false
    }

    override fun onReadReceiptStateClick(
        context: Context?,
        message: Message?
    ): Boolean {
        return false
    }

    /**
     * Portrait taps and long taps also return false, ignoring the user, the conversation type and
     * the target id.
     */
    override fun onUserPortraitClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        user: UserInfo?,
        targetId: String?
    ): Boolean {

        return false
    }

    override fun onUserPortraitLongClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        user: UserInfo?,
        targetId: String?
    ): Boolean {

        return false
    }

}
