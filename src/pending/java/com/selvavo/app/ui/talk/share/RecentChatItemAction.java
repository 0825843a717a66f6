/*
 * Wraps a recent-chat row holder and its conversation as a no-argument callback, so a click
 * handler can be given one object that still reaches the row's state when it fires.
 */
package com.selvavo.app.ui.talk.share;

import com.selvavo.app.im.data.ImConversation;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class RecentChatItemAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ ImConversation conversation;
    public final /* synthetic */ RecentChatAdapter.RecentChatItemHolder holder;

    public /* synthetic */ RecentChatItemAction(RecentChatAdapter.RecentChatItemHolder recentChatItemHolder, ImConversation imConversation, int i) {
        this.kind = i;
        this.holder = recentChatItemHolder;
        this.conversation = imConversation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 toggles talk sharing for the conversation, and any other value, not just 1,
        // toggles family sharing. The callback returns whatever the holder's static method
        // returns.
        switch (this.kind) {
            case 0:
                return RecentChatAdapter.RecentChatItemHolder.toggleTalkShare(this.holder, this.conversation);
            default:
                return RecentChatAdapter.RecentChatItemHolder.toggleFamilyShare(this.holder, this.conversation);
        }
    }
}
